/*
 * Edits a calendar row that already exists in the Android calendar provider by building at most
 * one pending operation for it, either a Delete or a chain of Populated updates layered over a Put
 * on the row snapshot. putEntity and delete only replace that pending operation, and commit is the
 * one place that hands anything to the queue, adding a revision Put where needed. subtreeEditor
 * looks up the event row for an event id and returns an editor for the existing event, or for a
 * new one when no row matches. Both event editors get the same queue and calendar snapshot, plus a
 * test of whether an account is one of the calendar's owners.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.calendars;

import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.calendars.entities.CalendarOwnerRowEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.calendars.rowdata.Owned;
import com.meltarix.davsync.syncframework.android.calendarcontract.calendars.rowdata.Versioned;
import com.meltarix.davsync.syncframework.android.calendarcontract.events.AndroidExistingEventEditor;
import com.meltarix.davsync.syncframework.android.calendarcontract.events.AndroidNewEventEditor;
import com.meltarix.davsync.syncframework.contracts.calendars.Calendar;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarEntity;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarOwnerEntity;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.util.Locale;

import org.dmfs.android.calendarpal.calendars.Accessible;
import org.dmfs.android.calendarpal.calendars.Colored;
import org.dmfs.android.calendarpal.calendars.Named;
import org.dmfs.android.calendarpal.views.Events;
import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.Projection;
import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Delete;
import org.dmfs.android.contentpal.operations.Populated;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.predicates.AllOf;
import org.dmfs.android.contentpal.predicates.EqArg;
import org.dmfs.android.contentpal.predicates.Not;
import org.dmfs.android.contentpal.projections.MultiProjection;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.decorators.Frozen;
import org.dmfs.jems.iterable.elementary.Seq;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.decorators.Sieved;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.optional.elementary.Present;
import org.dmfs.jems.predicate.elementary.Equals;
import org.dmfs.jems.single.combined.Backed;

public final class ExistingCalendarEditor implements TreeEditor<Calendar> {

    /**
     * Columns read from event rows by the lookup in subtreeEditor, whose filter compares
     * sync_data2 with the event id string.
     */
    public static final Projection<CalendarContract.Events> EVENT_PROJECTION = new MultiProjection<>("_id",
            "_sync_id", "uid2445", "original_sync_id", "eventTimezone", "sync_data2");
    /**
     * Shared with every event editor returned by subtreeEditor, so calendar and event operations
     * go to the same queue.
     */
    public final OperationsQueue queue;
    /**
     * The calendar row that Delete and Put target; it is also passed to event editors as their
     * calendar and read for cal_sync1 and owner accounts.
     */
    public final RowSnapshot<CalendarContract.Calendars> snapshot;
    public final SyncDecorator syncDecorator;
    /**
     * Set by delete; commit then queues no revision Put, because the row is being removed.
     */
    public boolean isDelete;
    /**
     * Absent until delete or putEntity runs; each putEntity wraps the current value, so several
     * puts collect their row data into one operation.
     */
    public Optional<Operation<CalendarContract.Calendars>> calendarOperation = Absent.absent();

    public ExistingCalendarEditor(OperationsQueue queue, SyncDecorator syncDecorator, RowSnapshot<CalendarContract.Calendars> snapshot)
    {
        this.queue = queue;
        this.syncDecorator = syncDecorator;
        this.snapshot = snapshot;
    }

    @Override
    public void delete()
    {
        calendarOperation = new Present<>(new Delete<>(snapshot));
        isDelete = true;
    }

    @Override
    public <V> void deleteEntity(Id<V> id)
    {
        throw new UnsupportedOperationException("Not supported yet");
    }

    @Override
    public void deleteEntity(HashId hashId)
    {
        throw new UnsupportedOperationException("Not supported yet");
    }

    @Override
    public <V> void putEntity(Entity<V> entity)
    {
        // Matches the exact CalendarEntity.ID, not just the entity type.
        if (CalendarEntity.ID.equals(entity.id()))
        {
            CalendarEntity calendarEntity = (CalendarEntity) entity;
            // Builds the calendar columns. Writable maps to CAL_ACCESS_OWNER, otherwise
            // CAL_ACCESS_READ; allowedReminders is formatted with Locale.ENGLISH so the two method
            // constants stay ASCII digits; maxReminders is fixed at 5; and Colored is added only
            // when the entity has a color.
            calendarOperation = new Present<>(new Populated<>(
                    new Composite<>(
                            new Joined<RowData<? super CalendarContract.Calendars>>(
                                    new Seq<RowData<? super CalendarContract.Calendars>>(
                                            new Named(calendarEntity.name()),
                                            new Accessible(calendarEntity.writable() ? CalendarContract.Calendars.CAL_ACCESS_OWNER : CalendarContract.Calendars.CAL_ACCESS_READ),
                                            new CharSequenceRowData<>("allowedReminders", String.format(Locale.ENGLISH, "%d,%d", CalendarContract.Reminders.METHOD_ALERT, CalendarContract.Reminders.METHOD_EMAIL)),
                                            new CharSequenceRowData<>("maxReminders", String.valueOf(5))),
                                    new PresentValues<>(new Mapped<Integer, Colored>(Colored::new, calendarEntity.color())))
                    ),
                    updateOperation()));
        }
        else if (CalendarOwnerEntity.ID.equals(entity.id()))
        {
            CalendarOwnerEntity calendarOwnerEntity = (CalendarOwnerEntity) entity;
            // Adds the owner columns on top of whatever operation is already pending. For example,
            // putting a CalendarEntity and then an owner entity gives Populated(Owned,
            // Populated(calendar data, Put(snapshot))).
            calendarOperation = new Present<>(new Populated<>(new Owned(calendarOwnerEntity), updateOperation()));
        }
        else
        {
            // Any other entity is rejected, and calendarOperation stays as it was.
            throw new UnsupportedOperationException(String.format("Can't put entity with ID %s into Calendar", entity.id()));
        }

    }

    public Operation<CalendarContract.Calendars> updateOperation()
    {
        // Returns the pending operation, or a new Put on snapshot when there is none, so row data
        // added by putEntity builds on earlier edits rather than discarding them.
        return new Backed<>(calendarOperation, () -> new Put<>(snapshot)).value();
    }


    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> id)
    {
        if (Event.TYPE.equals(id.type()))
        {
            // Picks the first event row whose sync_data2 equals id.toString() and whose lastSynced
            // is not 1. A match yields an existing-event editor and no match yields a new-event
            // editor for id. The owner test in both is true only when ownerId equals one of the
            // owner accounts read from snapshot.
            return (TreeEditor<V>) new Backed<TreeEditor<?>>(
                    new Mapped<>(
                            rowSnapshot -> new AndroidExistingEventEditor(syncDecorator, rowSnapshot, snapshot, queue, (ownerId) -> new First<>(
                                    new CalendarOwnerRowEntity(snapshot).ownerAccounts(),
                                    new Equals<>(ownerId)).isPresent()),
                            new First<>(
                                    new Frozen<>(
                                            new QueryRowSet<>(
                                                    syncDecorator.synced(Events::new),
                                                    EVENT_PROJECTION,
                                                    new AllOf<>(new EqArg<>("sync_data2", id.toString()), new Not<>(new EqArg<>("lastSynced", 1)))))
                            )),
                    () -> new AndroidNewEventEditor(syncDecorator, snapshot, queue, (Id<Event>) id, (ownerId) -> new First<>(
                            new CalendarOwnerRowEntity(snapshot).ownerAccounts(),
                            new Equals<>(ownerId)).isPresent())).value();
        }
        // Ids of any type other than Event are rejected.
        throw new IllegalArgumentException("Calendars only support Event directories");

    }

    /**
     * @param version optional revision
     */
    @Override
    public void commit(String version, OnCommitCallback<Calendar> onCommitCallBack) throws RemoteException, OperationApplicationException
    {
        // Queues the pending operation if there is one, then a revision Put. The revision Put is
        // skipped when the calendar is deleted, when version is null, or when cal_sync1 already equals
        // version. For example, with version="7" and cal_sync1="7", only calendarOperation is queued.
        queue.enqueue(new PresentValues<Operation<CalendarContract.Calendars>>(
                calendarOperation,
                new Sieved<>(put -> !isDelete,
                        new Mapped<String, Operation<CalendarContract.Calendars>>(
                                revision -> new Put<>(snapshot, new Versioned(revision)),
                                new Sieved<>(syncValue -> !new Backed<>(snapshot.values().data("cal_sync1", syncValue::equals), false).value(), new NullSafe<>(version))))));
    }

}
