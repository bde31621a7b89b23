/*
 * Collects alarms put into the alarms of a new event and, on commit, turns them into provider
 * operations: one reminder insert per alarm tied to the event row, followed by an update of the
 * event's reminder state. Operations are handed to the supplied consumer, not executed here.
 * Deleting the directory or entities and opening subtrees throw UnsupportedOperationException.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.alarms;

import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowdata.ReminderRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowdata.ReminderStateRowData;
import com.meltarix.davsync.syncframework.contracts.calendars.Alarms;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.util.ArrayList;
import java.util.List;

import org.dmfs.android.calendarpal.operations.EventRelated;
import org.dmfs.android.calendarpal.tables.Reminders;
import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Insert;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.procedure.composite.ForEach;

/**
 * A {@link TreeEditor} to insert new {@link AlarmData} instances into new {@link Alarms}.
 * <p>
 * We have to use special code here, because the Alarms directory is virtual in the Android providers and can't be created.
 *
 */
public final class AndroidNewAlarmEditor implements TreeEditor<Alarms>
{
    /**
     * Buffered alarms in put order; duplicates are kept, so putting the same alarm twice yields
     * two inserts.
     */
    public final List<AlarmData> reminders = new ArrayList<>();
    public final SyncDecorator syncDecorator;
    public final RowSnapshot<CalendarContract.Events> eventsRowSnapshot;
    /**
     * Receives every operation in the order commit creates them; executing them is up to the
     * consumer.
     */
    public final Procedure<? super Operation<?>> operationConsumer;


    public AndroidNewAlarmEditor(SyncDecorator syncDecorator, RowSnapshot<CalendarContract.Events> eventsRowSnapshot,
            Procedure<? super Operation<?>> operationConsumer)
    {
        this.syncDecorator = syncDecorator;
        this.eventsRowSnapshot = eventsRowSnapshot;
        this.operationConsumer = operationConsumer;
    }


    @Override
    public void delete()
    {
        throw new UnsupportedOperationException("Can't delete virtual Alarms directory.");
    }


    @Override
    public <V> void deleteEntity(Id<V> id)
    {
        throw new UnsupportedOperationException("Can't delete entities from new Alarm directories");
    }


    @Override
    public void deleteEntity(HashId id)
    {
        throw new UnsupportedOperationException("Not implemented yet.");
    }


    @Override
    public <V> void putEntity(Entity<V> entity)
    {
        // Only alarm entities are accepted; anything else throws IllegalArgumentException and
        // leaves the buffer unchanged.
        if (AlarmData.TYPE.equals(entity.id().type()))
        {
            reminders.add((AlarmData) entity);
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


    @Override
    public void commit(String newDataVersion, OnCommitCallback<Alarms> onCommitCallback)
            throws RemoteException, OperationApplicationException
    {
        // EventRelated ties each insert to the event of the row snapshot, and the Reminders table
        // passes through the sync decorator before the insert is built.
        new ForEach<>(
                new Mapped<>(
                        reminder -> new EventRelated<>(eventsRowSnapshot, new Insert<>(syncDecorator.synced(new Reminders()), new ReminderRowData(reminder))),
                        reminders)).process(operationConsumer);

        // The state is built from the same list after the inserts, so it covers exactly the alarms
        // just inserted; with no alarms it is still written, from an empty list.
        operationConsumer.process(new Put<>(eventsRowSnapshot, new ReminderStateRowData(reminders)));

        // bring editor into valid state
        reminders.clear();

        // Clearing above lets the editor be committed again without repeating inserts; the
        // callback is optional and always receives the fixed version n/a.
        if (onCommitCallback != null)
        {
            onCommitCallback.onCommit(Alarms.ID, "n/a");
        }
    }
}
