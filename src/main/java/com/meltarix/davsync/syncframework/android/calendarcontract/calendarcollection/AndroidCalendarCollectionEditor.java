/*
 * Edits the calendars of one account for tree operations on the calendar collection. subtreeEditor
 * hands out an ExistingCalendarEditor when a calendar with the requested sync id is stored.
 * Otherwise it hands out a NewCalendarEditor on a virtual row that is cached by id, so every call
 * for that id works on the same new calendar. The collection itself takes no entity edits, and
 * commit writes nothing: it only reports the collection id and the expected version to the
 * callback.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.calendarcollection;

import android.accounts.Account;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.calendars.ExistingCalendarEditor;
import com.meltarix.davsync.syncframework.android.calendarcontract.calendars.NewCalendarEditor;
import com.meltarix.davsync.syncframework.contracts.calendars.Calendar;
import com.meltarix.davsync.syncframework.contracts.calendars.CalendarCollection;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.util.HashMap;
import java.util.Map;

import org.dmfs.android.calendarpal.views.Calendars;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.predicates.EqArg;
import org.dmfs.android.contentpal.projections.MultiProjection;
import org.dmfs.android.contentpal.rowsets.Frozen;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.android.contentpal.rowsnapshots.VirtualRowSnapshot;
import org.dmfs.android.contentpal.views.AccountScoped;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.single.combined.Backed;

import timber.log.Timber;

public final class AndroidCalendarCollectionEditor implements TreeEditor<CalendarCollection>
{
    /**
     * Virtual rows of calendars created through this editor, keyed by their id. Entries are never
     * removed, so they last as long as the editor, which AndroidCalendarCollection.transactions
     * shares across one operation.
     */
    public final Map<Id<?>, RowSnapshot<CalendarContract.Calendars>> newCalendarRows = new HashMap<>();
    public final OperationsQueue queue;

    public final Account account;
    public final SyncDecorator syncDecorator;


    public AndroidCalendarCollectionEditor(OperationsQueue queue, Account account, SyncDecorator syncDecorator)
    {
        this.queue = queue;
        this.account = account;
        this.syncDecorator = syncDecorator;
    }


    public Id<CalendarCollection> id()
    {
        return CalendarCollection.ID;
    }


    @Override
    public void delete()
    {
        throw new UnsupportedOperationException("Can't delete the entire calendar collection");
    }


    /**
     * Only calendar subtrees live below the collection, so any entity edit is rejected.
     */
    @Override
    public <V> void deleteEntity(Id<V> id)
    {
        throw new UnsupportedOperationException("Calendar collections don't maintain entities");
    }


    @Override
    public void deleteEntity(HashId id)
    {
        throw new UnsupportedOperationException("Calendar collections don't maintain entities");
    }


    @Override
    public <V> void putEntity(Entity<V> entity)
    {
        throw new UnsupportedOperationException("Calendar collections don't maintain entities");
    }


    @SuppressWarnings("unchecked")
    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> id)
    {
        if (Calendar.TYPE.equals(id.type()))
        {
            // A calendar created by an earlier call is edited through its cached virtual row and
            // is not looked up again. Otherwise an account-scoped query that requests no columns
            // takes the first calendar whose _SYNC_ID equals id.toString() and wraps it in an
            // ExistingCalendarEditor; Backed calls the fallback below only when that query finds
            // nothing.
            if (newCalendarRows.containsKey(id))
            {
                return (TreeEditor<V>) new NewCalendarEditor(queue, syncDecorator, (Id) id, newCalendarRows.get(id));
            }
            else
            {
                //@formatter:off
                return (TreeEditor<V>) new Backed<>(
                        new Mapped<>(
                                calendar -> new ExistingCalendarEditor(queue, syncDecorator, calendar),
                                new First<>(
                                        new Frozen<>(
                                                new QueryRowSet<>(
                                                        syncDecorator.synced(p -> new AccountScoped<>(account, new Calendars(p))),
                                                        new MultiProjection<>(),
                                                        new EqArg<>(CalendarContract.Calendars._SYNC_ID, id.toString())
                                                )
                                        )
                                )
                        ),
                        () -> {
                            // no such calendar yet, remember the new row so later calls edit the same calendar
                            VirtualRowSnapshot<CalendarContract.Calendars> row = new VirtualRowSnapshot<>(
                                    syncDecorator.synced(
                                            new org.dmfs.android.contentpal.tables.AccountScoped<>(account, new org.dmfs.android.calendarpal.tables.Calendars()))
                            );
                            newCalendarRows.put(id, row);
                            // The map and this editor hold the same row, so editors returned later
                            // for this id build on it instead of creating a second calendar.
                            return new NewCalendarEditor(queue, syncDecorator, (Id) id, row);
                        }).value();
                //@formatter:on
            }
        }
        Timber.wtf("Editing anything but calendars is not supported");
        return null;
    }


    @Override
    public void commit(String expectedVersion, OnCommitCallback<CalendarCollection> callback)
            throws EditorException, RemoteException, OperationApplicationException
    {
        // A null callback is allowed and makes commit do nothing; expectedVersion is passed on
        // unchecked.
        if (callback != null)
        {
            callback.onCommit(id(), expectedVersion);
        }
    }
}
