/*
 * Turns an AlarmData into a VAlarm and adds it to a VEvent when processed. The action is mapped to
 * a biweekly Action, and the minute offset becomes a Duration trigger relative to the event start.
 * Positive minutes count before the start, which matches VAlarmAlarmData.minutes(), where a
 * negative trigger duration yields a positive value.
 */
package com.meltarix.davsync.syncframework.caldav.alarms.procedures;

import biweekly.component.VAlarm;
import biweekly.component.VEvent;
import biweekly.parameter.Related;
import biweekly.property.Action;
import biweekly.property.Trigger;
import biweekly.util.Duration;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;
import com.meltarix.davsync.syncframework.defaults.Case;
import com.meltarix.davsync.syncframework.defaults.Switch;

import org.dmfs.jems.predicate.elementary.Equals;
import org.dmfs.jems.procedure.Procedure;

public final class PutAlarmData implements Procedure<VEvent>
{
    public final AlarmData alarmData;


    public PutAlarmData(final AlarmData alarmData)
    {
        this.alarmData = alarmData;
    }


    @Override
    public void process(final VEvent event)
    {
        // ALERT becomes a DISPLAY action and EMAIL becomes an EMAIL action.
        final Action action = new Switch<AlarmData.Action, Action>(
            new Case<>(
                new Equals<>(AlarmData.Action.ALERT),
                Action.display()
            ),
            new Case<>(
                new Equals<>(AlarmData.Action.EMAIL),
                Action.email()
            )
        ).value(alarmData.action());

        // Days, hours and minutes are split from one total, e.g. 1530 minutes gives 1 day, 1 hour,
        // 30 minutes; a negative total sets the sign and its magnitude gives the parts.
        final int minutes = alarmData.minutes();
        final int magnitude = Math.abs(minutes);
        // prior is true for zero and positive totals, so 15 minutes gives -PT15M, which
        // VAlarmAlarmData.minutes() reads back as 15.
        final Duration duration = Duration
            .builder()
            .prior(minutes >= 0)

            .days(magnitude / 60 / 24)
            // number of hours [0..23]
            .hours(magnitude / 60 % 24)
            .minutes(magnitude % 60)
            .build();

        // The trigger is always related to START. VAlarmAlarmData.minutes() already adds the event
        // duration for END-related alarms, so offsets arrive measured from the start.
        event.addAlarm(new VAlarm(action, new Trigger(duration, Related.START)));
    }
}
