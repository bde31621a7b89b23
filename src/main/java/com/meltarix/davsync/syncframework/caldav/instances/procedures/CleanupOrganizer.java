package com.meltarix.davsync.syncframework.caldav.instances.procedures;

import biweekly.ICalendar;
import biweekly.component.VEvent;
import biweekly.property.Organizer;

import org.dmfs.jems.procedure.BiProcedure;
import org.dmfs.jems.procedure.composite.Composite;
import org.dmfs.jems.procedure.decorators.Conditional;

/**
 * A {@link BiProcedure} that removes the only attendee of an event if it matches the organizer and removes the
 * organizer if no attendees are left.
 */
public final class CleanupOrganizer implements BiProcedure<ICalendar, VEvent>
{
    @Override
    public void process(ICalendar iCalendar, VEvent vEvent)
    {
        // The two steps run in this order so that removing the organizer's own attendee entry
        // leaves the list empty and the second step then also drops the organizer. An event with
        // no attendees loses its organizer even if the first step did nothing.
        new Composite<VEvent>(
                new Conditional<VEvent>(
                        event -> event.getOrganizer() != null && event.getAttendees().size() == 1 && event.getAttendees().get(0).getEmail() != null && event.getAttendees().get(0).getEmail().equals(event.getOrganizer().getEmail()),
                        event -> event.getAttendees().remove(0)),
                new Conditional<VEvent>(
                        event -> event.getOrganizer() != null && event.getAttendees().size() == 0,
                        event -> event.setOrganizer((Organizer) null)))
                .process(vEvent);
    }
}
