/*
 * Collects deletions and additions of an existing event's alarms and, on commit, hands provider
 * operations to the consumer. These are deletes for reminder rows whose alarm id was removed,
 * inserts tied to the event for added alarms, and, only when something changed, an update of the
 * event's reminder state. That update is built from the existing rows and both buffers. The
 * buffers are cleared afterwards, so the editor can take another round of changes.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.alarms;

import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.entities.AndroidRowAlarmData;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowdata.ReminderRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowdata.ReminderStateRowData;
import com.meltarix.davsync.syncframework.contracts.calendars.Alarms;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;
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
import org.dmfs.android.calendarpal.tables.Reminders;
import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowSet;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Delete;
import org.dmfs.android.contentpal.operations.Insert;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.predicate.composite.Having;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.procedure.composite.ForEach;

/**
 * A {@link TreeEditor} to modify existing {@link AlarmData} instances.
 * <p>
 * We have to use special code here, because the Alarms directory is virtual in the Android providers and can't be modified directly.
 *
 */
public final class AndroidSyncedAlarmEditor implements TreeEditor<Alarms>
{
    /**
     * Ids of alarms to delete; being a set, deleting the same alarm twice gives the same
     * operations as deleting it once.
     */
    public final Set<Id<AlarmData>> removedAlarmIds = new HashSet<>();
    /**
     * Alarms to insert, in put order, duplicates included.
     */
    public final List<AlarmData> addedAlarms = new ArrayList<>();

    public final SyncDecorator syncDecorator;
    public final RowSnapshot<CalendarContract.Events> eventRowSnapshot;
    public final Procedure<? super Operation<?>> operationConsumer;
    /**
     * The event's current reminder rows; commit scans them for rows to delete and passes them on
     * to build the reminder state.
     */
    public final RowSet<CalendarContract.Reminders> reminderSnapshots;

    public AndroidSyncedAlarmEditor(SyncDecorator syncDecorator,
            RowSnapshot<CalendarContract.Events> eventRowSnapshot,
            RowSet<CalendarContract.Reminders> reminderSnapshots,
            Procedure<? super Operation<?>> operationConsumer)
    {
        this.syncDecorator = syncDecorator;
        this.eventRowSnapshot = eventRowSnapshot;
        this.operationConsumer = operationConsumer;
        this.reminderSnapshots = reminderSnapshots;
    }


    @Override
    public void delete()
    {
        throw new UnsupportedOperationException("Can't delete virtual Alarms directory.");
    }


    @Override
    public <V> void deleteEntity(Id<V> id)
    {
        // Only alarm ids are accepted; this type check is what backs the unchecked cast.
        if (AlarmData.TYPE.equals(id.type()))
        {
            removedAlarmIds.add((Id<AlarmData>) id);
        }
        else
        {
            throw new IllegalArgumentException("Can't remove anything but AlarmData from an Alarms directory");
        }
    }


    @Override
    public void deleteEntity(HashId id)
    {
        throw new UnsupportedOperationException("Not implemented yet.");
    }


    @Override
    public <V> void putEntity(Entity<V> entity)
    {
        // Any other entity type throws IllegalArgumentException and nothing is recorded.
        if (AlarmData.TYPE.equals(entity.id().type()))
        {
            addedAlarms.add((AlarmData) entity);
        }
        else
        {
            throw new IllegalArgumentException(String.format("can't insert entity of type %s into alarms", entity.id().type()));
        }
    }


    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> id)
    {
        throw new UnsupportedOperationException("Alarms doesn't have any subdirectories");
    }


    /**
     * Each reminder row is mapped to AndroidRowAlarmData and deleted when its id is in
     * removedAlarmIds, so every row with a matching id is deleted and an id without a matching row
     * is ignored; deletes reach the consumer before inserts.
     */
    @Override
    public void commit(String newDataVersion, OnCommitCallback<Alarms> onCommitCallback)
            throws RemoteException, OperationApplicationException
    {
        // delete reminder rows of removed reminders
        new ForEach<>(
                new Mapped<>(Delete::new,
                        new Sieved<>(
                                new Having<>(AndroidRowAlarmData::new, new Having<>(Node::id, removedAlarmIds::contains)),
                                reminderSnapshots)))
                .process(operationConsumer);

        // insert reminder rows for added reminders
        new ForEach<>(
                new Mapped<>(
                        reminder -> new EventRelated<>(eventRowSnapshot, new Insert<>(syncDecorator.synced(new Reminders()), new ReminderRowData(reminder))),
                        addedAlarms))
                .process(operationConsumer);

        // update the reminder state of the event, but only if actual changes to the reminders were made
        if (!addedAlarms.isEmpty() || !removedAlarmIds.isEmpty())
        {
            // The state is derived from the existing rows together with both buffers, so it is
            // built before they are cleared below.
            operationConsumer.process(new Put<>(eventRowSnapshot, new ReminderStateRowData(reminderSnapshots, addedAlarms, removedAlarmIds)));
        }

        // bring editor into valid state
        removedAlarmIds.clear();
        // With both buffers empty, a second commit sends no deletes, no inserts and no state
        // update until new changes arrive.
        addedAlarms.clear();

        // The callback is optional and always gets the fixed version n/a, whatever newDataVersion
        // was passed.
        if (onCommitCallback != null)
        {
            onCommitCallback.onCommit(Alarms.ID, "n/a");
        }
    }
}
