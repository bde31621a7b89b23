/*
 * Builds the change set of the whole calendar collection by delegating to one
 * AndroidCalendarChangeSet per local calendar row. The transformation is a lazy mapping over a
 * query of the Calendars view, wrapped by the sync decorator, that reads only _ID and _SYNC_ID and
 * uses an AnyOf predicate given no arguments.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.calendarcollection;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.calendars.AndroidCalendarChangeSet;
import com.meltarix.davsync.syncframework.contracts.calendars.CalendarCollection;
import com.meltarix.davsync.syncframework.defaults.ApplyChangeSetOperation;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeOperation;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.android.calendarpal.views.Calendars;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowSet;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.predicates.AnyOf;
import org.dmfs.android.contentpal.projections.MultiProjection;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.jems.iterator.decorators.Mapped;

public final class AndroidCalendarCollectionChangeSet implements ChangeSet<CalendarCollection>
{

    public final OperationsQueue queue;
    public final SyncDecorator syncDecorator;


    public AndroidCalendarCollectionChangeSet(OperationsQueue queue, SyncDecorator syncDecorator)
    {
        this.queue = queue;
        this.syncDecorator = syncDecorator;
    }


    @Override
    public Id<CalendarCollection> id()
    {
        return CalendarCollection.ID;
    }


    @Override
    public TreeTransformation<CalendarCollection> treeTransformation()
    {
        // The query's iterator is requested within this method, so each call yields a fresh pass
        // over the rows.
        RowSet<CalendarContract.Calendars> calendars = new QueryRowSet<>(syncDecorator.synced(Calendars::new),
                new MultiProjection<>(
                        CalendarContract.Calendars._ID,
                        CalendarContract.Calendars._SYNC_ID
                ),
                new AnyOf<>()
        );
        // Each row becomes an ApplyChangeSetOperation with expected version "none", the value that
        // AndroidCalendarCollection.version() returns. Operations are created one at a time as the
        // transformation's iterator advances, and every calendar change set shares this object's
        // queue and decorator.
        return new TreeTransformation.DelegatingTreeTransformation<CalendarCollection>(
                new Mapped<RowSnapshot<CalendarContract.Calendars>, TreeOperation<CalendarCollection>>(
                        localNode -> new ApplyChangeSetOperation<>(
                                new AndroidCalendarChangeSet(queue, syncDecorator, localNode),
                                "none"
                        ),
                        calendars.iterator())
        );
    }
}
