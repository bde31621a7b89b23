/*
 * Turns one Android events row into a change set for a calendar instance, so the row's contents
 * can be replayed into another tree. id() wraps the row in an InstanceId. treeTransformation()
 * builds a delegating transformation from three operations: a composite that puts eight property
 * entities read from the row, and two nested change sets for the row's reminders and attendees.
 * Each nested change set carries a commit callback that enqueues a Put back onto the same events
 * row, recording reminder or attendee state when that callback is invoked.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.AndroidNewAlarmChangeSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowdata.ReminderStateRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowsets.ReminderRowSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.AndroidNewAttendeesChangeSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.rowdata.AttendeeStateRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.rowsets.AttendeesRowSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.ClassificationEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.FreeBusyEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.InstantEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.LocationEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.MetaDataEntity;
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

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowSet;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.rowsets.Frozen;
import org.dmfs.iterables.SingletonIterable;

/**
 * Holds no state beyond its three constructor arguments; each call to treeTransformation() builds
 * fresh row sets and operations.
 */
public final class AndroidNewInstanceChangeSet implements ChangeSet<Instance>
{
    /**
     * Receives the state Puts issued by the alarm and attendee commit callbacks; nothing is
     * enqueued here until one of those callbacks fires.
     */
    public final OperationsQueue queue;
    /**
     * Passed to the reminder and attendee row sets that are read for the instance's children.
     */
    public final SyncDecorator viewFactory;
    /**
     * Source of every property entity and of the child row sets, and also the row that the commit
     * callbacks write state back to.
     */
    public final RowSnapshot<CalendarContract.Events> instanceRow;


    public AndroidNewInstanceChangeSet(OperationsQueue queue, SyncDecorator viewFactory,
            RowSnapshot<CalendarContract.Events> instanceRow)
    {
        this.queue = queue;
        this.viewFactory = viewFactory;
        this.instanceRow = instanceRow;
    }


    @Override
    public Id<Instance> id()
    {
        return new InstanceId(instanceRow);
    }


    @Override
    public TreeTransformation<Instance> treeTransformation()
    {
        // Each row set is wrapped in Frozen once, and that same instance goes to both the change
        // set and its commit callback, so the state Put is built from the same row set object the
        // change set used rather than from a newly created one.
        RowSet<CalendarContract.Reminders> frozenReminderRowSet = new Frozen<>(new ReminderRowSet(viewFactory, instanceRow));
        RowSet<CalendarContract.Attendees> frozenAttendeesRowSet = new Frozen<>(new AttendeesRowSet(viewFactory, instanceRow));
        // Alarms and attendees are applied with the fixed version string "n/a"; the callbacks
        // ignore the id and version they receive and use only the frozen row sets and instanceRow.
        return new TreeTransformation.DelegatingTreeTransformation<>(
                /*
                 * Write properties:
                 */
                new CompositeOperation<>(new PutEntityOperation<>(new MetaDataEntity(instanceRow)),
                        new PutEntityOperation<>(new StatusEntity(instanceRow)),
                        new PutEntityOperation<>(new SubjectEntity(instanceRow)),
                        new PutEntityOperation<>(new LocationEntity(instanceRow)),
                        new PutEntityOperation<>(new InstantEntity(instanceRow)),
                        new PutEntityOperation<>(new FreeBusyEntity(instanceRow)),
                        new PutEntityOperation<>(new ClassificationEntity(instanceRow)),
                        new PutEntityOperation<>(new SchedulingEntity(instanceRow))),

                /*
                 * Alarms:
                 */
                new ApplyChangeSetOperation<>(new AndroidNewAlarmChangeSet(frozenReminderRowSet), "n/a",
                        new OnCommitCallback.OnCommit<>((id, version) -> queue.enqueue(
                                new SingletonIterable<Operation<?>>(new Put<>(instanceRow,
                                        new ReminderStateRowData(frozenReminderRowSet)))))),

                /*
                 * Attendees:
                 */
                new ApplyChangeSetOperation<>(new AndroidNewAttendeesChangeSet(frozenAttendeesRowSet), "n/a",
                        new OnCommitCallback.OnCommit<>((id, version) -> queue.enqueue(new SingletonIterable<Operation<?>>(
                                new Put<>(instanceRow, new AttendeeStateRowData(frozenAttendeesRowSet)))))));
    }
}
