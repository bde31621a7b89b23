/*
 * Presents one Android calendar event row as a change set for the sync framework's Instance tree.
 * id() derives the identity from the row. treeTransformation() first puts seven single-value
 * entities, each reading its own columns from that same row snapshot. It then applies nested
 * change sets for the event's reminders and attendees. Each nested set is seeded with state text
 * stored in the row, and its commit callback writes updated state back to the row through the
 * shared OperationsQueue, which only queues the write.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances;

import android.provider.CalendarContract.Attendees;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.AndroidSyncedAlarmChangeSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowdata.ReminderStateRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowsets.ReminderRowSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.AndroidSyncedAttendeesChangeSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.rowdata.AttendeeStateRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.rowsets.AttendeesRowSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.ClassificationEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.FreeBusyEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.InstantEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.LocationEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.SchedulingEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.StatusEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.SubjectEntity;
import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.defaults.ApplyChangeSetOperation;
import com.meltarix.davsync.syncframework.defaults.CompositeOperation;
import com.meltarix.davsync.syncframework.defaults.InstanceId;
import com.meltarix.davsync.syncframework.defaults.PutEntityOperation;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowSet;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.rowsets.Frozen;
import org.dmfs.iterables.SingletonIterable;
import org.dmfs.jems.single.combined.Backed;

public final class AndroidSyncedInstanceChangeSet implements ChangeSet<Instance>
{
    /**
     * Shared with other writers; commit callbacks add Put operations here rather than writing to
     * the provider directly.
     */
    public final OperationsQueue queue;
    /**
     * Passed to the reminder and attendee row sets so they read their child rows through the same
     * decorated view as the event.
     */
    public final SyncDecorator viewFactory;
    /**
     * Source of every value this change set exposes; all entities and nested change sets read from
     * this one snapshot.
     */
    public final RowSnapshot<Events> instanceRow;


    public AndroidSyncedInstanceChangeSet(OperationsQueue queue, SyncDecorator viewFactory, RowSnapshot<Events> instanceRow)
    {
        this.queue = queue;
        this.viewFactory = viewFactory;
        this.instanceRow = instanceRow;
    }


    @Override
    public Id<Instance> id()
    {
        // Identity is built from the event row itself, so two change sets over the same row
        // snapshot yield equal-source ids.
        return new InstanceId(instanceRow);
    }


    @Override
    public TreeTransformation<Instance> treeTransformation()
    {
        // Frozen wraps the row set so that the alarm change set and its commit callback both use
        // this one rowSet object, and the state written back describes the rows the change set
        // saw.
        RowSet<Reminders> rowSet = new Frozen<>(new ReminderRowSet(viewFactory, instanceRow));
        // Same pattern as reminders: the attendees change set and the AttendeeStateRowData built
        // on commit share this single attendeesSet.
        RowSet<Attendees> attendeesSet = new Frozen<>(new AttendeesRowSet(viewFactory, instanceRow));


        // Entity puts run as one composite step before the two nested change sets. The alarm set
        // gets SYNC_DATA3 and the attendee set gets SYNC_DATA4 as its prior state, or "" when the
        // column is absent. On commit, each callback enqueues one Put on instanceRow carrying the
        // new reminder or attendee state.
        return new TreeTransformation.DelegatingTreeTransformation<>(
                new CompositeOperation<>(
                        new PutEntityOperation<Instance>(new StatusEntity(instanceRow)),
                        new PutEntityOperation<Instance>(new SubjectEntity(instanceRow)),
                        new PutEntityOperation<Instance>(new LocationEntity(instanceRow)),
                        new PutEntityOperation<Instance>(new InstantEntity(instanceRow)),
                        new PutEntityOperation<Instance>(new FreeBusyEntity(instanceRow)),
                        new PutEntityOperation<Instance>(new ClassificationEntity(instanceRow)),
                        new PutEntityOperation<Instance>(new SchedulingEntity(instanceRow))),
                new ApplyChangeSetOperation<>(new AndroidSyncedAlarmChangeSet(rowSet, new Backed<>(instanceRow.values().data(Events.SYNC_DATA3, s -> s), "").value()),
                        "n/a",
                        new OnCommitCallback.OnCommit<>((id, state) -> queue.enqueue(
                                new SingletonIterable<>(new Put<>(instanceRow, new ReminderStateRowData(rowSet)))))),
                new ApplyChangeSetOperation<>(new AndroidSyncedAttendeesChangeSet(attendeesSet, new Backed<>(instanceRow.values().data(Events.SYNC_DATA4, s -> s), "").value()),
                        "n/a",
                        new OnCommitCallback.OnCommit<>((id, state) -> queue.enqueue(
                                new SingletonIterable<>(new Put<>(instanceRow, new AttendeeStateRowData(attendeesSet)))))));

    }

}
