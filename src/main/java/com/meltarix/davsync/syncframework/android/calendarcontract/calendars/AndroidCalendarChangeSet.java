/*
 * Turns the local changes to one calendar's events into a tree transformation made of one
 * operation per group of event rows. Rows come from the calendar-scoped synced Events view and are
 * split three ways. The first group is deleted master events that have a server id, together with
 * their exceptions. The second is changed (dirty or deleted) rows that already have a server id,
 * and the third is changed rows that have none. New groups go through AndroidNewEventChangeSet,
 * synced groups through AndroidSyncedEventChangeSet, and deleted groups through
 * DeleteSubDirectoryOperation. Their commit callbacks enqueue the resulting provider writes on the
 * shared OperationsQueue.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.calendars;

import org.dmfs.android.contentpal.Operation;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.events.AndroidNewEventChangeSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.events.AndroidSyncedEventChangeSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.events.projections.FullEventProjection;
import com.meltarix.davsync.syncframework.contracts.calendars.Calendar;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.defaults.ApplyChangeSetOperation;
import com.meltarix.davsync.syncframework.defaults.BulkDelete;
import com.meltarix.davsync.syncframework.defaults.Case;
import com.meltarix.davsync.syncframework.defaults.Default;
import com.meltarix.davsync.syncframework.defaults.DeleteSubDirectoryOperation;
import com.meltarix.davsync.syncframework.defaults.IsDeleted;
import com.meltarix.davsync.syncframework.defaults.IsDirty;
import com.meltarix.davsync.syncframework.defaults.PutEventMeta;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.defaults.Switch;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.android.calendarpal.views.CalendarScoped;
import org.dmfs.android.calendarpal.views.Events;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.Projection;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.batches.Yieldable;
import org.dmfs.android.contentpal.operations.Delete;
import org.dmfs.android.contentpal.predicates.AllOf;
import org.dmfs.android.contentpal.predicates.AnyOf;
import org.dmfs.android.contentpal.predicates.In;
import org.dmfs.android.contentpal.predicates.IsNull;
import org.dmfs.android.contentpal.predicates.Not;
import org.dmfs.android.contentpal.projections.MultiProjection;
import org.dmfs.android.contentpal.rowsets.Frozen;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.android.contentpal.views.Sorted;
import org.dmfs.iterables.SingletonIterable;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.iterators.decorators.Serialized;
import org.dmfs.jems.comparator.decorators.By;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.decorators.Clustered;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.optional.adapters.FirstPresent;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;

public final class AndroidCalendarChangeSet implements ChangeSet<Calendar>
{
    /**
     * Narrow column set for the deleted-event queries: _ID finds exceptions through ORIGINAL_ID
     * and identifies the rows to delete, DELETED and SYNC_DATA2 select and key the deleted
     * masters.
     */
    public static final Projection<CalendarContract.Events> DELETED_EVENT_PROJECTION = new MultiProjection<>(
            CalendarContract.Events._ID,
            CalendarContract.Events.DELETED,
            CalendarContract.Events.SYNC_DATA2,
            CalendarContract.Events.SYNC_DATA1);

    /**
     * Calendar row that supplies this change set's id and scopes every event query.
     */
    public final RowSnapshot<CalendarContract.Calendars> calendarRow;
    /**
     * Queue shared with the event change sets; every commit callback appends its provider
     * operations here.
     */
    public final OperationsQueue queue;
    /**
     * Supplies the synced Events view that all queries read from.
     */
    public final SyncDecorator viewFactory;


    /**
     * Nothing is queried here; every query is built when treeTransformation is called.
     */
    public AndroidCalendarChangeSet(OperationsQueue queue, SyncDecorator viewFactory, RowSnapshot<CalendarContract.Calendars> calendarRow)
    {
        this.queue = queue;
        this.viewFactory = viewFactory;
        this.calendarRow = calendarRow;
    }


    @Override
    public Id<Calendar> id()
    {
        // Built the same way as AndroidCalendar.id, from the calendar's _SYNC_ID.
        return new StringId<>(Calendar.TYPE, calendarRow.values().data(CalendarContract.Calendars._SYNC_ID, p -> p).value());
    }


    @Override
    public TreeTransformation<Calendar> treeTransformation()
    {
        // All three groupings read from this one view, sorted by SYNC_DATA2 so rows of one server
        // id sit together for clustering. A deleted cluster keeps the first deleted master of a
        // server id and adds every row whose ORIGINAL_ID is one of the cluster's _IDs.
        // changedEvents then excludes all of those _IDs. Example: deleted master _ID 3 with
        // SYNC_DATA2 "x" and exception _ID 5 with ORIGINAL_ID 3 both land in the cluster for "x",
        // so 5 is not handled again as a changed row even if it is dirty.
        View<CalendarContract.Events> eventsView = new Sorted<>(
                CalendarContract.Events.SYNC_DATA2,
                new CalendarScoped(calendarRow, viewFactory.synced(Events::new)));

        // deleted synced master events, each cluster joined with the rows referring to it via ORIGINAL_ID
        Iterable<Iterable<RowSnapshot<CalendarContract.Events>>> deletedClusters = new Mapped<Iterable<RowSnapshot<CalendarContract.Events>>, Iterable<RowSnapshot<CalendarContract.Events>>>(
                cluster -> new Joined<RowSnapshot<CalendarContract.Events>>(
                        new SingletonIterable<>(new First<>(cluster).value()),
                        new Frozen<>(
                                new QueryRowSet<>(
                                        eventsView,
                                        DELETED_EVENT_PROJECTION,
                                        new In<>(CalendarContract.Events.ORIGINAL_ID,
                                                new Mapped<>(row -> row.values().data(CalendarContract.Events._ID, p -> p).value(), cluster))
                                )
                        )
                ),
                new Clustered<>(
                        new By<>(deletedEventRow -> deletedEventRow.values().data(CalendarContract.Events.SYNC_DATA2, p -> p).value()),
                        new Sieved<>(
                                deletedEventRow -> deletedEventRow.values().data(CalendarContract.Events.SYNC_DATA2, p -> p).isPresent(),
                                new Frozen<>(
                                        new QueryRowSet<>(
                                                eventsView,
                                                DELETED_EVENT_PROJECTION,
                                                new AllOf<>(
                                                        new IsNull<>(CalendarContract.Events.ORIGINAL_ID),
                                                        new IsDeleted())
                                        )
                                )
                        )
                )
        );

        // dirty or deleted events which are not handled by the deleted clusters
        Frozen<CalendarContract.Events> changedEvents = new Frozen<>(
                new QueryRowSet<>(
                        eventsView,
                        new FullEventProjection(),
                        new AllOf<>(
                                new Not<>(
                                        new In<>(
                                                CalendarContract.Events._ID,
                                                new Mapped<>(
                                                        row -> row.values().data(CalendarContract.Events._ID, p -> p).value(),
                                                        new Joined<>(deletedClusters)))),
                                new AnyOf<>(
                                        new IsDirty(),
                                        new IsDeleted())
                        )
                )
        );

        // Changed rows that already have a server id are grouped by SYNC_DATA2, so a dirty master
        // and a deleted exception sharing "y" form one group. New rows are instead keyed by
        // ORIGINAL_ID, falling back to _ID, so master _ID 7 and an exception with ORIGINAL_ID 7
        // both get key 7.
        Iterable<Iterable<RowSnapshot<CalendarContract.Events>>> syncedClusters = new Clustered<>(
                new By<>(row -> row.values().data(CalendarContract.Events.SYNC_DATA2, p -> p).value()),
                new Sieved<>(
                        row -> row.values().data(CalendarContract.Events.SYNC_DATA2, p -> p).isPresent(),
                        changedEvents
                )
        );

        // events without a server id, grouped by their master event
        Iterable<Iterable<RowSnapshot<CalendarContract.Events>>> newClusters = new Clustered<>(
                new By<>(row -> new FirstPresent<>(
                        row.values().data(CalendarContract.Events.ORIGINAL_ID, p -> p),
                        row.values().data(CalendarContract.Events._ID, p -> p)).value()),
                new Sieved<>(
                        row -> !row.values().data(CalendarContract.Events.SYNC_DATA2, p -> p).isPresent(),
                        changedEvents
                )
        );

        // Serialized runs the iterators in order: all new groups, then synced groups, then deleted
        // groups, each mapped to its operation as iteration reaches it. New groups pass "n/a"
        // where synced groups pass the first row's SYNC_DATA1. On commit they write PutEventMeta
        // with the callback's type tag and id for every row, as one Yieldable batch. Synced groups
        // on commit delete each row whose DELETED is "1" and write PutEventMeta to the rest; a
        // missing DELETED counts as not deleted. Deleted groups name the server event by the first
        // row's SYNC_DATA2 and on commit bulk delete the whole cluster, exceptions included.
        return new TreeTransformation.DelegatingTreeTransformation<>(
                new Serialized<>(
                        new org.dmfs.jems.iterator.decorators.Mapped<>(
                                group -> new ApplyChangeSetOperation<>(
                                        new AndroidNewEventChangeSet(
                                                queue,
                                                viewFactory,
                                                group),
                                        "n/a",
                                        new OnCommitCallback.OnCommit<Event>((typeTag, id) -> queue.enqueue(new Yieldable<>(new Mapped<>(row -> new PutEventMeta(row, typeTag, id), group))))
                                ),
                                newClusters.iterator()),
                        new org.dmfs.jems.iterator.decorators.Mapped<>(
                                group -> new ApplyChangeSetOperation<>(
                                        new AndroidSyncedEventChangeSet(
                                                queue,
                                                viewFactory,
                                                group
                                        ),
                                        group.iterator().next().values().data(CalendarContract.Events.SYNC_DATA1, p -> p).value(),
                                        new OnCommitCallback.OnCommit<Event>((typeTag, id) ->
                                                queue.enqueue(new Mapped<>(
                                                        new Switch<RowSnapshot<CalendarContract.Events>, Operation<CalendarContract.Events>>(
                                                                new Case<>(
                                                                        eventRow -> new Backed<>(eventRow.values().data(CalendarContract.Events.DELETED, deleted -> "1".equals(deleted)), false).value(),
                                                                        Delete::new
                                                                ),
                                                                new Default<>(eventRow -> new PutEventMeta(eventRow, typeTag, new NullSafe<>(id)))
                                                        ), group)))),
                                syncedClusters.iterator()),
                        new org.dmfs.jems.iterator.decorators.Mapped<>(
                                group -> new DeleteSubDirectoryOperation<>(
                                        new StringId<>(
                                                Event.TYPE,
                                                new First<>(
                                                        new Mapped<>(
                                                                eventRow -> eventRow.values().data(CalendarContract.Events.SYNC_DATA2, p -> p).value(),
                                                                group)).value()),
                                        new OnCommitCallback.OnCommit((typeTag, id) -> queue.enqueue(new BulkDelete(group)))
                                ),
                                deletedClusters.iterator())
                )
        );
    }

}
