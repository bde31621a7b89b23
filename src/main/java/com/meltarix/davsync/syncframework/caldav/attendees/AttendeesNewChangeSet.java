/*
 * Builds a ChangeSet for the Attendees tree. When its transformation runs against a tree editor,
 * each Attendee is wrapped in an AttendeeAttendeeData and put. Existing entries are neither
 * compared nor deleted.
 */
package com.meltarix.davsync.syncframework.caldav.attendees;

import biweekly.property.Attendee;

import com.meltarix.davsync.syncframework.caldav.attendees.entities.AttendeeAttendeeData;
import com.meltarix.davsync.syncframework.contracts.calendars.Attendees;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.procedure.composite.ForEach;

/**
 * ChangeSet to put all given {@link Attendee}s into a new {@link Attendees} tree.
 */
public final class AttendeesNewChangeSet implements ChangeSet<Attendees>
{
    /**
     * Iterated once each time the transformation is applied; an empty iterable puts nothing.
     */
    public final Iterable<Attendee> attendees;


    public AttendeesNewChangeSet(final Iterable<Attendee> attendees)
    {
        this.attendees = attendees;
    }


    @Override
    public Id<Attendees> id()
    {
        return Attendees.ID;
    }


    @Override
    public TreeTransformation<Attendees> treeTransformation()
    {
        // The attendees are wrapped while ForEach iterates. Each put goes through the editor's own
        // type check; with AttendeesEditor, for example, it only queues a PutAttendeeData until
        // commit.
        return new TreeTransformation.DelegatingTreeTransformation<>(treeEditor -> new ForEach<>(new Mapped<Attendee, AttendeeAttendeeData>(
            AttendeeAttendeeData::new,
            attendees)
        ).process(treeEditor::putEntity));
    }

}
