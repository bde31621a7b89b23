package com.meltarix.davsync.syncframework.caldav.instances.procedures;

import biweekly.ICalendar;
import biweekly.component.VEvent;
import biweekly.property.Attendee;
import biweekly.property.Organizer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The organizer's own attendee entry is removed, and the organizer with it once no attendees are left. */
public class CleanupOrganizerTest {

    @Test
    public void soleAttendeeWithoutEmailIsKept() {
        VEvent event = new VEvent();
        event.setOrganizer(new Organizer("Alice", "alice@example.com"));
        event.addAttendee(new Attendee("Room 1", null, "urn:uuid:room-1"));

        new CleanupOrganizer().process(new ICalendar(), event);

        assertEquals(1, event.getAttendees().size());
        assertNotNull(event.getOrganizer());
    }
}
