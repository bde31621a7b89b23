/*
 * Removes from a VEvent every VAlarm whose AlarmData id equals the given id. Each alarm is wrapped
 * in a VAlarmAlarmData, together with the event's VEventInstantData built from the optional
 * timezone info, and the resulting id is compared. Matches are copied into a list before removal.
 */
package com.meltarix.davsync.syncframework.caldav.alarms.procedures;

import biweekly.component.VAlarm;
import biweekly.component.VEvent;
import biweekly.io.TimezoneInfo;

import com.meltarix.davsync.syncframework.caldav.alarms.entities.VAlarmAlarmData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventInstantData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;
import com.meltarix.davsync.syncframework.model.Id;

import java.util.ArrayList;

import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.procedure.composite.ForEach;
import org.dmfs.jems.single.elementary.Collected;

public final class RemoveAlarmData implements Procedure<VEvent>
{
    /**
     * Every alarm whose derived id equals this one is removed, not only the first match.
     */
    public final Id<AlarmData> alarmDataId;

    /**
     * Handed to the VEventInstantData that is created for each alarm being compared.
     */
    public final Optional<TimezoneInfo> timezoneInfo;


    public RemoveAlarmData(
        final Id<AlarmData> alarmDataId,
        final Optional<TimezoneInfo> timezoneInfo)
    {
        this.alarmDataId = alarmDataId;
        this.timezoneInfo = timezoneInfo;
    }


    /**
     * If no alarm matches, the collected list is empty and the event stays unchanged.
     */
    @Override
    public void process(final VEvent event)
    {
        // Collect the matching alarms first, so the event's alarm list isn't modified while iterating it.
        new ForEach<>((Iterable<VAlarm>) new Collected(
            ArrayList::new,
            new Sieved<>(
                (VAlarm vAlarm) -> alarmDataId.equals(new VAlarmAlarmData(vAlarm, new VEventInstantData(timezoneInfo, event)).id()),
                event.getAlarms())).value())
            .process(event::removeComponent);
    }
}
