package com.meltarix.davsync.syncframework.caldav.attendees;

import java.util.Iterator;
import com.meltarix.davsync.syncframework.model.TreeOperation;
import biweekly.property.Attendee;

import com.meltarix.davsync.syncframework.caldav.attendees.entities.AttendeeAttendeeData;
import com.meltarix.davsync.syncframework.contracts.calendars.Attendees;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AttendeeData;
import com.meltarix.davsync.syncframework.defaults.DeleteEntityOperation;
import com.meltarix.davsync.syncframework.defaults.PutEntityOperation;
import com.meltarix.davsync.syncframework.defaults.UpdateOperation;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.jems.comparator.decorators.By;
import org.dmfs.jems.function.elementary.DiffMap;
import org.dmfs.jems.iterable.composite.Diff;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.iterable.decorators.Sorted;

/**
 * ChangeSet to sync the given {@link Attendee}s with the {@link AttendeeData} of the opposite {@link Directory}.
 */
public final class AttendeesSyncedChangeSet implements ChangeSet<Attendees>
{

    public final Iterable<Attendee> attendees;

    /**
     * Entities already in the target; compared against the given attendees.
     */
    public final Directory<Attendees> opposite;


    public AttendeesSyncedChangeSet(final Iterable<Attendee> attendees, final Directory<Attendees> opposite)
    {
        this.opposite = opposite;
        this.attendees = attendees;
    }


    @Override
    public Id<Attendees> id()
    {
        return Attendees.ID;
    }


    /**
     * Create a TreeTransformation which updates, deletes or puts each AttendeeData, depending on the diff between
     * the opposite Directory and the given attendees.
     */
    @Override
    public TreeTransformation<Attendees> treeTransformation()
    {
        // Diff walks both sides in step, so both must be sorted by the same key its comparator
        // uses: email. Attendees with equal emails are treated as the same entity.
        return new TreeTransformation.DelegatingTreeTransformation<>(
            new Mapped(
                new DiffMap<AttendeeData, AttendeeData, TreeOperation<Attendees>>(

                    // Present on both sides:
                    // must update the older AttendeeData with the new definition.
                    UpdateOperation::new,

                    // Only present on the left (the opposite);
                    // must be deleted from the target.
                    DeleteEntityOperation::new,

                    // Only present on the right (the new ones);
                    // must be put into the target.
                    PutEntityOperation::new),

                // Create a sorted Iterables of all AttendeeData from the target Directory (the "opposite")
                // that are already there.
                new Diff<>(
                    // Compare AttendeeData by their email addresses.
                    new Sorted<>(
                        new By<AttendeeData>(AttendeeData::email),

                        // Create a new Iterable every time it's iterated.
                        () -> (Iterator<AttendeeData>) (Iterator<?>) opposite.entities(AttendeeData.TYPE)),

                    // AND a sorted Iterable of all 'new' AttendeeData;
                    // these are created by decorating the Attendee instances to AttendeeAttendeeData's
                    // and sorting them by their email.
                    new Sorted<>(
                        new By<AttendeeData>(AttendeeData::email),
                        new Mapped<>(AttendeeAttendeeData::new, attendees)),

                    (AttendeeData left, AttendeeData right) -> left.email().compareTo(right.email())

                )).iterator());
    }

}
