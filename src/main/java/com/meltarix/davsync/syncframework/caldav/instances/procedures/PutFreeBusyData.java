/*
 * Maps the held FreeBusyData onto the event's TRANSP property, with FREE becoming transparent; the
 * calendar argument is ignored.
 */
package com.meltarix.davsync.syncframework.caldav.instances.procedures;

import biweekly.ICalendar;
import biweekly.component.VEvent;
import biweekly.property.Transparency;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.FreeBusyData;

import org.dmfs.jems.procedure.BiProcedure;

/**
 * A procedure that adds some FreeBusyData into an ICalendar that represents an instance.
 */
public final class PutFreeBusyData implements BiProcedure<ICalendar, VEvent>
{
    public final FreeBusyData freeBusyData;


    public PutFreeBusyData(FreeBusyData freeBusyData)
    {
        this.freeBusyData = freeBusyData;
    }


    @Override
    public void process(ICalendar iCal, VEvent vEvent)
    {
        switch (freeBusyData.value())
        {
            case FREE:
                vEvent.setTransparency(Transparency.transparent());
                break;
            // Every state other than FREE counts as busy time, so each call leaves one
            // transparency value on the event and never removes it.
            default:
                vEvent.setTransparency(Transparency.opaque());
        }
    }
}
