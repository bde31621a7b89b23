/*
 * Edits an event that already exists in the calendar provider: it hands out one editor per
 * instance and queues deletion on commit. subtreeEditor caches editors by instance id. If a row
 * whose _SYNC_ID matches the id exists, that row gets an AndroidExistingInstanceEditor. Otherwise
 * an AndroidNewInstanceEditor is built over a virtual row tied to this event's id and calendar
 * row. delete only sets a flag; commit turns it into queued deletions of the event row and its
 * exception rows, then reports the event id and change token. Entity operations throw.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.events;

import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.AndroidExistingInstanceEditor;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.AndroidNewInstanceEditor;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.defaults.Yieldable;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.util.HashMap;
import java.util.Map;


import org.dmfs.android.calendarpal.views.Events;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.operations.BulkDelete;
import org.dmfs.android.contentpal.operations.Delete;
import org.dmfs.android.contentpal.predicates.AllOf;
import org.dmfs.android.contentpal.predicates.EqArg;
import org.dmfs.android.contentpal.predicates.ReferringTo;
import org.dmfs.android.contentpal.projections.MultiProjection;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.android.contentpal.rowsnapshots.VirtualRowSnapshot;
import org.dmfs.jems.iterable.decorators.Frozen;
import org.dmfs.jems.iterable.elementary.Seq;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.predicate.Predicate;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;

public final class AndroidExistingEventEditor implements TreeEditor<Event>
{
    public final RowSnapshot<CalendarContract.Events> eventRowSnapshot;
    public final RowSnapshot<CalendarContract.Calendars> calendarsRowSnapshot;
    public final OperationsQueue queue;
    /**
     * Instance editors by id, so repeated subtreeEditor calls for one instance return the same
     * editor and keep its pending changes.
     */
    public final Map<Id<?>, TreeEditor<?>> instances = new HashMap<>();
    public final SyncDecorator syncDecorator;
    public final Predicate<String> isUserAddress;
    /**
     * Set by delete and read only in commit, so a deletion takes effect only when commit runs.
     */
    public boolean deleted;


    public AndroidExistingEventEditor(SyncDecorator syncDecorator, RowSnapshot<CalendarContract.Events> eventRow,
                                      RowSnapshot<CalendarContract.Calendars> calendarRow, OperationsQueue queue,
                                      Predicate<String> isUserAddress)
    {
        this.syncDecorator = syncDecorator;
        this.eventRowSnapshot = eventRow;
        this.calendarsRowSnapshot = calendarRow;
        this.queue = queue;
        this.isUserAddress = isUserAddress;
    }


    public Id<Event> id()
    {
        // No fallback is given, so the event row must have SYNC_DATA2 set.
        return new StringId<>(Event.TYPE, eventRowSnapshot.values().data(CalendarContract.Events.SYNC_DATA2, s -> s).value());
    }


    @Override
    public void delete()
    {
        deleted = true;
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
        // Cached editors are returned first, so the provider is queried at most once per instance
        // id.
        if (instances.containsKey(id))
        {
            return (TreeEditor<V>) /* Safe cast */ instances.get(id);
        }
        if (Instance.TYPE.equals(id.type()))
        {
            @SuppressWarnings("unchecked")
            View<CalendarContract.Events> view = syncDecorator.synced(Events::new);
            // Finds the stored rows whose _SYNC_ID equals the instance id's string form, in the
            // view decorated by the SyncDecorator.
            Iterable<RowSnapshot<CalendarContract.Events>> iterable = new QueryRowSet<>
                    (view, new MultiProjection<>(), new AllOf<>(new EqArg<>(CalendarContract.Events._SYNC_ID, id.toString())));
            // If a matching row exists, the first one is edited in place. If none matches, Backed
            // supplies an editor for a new instance row that refers to this event's id and
            // calendar row.
            Single<TreeEditor<?>> subTreeEditor =
                    new Backed<TreeEditor<?>>(
                            new Mapped<RowSnapshot<CalendarContract.Events>, TreeEditor<?>>(
                                    e -> new AndroidExistingInstanceEditor(syncDecorator, e, queue, (Id<Instance>) id, isUserAddress),
                                    new First<>(new Frozen<>(iterable))),
                            () -> new AndroidNewInstanceEditor(syncDecorator, new VirtualRowSnapshot<>(
                                    syncDecorator.synced(new org.dmfs.android.calendarpal.tables.Events())), queue, id(),
                                    (Id<Instance>) /* Safe cast */ id,
                                    isUserAddress,
                                    calendarsRowSnapshot));
            // The editor is stored before it is returned, so the next request for this id hits the
            // cache.
            TreeEditor<V> result = (TreeEditor<V>) subTreeEditor.value();
            instances.put(id, result);
            return result;
        }
        // Ids of any type other than Instance are rejected.
        throw new IllegalArgumentException("Events only support instances");
    }


    @Override
    public void commit(String changeToken, OnCommitCallback<Event> callback)
            throws RemoteException, OperationApplicationException
    {
        if (deleted)
        {
            // The event row and every row whose ORIGINAL_ID refers to it are queued together as
            // one Yieldable sequence, event row first.
            queue.enqueue(new Yieldable(new Seq<>(
                    new Delete<>(eventRowSnapshot),
                    // also delete exceptions
                    new BulkDelete<>(syncDecorator.synced(new org.dmfs.android.calendarpal.tables.Events()),
                            new ReferringTo<>(CalendarContract.Events.ORIGINAL_ID, eventRowSnapshot))
            )));
        }
        // The callback runs whether or not the event was deleted, after any deletions are queued.
        // A null callback is skipped.
        if (callback != null)
        {
            callback.onCommit(id(), changeToken);
        }
    }
}
