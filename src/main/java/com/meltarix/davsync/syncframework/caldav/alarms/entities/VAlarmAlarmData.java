package com.meltarix.davsync.syncframework.caldav.alarms.entities;

import biweekly.component.VAlarm;
import biweekly.parameter.Related;
import biweekly.util.Duration;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstantData;
import com.meltarix.davsync.syncframework.defaults.Case;
import com.meltarix.davsync.syncframework.defaults.Default;
import com.meltarix.davsync.syncframework.defaults.Switch;
import com.meltarix.davsync.syncframework.model.Id;

import java.util.Locale;

import org.dmfs.jems.optional.adapters.FirstPresent;
import org.dmfs.jems.optional.decorators.MapCollapsed;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.predicate.composite.AnyOf;
import org.dmfs.jems.predicate.elementary.Equals;
import org.dmfs.jems.single.combined.Backed;

/**
 * An alarm from a VEVENT.
 */
public final class VAlarmAlarmData implements AlarmData
{

    public final VAlarm vAlarm;

    public final InstantData instantData;


    /**
     * Both arguments are kept as given; minutes() needs instantData for END-related and date
     * triggers.
     */
    public VAlarmAlarmData(VAlarm valarm, InstantData instantData)
    {
        vAlarm = valarm;
        this.instantData = instantData;
    }


    @Override
    public Action action()
    {

        // The action name is upper-cased with an English locale, so "display" and "Display" match
        // too; any other action, including X-names other than X-EMAIL, maps to UNSUPPORTED.
        return new Switch<String, Action>(
            new Case<>(new Equals<>("DISPLAY"), Action.ALERT),
            new Case<>(new AnyOf<>("X-EMAIL", "EMAIL"), Action.EMAIL),
            new Default<>(Action.UNSUPPORTED))
            .value(vAlarm.getAction().getValue().toUpperCase(Locale.ENGLISH));
    }


    @Override
    public int minutes()
    {
        // Positive means before the start: a trigger of -PT15M gives 900000 ms, negated to 900000,
        // then 15 minutes. Integer division truncates toward zero, so 90 seconds gives 1.
        return (int) (
            new Backed<>(
                // firstPresent() of the vAlarm's Duration or Date settings.
                new FirstPresent<>(

                    // If the alarm has a duration ...
                    new Mapped<>(
                        // ... negate it, taking the event duration into account if related to the end ...
                        millis -> Related.END.equals(vAlarm.getTrigger().getRelated())
                            ? -(millis + instantData.duration().toMillis())
                            : -millis,
                        new Mapped<>(
                            // ... convert the duration to millis ...
                            Duration::toMillis,
                            // ... get Duration (not absent).
                            new MapCollapsed<>(
                                trigger -> new NullSafe<>(trigger.getDuration()),
                                new NullSafe<>(vAlarm.getTrigger())
                            )
                        )
                    ),

                    // If the alarm has NO duration, but a date...
                    new Mapped<>(
                        // ... calculate diff between start and date.
                        date -> instantData.dtStart().getTimestamp() - date.getTime(),
                        // ... and get date (not Absent).
                        new MapCollapsed<>(
                            trigger -> new NullSafe<>(trigger.getDate()),
                            new NullSafe<>(vAlarm.getTrigger())
                        )
                    )
                ),
                // ... else (neither duration nor date): backed with 0L.
                0L)
                .value()
                / 1000 / 60
        ); // Convert into minutes.
    }


    /**
     * The id is derived from this alarm's data, so two alarms with equal data share one id.
     */
    @Override
    public Id<AlarmData> id()
    {
        return TYPE.idOf(this);
    }

}
