/*
 * Edits an event that does not yet exist in the calendar provider, under an id fixed at
 * construction. Every instance requested through subtreeEditor gets an AndroidNewInstanceEditor
 * over a fresh virtual Events row, tied to this event's id and calendar row. That editor is
 * cached, so the same id always returns the same editor. The event itself writes no rows: commit
 * only reports the id and new version, so any provider changes come from the instance editors.
 * Deletion and entity operations throw.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.events;

import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.AndroidNewInstanceEditor;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.util.HashMap;
import java.util.Map;


import org.dmfs.android.calendarpal.tables.Events;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.rowsnapshots.VirtualRowSnapshot;
import org.dmfs.jems.predicate.Predicate;

public final class AndroidNewEventEditor implements TreeEditor<Event>
{
    /**
     * Id given at construction. Both id() and every new instance editor use it, so all instances
     * point at the same event.
     */
    public final Id<Event> eventId;
    public final RowSnapshot<CalendarContract.Calendars> calendarsRowSnapshot;
    public final OperationsQueue queue;
    /**
     * Instance editors by id. Repeated requests for an instance reuse its editor and its pending
     * changes rather than starting a second new row.
     */
    public final Map<Id<?>, TreeEditor<?>> instances = new HashMap<>();
    public final SyncDecorator syncDecorator;
    public final Predicate<String> isUserAddress;


    public AndroidNewEventEditor(SyncDecorator syncDecorator, RowSnapshot<CalendarContract.Calendars> calendarRow, OperationsQueue queue,
                                 Id<Event> eventId, Predicate<String> isUserAddress)
    {
        this.syncDecorator = syncDecorator;
        this.calendarsRowSnapshot = calendarRow;
        this.queue = queue;
        this.eventId = eventId;
        this.isUserAddress = isUserAddress;
    }


    public Id<Event> id()
    {
        return eventId;
    }


    @Override
    public void delete()
    {
        // A new event has no stored row yet, so there is nothing to delete and the call always
        // throws.
        throw new UnsupportedOperationException("New events can't be deleted right away.");
    }


    @Override
    public <V> void deleteEntity(Id<V> id)
    {
        throw new UnsupportedOperationException("Events don't maintain entities");
    }


    @Override
    public void deleteEntity(HashId id)
    {
        throw new UnsupportedOperationException("Events don't maintain entities");
    }


    @Override
    public <V> void putEntity(Entity<V> entity)
    {
        throw new UnsupportedOperationException("Events don't maintain entities");
    }


    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> id) throws OutOfSyncException
    {
        // Returning the cached editor keeps one virtual row per instance id, even when an instance
        // is requested several times.
        if (instances.containsKey(id))
        {
            return (TreeEditor<V>) /* Safe cast */ instances.get(id);
        }
        if (Instance.TYPE.equals(id.type()))
        {
            // Unlike the existing-event editor, no stored rows are looked up. Every instance of a
            // new event starts from an empty virtual row in the view decorated by the
            // SyncDecorator.
            AndroidNewInstanceEditor subTreeEditor = new AndroidNewInstanceEditor(syncDecorator,
                    new VirtualRowSnapshot<>(syncDecorator.synced(new Events())), queue, eventId,
                    // Safe cast because we check that id type is instance.
                    (Id<Instance>) id, isUserAddress,
                    calendarsRowSnapshot);
            // Cached before returning, so later calls for this id skip creation.
            instances.put(id, subTreeEditor);
            return (TreeEditor<V>) subTreeEditor;
        }
        // Ids of any type other than Instance are rejected.
        throw new IllegalArgumentException("Events only support instances");
    }


    @Override
    public void commit(String newVersion, OnCommitCallback<Event> callback) throws EditorException
            , RemoteException, OperationApplicationException
    {
        // A null callback is allowed and skipped. Nothing else happens on commit, because the
        // instance editors own all row changes.
        if (callback != null)
        {
            callback.onCommit(id(), newVersion);
        }
    }
}
