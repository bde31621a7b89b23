/*
 * Trims an event's attendee list so that at most maxAttendees remain, keeping the earliest entries
 * in list order; the calendar argument is not used.
 */
package com.meltarix.davsync.syncframework.caldav.instances.procedures;

import biweekly.ICalendar;
import biweekly.component.VEvent;
import biweekly.property.Attendee;

import java.util.List;

import org.dmfs.jems.procedure.BiProcedure;
import org.dmfs.jems.procedure.decorators.Conditional;

/**
 * A {@link BiProcedure} that limits the number of attendees of an event to a maximum number.
 */
public final class LimitAttendees implements BiProcedure<ICalendar, VEvent>
{
    /**
     * Upper bound on attendees kept; it must not be negative, or subList below throws.
     */
    public final int maxAttendees;


    public LimitAttendees(int maxAttendees)
    {
        this.maxAttendees = maxAttendees;
    }


    @Override
    public void process(ICalendar iCalendar, VEvent vEvent)
    {
        // Example: with maxAttendees 3 and five attendees, subList(3, 5) covers the fourth and
        // fifth entries and clearing it removes them from the list getAttendees returned; lists of
        // three or fewer are not touched.
        new Conditional<List<Attendee>>(
                attendees -> attendees.size() > maxAttendees,
                attendees -> attendees.subList(maxAttendees, attendees.size()).clear())

                .process(vEvent.getAttendees());
    }
}
