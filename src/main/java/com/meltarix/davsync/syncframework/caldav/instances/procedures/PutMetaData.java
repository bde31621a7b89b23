/*
 * Sets the event's UID from InstanceMetaData and, when an original instance time exists, a
 * RECURRENCE-ID built from it. That RECURRENCE-ID is then registered in the calendar's timezone
 * info with the timezone DatetimeTimezoneAssignment derives from the same time.
 */
package com.meltarix.davsync.syncframework.caldav.instances.procedures;

import biweekly.ICalendar;
import biweekly.component.VEvent;
import biweekly.property.RecurrenceId;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstanceMetaData;
import com.meltarix.davsync.syncframework.defaults.DateTimeICalDate;
import com.meltarix.davsync.syncframework.defaults.DatetimeTimezoneAssignment;

import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.procedure.BiProcedure;
import org.dmfs.jems.procedure.composite.Composite;
import org.dmfs.jems.procedure.composite.ForEach;
import org.dmfs.rfc5545.DateTime;

/**
 * A procedure that adds some InstanceMetaData into an ICalendar that represents an instance.
 */
public final class PutMetaData implements BiProcedure<ICalendar, VEvent>
{
    public final InstanceMetaData metaData;

    public PutMetaData(InstanceMetaData metaData)
    {
        this.metaData = metaData;
    }

    @Override
    public void process(ICalendar iCalendar, VEvent vEvent)
    {
        vEvent.setUid(metaData.uid());
        Optional<DateTime> originalInstanceTime = metaData.originalInstanceTime();

        // ForEach over the Optional runs the composite only when an original instance time is
        // present; otherwise any RECURRENCE-ID already on the event stays as it is. The two steps
        // must run in this order, since the second reads the property back through getRecurrenceId
        // and registers its timezone against that object.
        new ForEach<>(originalInstanceTime).process(new Composite<>(
                dateTime ->
                {
                    RecurrenceId recurrenceId = new RecurrenceId(new DateTimeICalDate(dateTime).value());
                    vEvent.setRecurrenceId(recurrenceId);
                },
                dateTime -> new ForEach<>(new DatetimeTimezoneAssignment(dateTime))
                        .process(timezoneAssignment -> iCalendar.getTimezoneInfo().setTimezone(vEvent.getRecurrenceId(), timezoneAssignment))));
    }

}
