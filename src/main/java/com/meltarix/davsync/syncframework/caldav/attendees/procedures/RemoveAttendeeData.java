/*
 * Removes from a VEvent every attendee whose id, computed by wrapping it in AttendeeAttendeeData,
 * equals the given id. If nothing matches, the event is left unchanged.
 */
package com.meltarix.davsync.syncframework.caldav.attendees.procedures;

import biweekly.component.VEvent;
import biweekly.property.Attendee;

import com.meltarix.davsync.syncframework.caldav.attendees.entities.AttendeeAttendeeData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AttendeeData;
import com.meltarix.davsync.syncframework.model.Id;

import java.util.ArrayList;

import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.procedure.composite.ForEach;
import org.dmfs.jems.single.elementary.Collected;

public final class RemoveAttendeeData implements Procedure<VEvent>
{
    /**
     * Compared with equals against each attendee's derived id, so its equals implementation
     * decides which attendees match.
     */
    public final Id<AttendeeData> attendeeDataId;


    public RemoveAttendeeData(Id<AttendeeData> attendeeDataId)
    {
        this.attendeeDataId = attendeeDataId;
    }


    @Override
    public void process(VEvent vEvent)
    {
        // The sieve is drained into an ArrayList before any removal, and then each matched
        // Attendee is passed to removeProperty. Several matching attendees are all removed.
        new ForEach<>(
                // we have to create a new collection here in order to avoid a ConcurrentModificationException in the next lines
                new Collected<>(
                        ArrayList::new,
                        new Sieved<>(
                                (Attendee attendee) -> attendeeDataId.equals(new AttendeeAttendeeData(attendee).id()),
                                vEvent.getAttendees())).value())
                .process(vEvent::removeProperty);
    }
}
