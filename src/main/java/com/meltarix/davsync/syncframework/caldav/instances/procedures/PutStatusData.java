/*
 * Writes the event's STATUS from StatusData for the three states it maps: cancelled, tentative and
 * confirmed.
 */
package com.meltarix.davsync.syncframework.caldav.instances.procedures;

import biweekly.ICalendar;
import biweekly.component.VEvent;
import biweekly.property.Status;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.StatusData;

import org.dmfs.jems.procedure.BiProcedure;

/**
 * A procedure that adds some StatusData into an ICalendar that represents an instance.
 */
public final class PutStatusData implements BiProcedure<ICalendar, VEvent>
{
    public final StatusData statusData;

    public PutStatusData(StatusData statusData) {
        this.statusData = statusData;
    }

    @Override
    public void process(ICalendar iCal, VEvent vEvent)
    {
        switch (statusData.value())
        {
            case CANCELLED:
                vEvent.setStatus(Status.cancelled());
                break;
            case TENTATIVE:
                vEvent.setStatus(Status.tentative());
                break;
            case CONFIRMED:
                vEvent.setStatus(Status.confirmed());
                break;
            // Any other value changes nothing, so the event keeps whatever status it already
            // carried instead of having it replaced or removed.
            default:
        }
    }
}
