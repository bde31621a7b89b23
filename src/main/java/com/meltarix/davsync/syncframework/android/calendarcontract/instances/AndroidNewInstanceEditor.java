/*
 * Collects the contents of a calendar instance that does not exist yet and writes it as one new
 * Android events row on commit. putEntity() converts each supported property entity into events
 * row data and keeps it in a map keyed by entity id. subtreeEditor() hands out alarm and attendee
 * editors that append their operations to a shared list. commit() enqueues a single Put that
 * combines the collected row data with fixed calendar, id, source and version values, then
 * enqueues the collected subtree operations. Deleting the instance or any of its entities always
 * throws UnsupportedOperationException.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances;

import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.AndroidNewAlarmEditor;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.AndroidNewAttendeesEditor;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.ClassificationRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.FreeBusyRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.Identified;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.InstantRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.LocationRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.MetaRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.SchedulingRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.Sourced;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.StatusRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.SubjectRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.Versioned;
import com.meltarix.davsync.syncframework.contracts.calendars.Alarms;
import com.meltarix.davsync.syncframework.contracts.calendars.Attendees;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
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


import org.dmfs.android.calendarpal.events.Clean;
import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.android.contentpal.rowdata.Referring;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.elementary.Seq;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.predicate.Predicate;

public final class AndroidNewInstanceEditor implements TreeEditor<Instance>
{
    /**
     * Written into the row by Identified and passed to the commit callback.
     */
    public final Id<Instance> instanceId;
    /**
     * Holds one row data per entity id; a second putEntity with the same id replaces the earlier
     * one, so each property appears at most once in the committed row.
     */
    public final Map<Id<?>, RowData<CalendarContract.Events>> rowDataMap = new HashMap<>();
    /**
     * Filled by the alarm and attendee editors through their add callbacks, then enqueued in one
     * batch by commit().
     */
    public final List<Operation<?>> subtreeOperations = new ArrayList<>();
    /**
     * Used only by SchedulingRowData when the scheduling entity is converted.
     */
    public final Predicate<String> isUserAddress;
    /**
     * Target of the Put in commit() and the row the alarm and attendee editors are created
     * against.
     */
    public final RowSnapshot<CalendarContract.Events> eventsRowSnapshot;
    public final SyncDecorator syncDecorator;
    public final OperationsQueue queue;
    /**
     * Stored in the row as its source, in its string form.
     */
    public final Id<Event> eventId;
    /**
     * The new row is linked to this calendar through CALENDAR_ID.
     */
    public final RowSnapshot<CalendarContract.Calendars> calendarsRowSnapshot;


    public AndroidNewInstanceEditor(SyncDecorator syncDecorator, RowSnapshot<CalendarContract.Events> eventsRowSnapshot,
            OperationsQueue queue, Id<Event> eventId, Id<Instance> instanceId, Predicate<String> isUserAddress,
            RowSnapshot<CalendarContract.Calendars> calendarsRowSnapshot)
    {
        this.syncDecorator = syncDecorator;
        this.eventsRowSnapshot = eventsRowSnapshot;
        this.queue = queue;
        this.eventId = eventId;
        this.instanceId = instanceId;
        this.isUserAddress = isUserAddress;
        this.calendarsRowSnapshot = calendarsRowSnapshot;
    }


    @Override
    public void delete()
    {
        throw new UnsupportedOperationException("New instances can't be deleted right away.");
    }


    /**
     * Dispatches on the entity id; each branch casts the entity to the data type that the matched
     * ID belongs to, and nothing is written until commit().
     */
    @Override
    public <V> void putEntity(Entity<V> entity)
    {
        Id<V> id = entity.id();
        DelegatingRowData<CalendarContract.Events> dataRowData;

        if (SubjectData.ID.equals(id))
        {
            dataRowData = new SubjectRowData((SubjectData) entity);
        }
        else if (InstantData.ID.equals(id))
        {
            dataRowData = new InstantRowData((InstantData) entity);
        }
        else if (LocationData.ID.equals(id))
        {
            dataRowData = new LocationRowData((LocationData) entity);
        }
        else if (StatusData.ID.equals(id))
        {
            dataRowData = new StatusRowData((StatusData) entity);
        }
        else if (ClassificationData.ID.equals(id))
        {
            dataRowData = new ClassificationRowData((ClassificationData) entity);
        }
        else if (FreeBusyData.ID.equals(id))
        {
            dataRowData = new FreeBusyRowData((FreeBusyData) entity);
        }
        else if (InstanceMetaData.ID.equals(id))
        {
            dataRowData = new MetaRowData((InstanceMetaData) entity);
        }
        else if (SchedulingData.ID.equals(id))
        {
            dataRowData = new SchedulingRowData((SchedulingData) entity, isUserAddress);
        }
        else
        {
            // Any id outside the eight known kinds fails immediately, so an unsupported property
            // is never silently dropped.
            throw new IllegalArgumentException(String.format("Unsupported entity %s", entity.id().toString()));
        }

        rowDataMap.put(entity.id(), dataRowData);
    }


    @Override
    public <V> void deleteEntity(Id<V> id)
    {
        throw new UnsupportedOperationException("Can't delete entities from new instances");
    }


    @Override
    public void deleteEntity(HashId id)
    {
        throw new UnsupportedOperationException("Can't delete entities from new instances");
    }


    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> id)
    {
        // The unchecked casts rely on the matched id fixing V to the subtree type that the
        // returned editor handles.
        if (Alarms.ID.equals(id))
        {
            // The child editor receives subtreeOperations::add as its sink, so whatever it emits
            // there is enqueued by commit() along with the instance row.
            return (TreeEditor<V>) new AndroidNewAlarmEditor(syncDecorator, eventsRowSnapshot,
                    subtreeOperations::add);
        }
        if (Attendees.ID.equals(id))
        {
            return (TreeEditor<V>) new AndroidNewAttendeesEditor(syncDecorator, eventsRowSnapshot,
                    subtreeOperations::add);
        }
        throw new IllegalArgumentException(String.format("Unsupported id %s", id));
    }


    @Override
    public void commit(String version, OnCommitCallback<Instance> onSuccess) throws RemoteException, OperationApplicationException
    {
        // Builds one Put from all collected row data plus Clean, the calendar reference, the
        // instance id and the event source. Versioned is added only when version is non-null,
        // because NullSafe yields an absent value for null and PresentValues then contributes
        // nothing. Example: three entities put and version "5" give 3 + 4 + 1 = 8 row data in the
        // composite; with version null the count is 7.
        queue.enqueue(
                new Seq<>(
                        new Put<>(
                                eventsRowSnapshot,
                                new Composite<>(
                                        new Joined<>(
                                                rowDataMap.values(),
                                                new Seq<RowData<CalendarContract.Events>>(
                                                        new Clean(),
                                                        new Referring<>(CalendarContract.Events.CALENDAR_ID, calendarsRowSnapshot),
                                                        new Identified(instanceId),
                                                        new Sourced(eventId.toString())),
                                                new PresentValues<RowData<CalendarContract.Events>>(
                                                        new Mapped<String, Versioned>(
                                                                Versioned::new,
                                                                new NullSafe<>(version))))))));

        // Enqueued after the event Put, so the child operations, which were built against
        // eventsRowSnapshot, follow the operation that writes that row.
        queue.enqueue(subtreeOperations);

        // The callback is optional. When present, it runs as soon as both enqueue calls return and
        // receives the constructor's instanceId and the version as given, which may be null.
        if (onSuccess != null)
        {
            onSuccess.onCommit(instanceId, version);
        }
    }
}
