/*
 * Collects edits to one existing calendar instance and turns them into Events-table operations
 * only at commit. Entities put into the editor are converted to row data and kept per entity id.
 * The alarm and attendee subtree editors it hands out append their operations to a shared list
 * instead of writing them. On commit the instance row is either deleted or updated with all
 * collected row data plus the version. The subtree operations follow only for an update, and the
 * callback is then told the instance id and version.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances;

import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.AndroidSyncedAlarmEditor;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowsets.ReminderRowSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.AndroidSyncedAttendeesEditor;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.rowsets.AttendeesRowSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.ClassificationRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.FreeBusyRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.InstantRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.LocationRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.MetaRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.SchedulingRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.StatusRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.SubjectRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.Versioned;
import com.meltarix.davsync.syncframework.contracts.calendars.Alarms;
import com.meltarix.davsync.syncframework.contracts.calendars.Attendees;
import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.ClassificationData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.FreeBusyData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstanceMetaData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstantData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.LocationData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.SchedulingData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.StatusData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.SubjectData;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Delete;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowsets.Frozen;
import org.dmfs.iterables.SingletonIterable;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.elementary.Seq;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.predicate.Predicate;

/**
 * A {@link TreeEditor} for Android instances. The changes will be enqueued for the {@link Events} table when
 * {@link #commit(String, OnCommitCallback)} was called.
 */
public final class AndroidExistingInstanceEditor implements TreeEditor<Instance>
{
    public final SyncDecorator syncDecorator;
    /**
     * The row being edited; the Put or Delete at commit targets it, and the reminder and attendee
     * row sets are read relative to it.
     */
    public final RowSnapshot<Events> instanceRowSnapshot;
    public final OperationsQueue queue;
    /**
     * Only reported to the commit callback; nothing here derives it from the row.
     */
    public final Id<Instance> instanceId;
    /**
     * Handed only to SchedulingRowData, along with the scheduling entity.
     */
    public final Predicate<String> isUserAddress;

    /**
     * Keyed by entity id, so putting a second entity with the same id replaces the earlier row
     * data. All values are merged into one Put at commit, and even with nothing put, commit still
     * enqueues a Put carrying only the version, if any.
     */
    public final Map<Id<?>, RowData<Events>> entities = new HashMap<>();
    /**
     * Sink for the alarm and attendee editors via subtreeOperations::add; it is enqueued as one
     * batch after the instance row, and never when the instance was deleted.
     */
    public final List<Operation<?>> subtreeOperations = new ArrayList<>();

    /**
     * Set by delete() and never reset; once true, commit discards every collected change and
     * enqueues a single Delete of the row.
     */
    public boolean deleted;


    public AndroidExistingInstanceEditor(SyncDecorator syncDecorator, RowSnapshot<Events> instanceRowSnapshot,
        OperationsQueue queue, Id<Instance> instanceId, Predicate<String> isUserAddress)
    {
        this.syncDecorator = syncDecorator;
        this.instanceRowSnapshot = instanceRowSnapshot;
        this.queue = queue;
        this.instanceId = instanceId;
        this.isUserAddress = isUserAddress;
    }


    @Override
    public void delete()
    {
        // Only marks the instance; nothing is removed until commit.
        deleted = true;
    }


    @Override
    public <V> void deleteEntity(Id<V> id)
    {
        // TODO: How to communicate the deletion of a single entity?
        throw new UnsupportedOperationException("Not implemented yet");
    }


    @Override
    public void deleteEntity(HashId id)
    {
        // TODO: How to communicate the deletion of a single entity?
        throw new UnsupportedOperationException("Not implemented yet");
    }


    @Override
    public <V> void putEntity(Entity<V> entity)
    {
        // Each supported data id maps to the row data adapter that writes that entity into Events
        // columns. An unsupported id throws IllegalArgumentException and leaves the map unchanged.
        Id<V> id = entity.id();
        if (SubjectData.ID.equals(id))
        {
            entities.put(entity.id(), new SubjectRowData((SubjectData) entity));
        }
        else if (InstantData.ID.equals(id))
        {
            entities.put(entity.id(), new InstantRowData((InstantData) entity));
        }
        else if (LocationData.ID.equals(id))
        {
            entities.put(entity.id(), new LocationRowData((LocationData) entity));
        }
        else if (StatusData.ID.equals(id))
        {
            entities.put(entity.id(), new StatusRowData((StatusData) entity));
        }
        else if (ClassificationData.ID.equals(id))
        {
            entities.put(entity.id(), new ClassificationRowData((ClassificationData) entity));
        }
        else if (FreeBusyData.ID.equals(id))
        {
            entities.put(entity.id(), new FreeBusyRowData((FreeBusyData) entity));
        }
        else if (InstanceMetaData.ID.equals(id))
        {
            entities.put(entity.id(), new MetaRowData((InstanceMetaData) entity));
        }
        else if (SchedulingData.ID.equals(id))
        {
            // Scheduling is the only entity whose row data also needs isUserAddress.
            entities.put(entity.id(), new SchedulingRowData((SchedulingData) entity, isUserAddress));
        }
        else
        {
            throw new IllegalArgumentException(String.format("Unsupported entity %s", entity.id().toString()));
        }
    }


    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> id)
    {
        // Both subtree editors get a Frozen row set of the instance's existing reminders or
        // attendees and subtreeOperations::add as their output, so their changes wait for this
        // editor's commit. Any other id throws IllegalArgumentException.
        if (Alarms.ID.equals(id))
        {
            return (TreeEditor<V>) new AndroidSyncedAlarmEditor(syncDecorator, instanceRowSnapshot, new Frozen<>(new ReminderRowSet(syncDecorator, instanceRowSnapshot)), subtreeOperations::add);
        }
        else if (Attendees.ID.equals(id))
        {
            return (TreeEditor<V>) new AndroidSyncedAttendeesEditor(syncDecorator, instanceRowSnapshot, subtreeOperations::add, new Frozen<>(new AttendeesRowSet(syncDecorator, instanceRowSnapshot)));
        }
        else
        {
            throw new IllegalArgumentException(String.format("Unsupported id %s", id));
        }
    }


    /**
     * Nothing is written before this call. The instance row goes first and the subtree operations
     * second, so alarm and attendee writes follow the row they belong to. A given callback then
     * receives the instance id and the version.
     */
    @Override
    public void commit(String version, OnCommitCallback<Instance> commitCallback)
        throws RemoteException, OperationApplicationException
    {
        // With a version, the Put merges all entity row data with a Versioned row, for example
        // subject and instant row data plus Versioned("v2"). With a null version NullSafe is
        // empty, PresentValues drops it, and only the entity row data is written.
        queue.enqueue(deleted ? new SingletonIterable<>(new Delete<>(instanceRowSnapshot)) :
            new Seq<>(new Put<>(instanceRowSnapshot, new Composite<>(new Joined<RowData<Events>>(entities.values(), new PresentValues<>(new Mapped<>(Versioned::new, new NullSafe<String>(version))))))));
        // Subtree operations belong to the instance, so they are skipped when its row is deleted
        // and otherwise enqueued after its Put.
        if (!deleted)
        {
            queue.enqueue(subtreeOperations);
        }
        // The callback is optional and runs right after enqueueing, receiving the version exactly
        // as passed, null included.
        if (commitCallback != null)
        {
            commitCallback.onCommit(instanceId, version);
        }
    }
}
