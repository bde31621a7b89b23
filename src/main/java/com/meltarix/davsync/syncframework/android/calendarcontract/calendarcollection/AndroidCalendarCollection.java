/*
 * Presents the calendars of one Android account as the directories of the calendar collection
 * tree, and holds no entities of its own. Reads query the Calendars view, wrapped by the sync
 * decorator, with CALENDAR_PROJECTION, and wrap each row in an AndroidCalendar. Writes go through
 * transactions: each call builds one AndroidCalendarCollectionEditor on the shared queue, account
 * and decorator, and every transaction it yields applies one tree operation to that editor.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.calendarcollection;

import android.accounts.Account;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.calendars.AndroidCalendar;
import com.meltarix.davsync.syncframework.contracts.calendars.Calendar;
import com.meltarix.davsync.syncframework.contracts.calendars.CalendarCollection;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Transaction;
import com.meltarix.davsync.syncframework.model.TreeTransformation;
import com.meltarix.davsync.syncframework.model.Type;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.dmfs.android.calendarpal.views.Calendars;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.predicates.AccountEq;
import org.dmfs.android.contentpal.predicates.EqArg;
import org.dmfs.android.contentpal.projections.MultiProjection;
import org.dmfs.android.contentpal.rowsets.Frozen;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.android.contentpal.views.Sorted;
import org.dmfs.iterators.EmptyIterator;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.optional.decorators.Mapped;

public final class AndroidCalendarCollection implements CalendarCollection
{
    /**
     * Columns read for every calendar handed to AndroidCalendar; _SYNC_ID is also the key by which
     * calendars are found and sorted.
     */
    public final static MultiProjection<CalendarContract.Calendars> CALENDAR_PROJECTION = new MultiProjection<>(
            CalendarContract.Calendars._SYNC_ID,
            CalendarContract.Calendars.NAME,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_COLOR,
            CalendarContract.Calendars.OWNER_ACCOUNT,
            CalendarContract.Calendars.CAL_SYNC1,
            CalendarContract.Calendars.CAL_SYNC2
    );

    public final OperationsQueue queue;
    public final Account account;
    public final SyncDecorator syncDecorator;


    public AndroidCalendarCollection(SyncDecorator syncDecorator, OperationsQueue queue, Account account)
    {
        this.syncDecorator = syncDecorator;
        this.queue = queue;
        this.account = account;
    }


    @Override
    public String version()
    {
        // A fixed version, the same "none" that AndroidCalendarCollectionChangeSet passes as the
        // expected version.
        return "none";
    }


    @Override
    public <V> boolean contains(Id<V> id)
    {
        throw new UnsupportedOperationException("contains is not implemented yet");
    }


    @Override
    public <V> Entity<V> entity(Id<V> id) throws NoSuchElementException
    {
        throw new NoSuchElementException("AndroidCalendarCollection maintains no entities.");
    }


    @Override
    public <V> Iterator<? extends Entity<V>> entities(Type<V> type)
    {
        return EmptyIterator.instance();
    }


    @Override
    public <V> Directory<V> directory(Id<V> id) throws NoSuchElementException
    {
        // Only calendar ids are resolved: the first row whose _SYNC_ID equals id.toString()
        // becomes an AndroidCalendar, and value() on the empty optional throws
        // NoSuchElementException when no row matches.
        if (Calendar.TYPE.equals(id.type()))
        {
            return (Directory<V>) new Mapped<>(
                    calendar -> new AndroidCalendar(syncDecorator, calendar),
                    new First<>(
                            new QueryRowSet<>(
                                    syncDecorator.synced(Calendars::new),
                                    CALENDAR_PROJECTION,
                                    new EqArg<>(CalendarContract.Calendars._SYNC_ID, id.toString())
                            )
                    )).value();
        }
        throw new NoSuchElementException(String.format("No directory of type %s present", id.type()));
    }


    @Override
    public <V> Iterator<? extends Directory<V>> directories(Type<V> type)
    {
        // Returns this account's calendars sorted by _SYNC_ID; Frozen takes the query result once,
        // so the returned iterator runs over a fixed set of rows. Any other type yields an empty
        // iterator.
        if (Calendar.TYPE.equals(type))
        {
            return (Iterator) new org.dmfs.jems.iterable.decorators.Mapped<>(
                    calendar -> new AndroidCalendar(syncDecorator, calendar),
                    new Frozen<>(
                            new QueryRowSet<>(
                                    new Sorted<>(
                                            CalendarContract.Calendars._SYNC_ID,
                                            syncDecorator.synced(Calendars::new)
                                    ),
                                    CALENDAR_PROJECTION,
                                    new AccountEq<>(account)
                            )
                    )
            ).iterator();
        }
        return EmptyIterator.instance();
    }


    @Override
    public Iterator<Transaction> transactions(TreeTransformation<CalendarCollection> operation)
    {
        // One editor serves all transactions of this operation, so its cache of new calendar rows
        // lets a later operation edit a calendar that an earlier one created.
        AndroidCalendarCollectionEditor editor = new AndroidCalendarCollectionEditor(queue, account, syncDecorator);
        // Each transaction runs its tree operation on the editor only when it is executed, and the
        // operations are mapped lazily as the iterator advances.
        return new org.dmfs.jems.iterator.decorators.Mapped<>(treeOperation -> () -> treeOperation.apply(editor), operation);
    }


    @Override
    public Id<CalendarCollection> id()
    {
        return CalendarCollection.ID;
    }


    @Override
    public Iterator<Id<?>> iterator()
    {
        throw new UnsupportedOperationException("Iteration is not implemented yet");
    }
}
