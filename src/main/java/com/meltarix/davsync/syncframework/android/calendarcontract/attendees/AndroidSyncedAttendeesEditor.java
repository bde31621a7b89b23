/*
 * Collects attendee changes for one event and turns them into content operations on commit.
 * putEntity and deleteEntity only record AttendeeData entries in two collections, and nothing is
 * written until commit. commit first emits Delete operations for existing rows whose id was
 * removed. It then compares the existing rows with the added attendees by email to emit updates
 * and inserts, and finally emits a Put on the event row when anything was queued. All operations
 * go to the operationConsumer given at construction, and the pending collections are cleared after
 * each commit.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.attendees;

import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.CalendarContract;


import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.entities.AndroidRowAttendeeData;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.rowdata.AttendeeRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.rowdata.AttendeeStateRowData;
import com.meltarix.davsync.syncframework.contracts.calendars.Attendees;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AttendeeData;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Node;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


import org.dmfs.android.calendarpal.operations.EventRelated;
import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowSet;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Delete;
import org.dmfs.android.contentpal.operations.Insert;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.comparator.decorators.By;
import org.dmfs.jems.function.elementary.DiffMap;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterable.composite.Diff;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.iterable.decorators.Sorted;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.optional.elementary.Present;
import org.dmfs.jems.predicate.composite.Having;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.procedure.composite.ForEach;
import org.dmfs.jems.single.combined.Backed;

/**
 * Implementation details: We use the Attendee's email part of the id.
 */
public final class AndroidSyncedAttendeesEditor implements TreeEditor<Attendees>
{
    /**
     * Applied to the Attendees table for inserts in commit, so new attendee rows are created as
     * synced rows.
     */
    public final SyncDecorator syncDecorator;
    /**
     * The event the attendees belong to; inserts are tied to it through EventRelated, and the
     * attendee state Put in commit targets this row.
     */
    public final RowSnapshot<CalendarContract.Events> eventRowSnapshot;
    /**
     * The event's existing attendee rows; commit iterates them twice, once to find rows to delete
     * and once to compare them with addedAttendees.
     */
    public final RowSet<CalendarContract.Attendees> attendeesSnapshots;
    /**
     * Receives every operation commit produces, in the order they are emitted: deletes, then
     * updates and inserts, then the event state Put.
     */
    public final Procedure<? super Operation<?>> operationConsumer;

    /**
     * Ids of the attendees to delete on commit.
     */
    public final Set<Id<AttendeeData>> removedAttendeeIds = new HashSet<>();

    /**
     * We need to remember added attendees.
     */
    public final List<AttendeeData> addedAttendees = new ArrayList<>();

    public AndroidSyncedAttendeesEditor(SyncDecorator syncDecorator, RowSnapshot<CalendarContract.Events> eventRowSnapshot, Procedure<? super Operation<?>> operationConsumer, RowSet<CalendarContract.Attendees> attendeesSnapshots)
    {
        this.syncDecorator = syncDecorator;
        this.eventRowSnapshot = eventRowSnapshot;
        this.operationConsumer = operationConsumer;
        this.attendeesSnapshots = attendeesSnapshots;
    }


    /**
     * Only entries of the directory can be changed, so removing the directory itself throws, as do
     * deleting by HashId and asking for a subtree.
     */
    @Override
    public void delete()
    {
        throw new UnsupportedOperationException("Can't delete the entire Attendees directory.");
    }


    /**
     * Only records the id; rows are matched and deleted in commit. The unchecked cast is guarded
     * by the type comparison, and a repeated id collapses in the set. Any other entity type throws
     * IllegalArgumentException.
     */
    @Override
    public <V> void deleteEntity(Id<V> entityId)
    {
        if (AttendeeData.TYPE.equals(entityId.type()))
        {
            removedAttendeeIds.add((Id<AttendeeData>) entityId);
            return;
        }
        throw new IllegalArgumentException("Can't remove anything but AttendeeData from an Attendees directory");
    }


    @Override
    public void deleteEntity(HashId entityId)
    {
        throw new UnsupportedOperationException("Deleting by HashId is not supported");
    }


    /**
     * Queues the attendee for commit, where an existing row with the same email is updated and any
     * other attendee gets a new row. The list keeps duplicates.
     */
    @Override
    public <V> void putEntity(Entity<V> entity)
    {
        if (AttendeeData.TYPE.equals(entity.id().type()))
        {
            addedAttendees.add((AttendeeData) entity);
            return;
        }
        throw new IllegalArgumentException(String.format("can't insert entity of type %s into attendees", entity.id().type()));
    }


    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> subtreeId)
    {
        throw new UnsupportedOperationException("Attendees has no sub-directories");
    }


    /**
     * The update step sorts both the existing rows and the added attendees by email, with a
     * missing email column counting as "", because Diff pairs elements by walking two sequences
     * ordered by the same comparison. A pair becomes a Put of the new data onto the row, an
     * attendee with no row becomes an Insert tied to the event, and a row with no attendee yields
     * Absent, which PresentValues drops. Example: rows a and c, added b and c: c gets a Put, b an
     * Insert, a no operation.
     */
    @Override
    public void commit(String version, OnCommitCallback<Attendees> onCommitCallback) throws RemoteException, OperationApplicationException
    {
        // delete all rows that have a matching EntityId

        Sieved<RowSnapshot<CalendarContract.Attendees>> filteredAttendees = new Sieved<>(
                new Having<>(
                        AndroidRowAttendeeData::new,
                        new Having<>(
                                Node::id,
                                removedAttendeeIds::contains)),
                attendeesSnapshots);
        // Each row whose adapted id is in removedAttendeeIds becomes a Delete; an empty removal
        // set yields no operations.
        Mapped<RowSnapshot<CalendarContract.Attendees>, Operation<?>> deleteAllMatchingOperations = new Mapped<>(Delete::new, filteredAttendees);
        // Deletes are emitted before the update step, and the comparison below still walks every
        // row in attendeesSnapshots, including those deleted here.
        new ForEach<>(deleteAllMatchingOperations).process(operationConsumer);


        // insert new rows as synced rows and update existing ones
        new ForEach<Operation<?>>(

                new PresentValues<>(
                        new Mapped<>
                                // diff elements with a similar key
                                (
                                        // convert diff result into operations
                                        new DiffMap<RowSnapshot<CalendarContract.Attendees>, AttendeeData, Optional<Operation<?>>>
                                                (
                                                        (snapshot, data) ->

                                                                new Present<>(
                                                                        new Put<>(
                                                                                snapshot,
                                                                                new AttendeeRowData(data))),
                                                        snapshot -> new Absent<>(),
                                                        data ->
                                                                new Present<>(

                                                                        new EventRelated<>(
                                                                                eventRowSnapshot,
                                                                                new Insert<>(
                                                                                        syncDecorator.synced(
                                                                                                new org.dmfs.android.calendarpal.tables.Attendees()),
                                                                                        new AttendeeRowData(data)))

                                                        )
                                                ),
                                        // sort and diff by email
                                        new Diff<>
                                                (
                                                        // sort existing attendees by their email, which is stored in a separate column
                                                        new Sorted<>(
                                                                new By<>(
                                                                        snapshot -> new Backed<>(
                                                                                snapshot.values().data(CalendarContract.Attendees.ATTENDEE_EMAIL, value -> value),
                                                                                "").value()),
                                                                attendeesSnapshots),

                                                        // sort new attendees by their email
                                                        new Sorted<>(
                                                                new By<>(AttendeeData::email),
                                                                addedAttendees),

                                                        // compare by email
                                                        (snapshot, data) -> new Backed<>(snapshot.values().data(CalendarContract.Attendees.ATTENDEE_EMAIL, value -> value), "").value().compareTo(data.email())
                                                )
                                )
                )).process(operationConsumer);

        // update the event attendee state row
        boolean updated = !addedAttendees.isEmpty() || !removedAttendeeIds.isEmpty();
        // The flag is taken before the collections are cleared below; a commit with nothing queued
        // emits no Put for the event row.
        if (updated)
        {
            operationConsumer.process(
                    new Put<>(
                            eventRowSnapshot,
                            new AttendeeStateRowData(attendeesSnapshots, addedAttendees, removedAttendeeIds)));
        }

        // Clearing resets the editor so that a later commit does not emit this batch again.
        removedAttendeeIds.clear();
        addedAttendees.clear();

        // A null callback is allowed. The version passed to commit is not forwarded; the callback
        // receives Attendees.ID with "n/a".
        if (onCommitCallback != null)
        {
            onCommitCallback.onCommit(Attendees.ID, "n/a");
        }
    }

}
