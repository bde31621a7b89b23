/*
 * Sets the event's organizer from SchedulingData, using a fallback when no organizer is present;
 * the calendar argument is unused.
 */
package com.meltarix.davsync.syncframework.caldav.instances.procedures;

import biweekly.ICalendar;
import biweekly.component.VEvent;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.SchedulingData;

import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.procedure.BiProcedure;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.single.combined.Backed;

/**
 * A procedure that adds some SchedulingData into an ICalendar that represents an instance.
 */
public final class PutSchedulingData implements BiProcedure<ICalendar, VEvent>
{
    public final SchedulingData schedulingData;

    public PutSchedulingData(SchedulingData schedulingData)
    {
        this.schedulingData = schedulingData;
    }

    @Override
    public void process(ICalendar iCal, VEvent vEvent)
    {
        // Mapped turns a present organizer into a procedure that sets it on the event; Backed
        // falls back to a procedure that calls setOrganizer with a null string when the optional
        // is empty. Exactly one of the two is chosen and then applied to the event.
        new Backed<Procedure<VEvent>>(new Mapped<>(
                organizer -> event -> event.setOrganizer(organizer),
                schedulingData.organizer()),
                ev -> ev.setOrganizer((String)null)
        ).value().process(vEvent);
    }
}
