/*
 * Prepares the device's calendar provider for a sync and shares one operations queue with the
 * collection and change set it hands out. prepare first queues a UID update for each synced master
 * event without one. It then copies uid2445, sync_data2 and sync_data1 from synced master events
 * onto their overrides that still lack sync_data2, and flushes the queue. Writes made later
 * through the directory and change set go into the same queue and are applied when commit flushes
 * it.
 */
package com.meltarix.davsync.syncservice.caldav;

import org.dmfs.jems.optional.Optional;
import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.calendarcollection.AndroidCalendarCollection;
import com.meltarix.davsync.syncframework.android.calendarcontract.calendarcollection.AndroidCalendarCollectionChangeSet;
import com.meltarix.davsync.syncframework.contracts.calendars.CalendarCollection;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncservice.SyncSource;
import com.meltarix.davsync.syncservice.utils.AndroidSyncDecorator;
import com.meltarix.davsync.syncservice.utils.MapCollected;
import com.meltarix.davsync.syncservice.utils.contentpal.UpdateUidOperation;

import java.util.HashSet;
import java.util.Map;

import org.dmfs.android.calendarpal.views.Events;
import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.Projection;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.batches.Yieldable;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.predicates.AllOf;
import org.dmfs.android.contentpal.predicates.IdIn;
import org.dmfs.android.contentpal.predicates.IsNull;
import org.dmfs.android.contentpal.predicates.NotNull;
import org.dmfs.android.contentpal.projections.MultiProjection;
import org.dmfs.android.contentpal.queues.BasicOperationsQueue;
import org.dmfs.android.contentpal.rowdata.SnapshotRowData;
import org.dmfs.android.contentpal.rowsets.Frozen;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.android.syncstate.SyncState;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.optional.adapters.MapEntry;
import org.dmfs.jems.single.elementary.Collected;

public final class CalendarContractSource implements SyncSource<CalendarCollection>
{
    /**
     * Master events are the rows without original_id; this predicate picks those that also have no
     * uid2445.
     */
    public static final Predicate<CalendarContract.Events> MASTER_EVENTS_WITHOUT_UID_PREDICATE = new AllOf<>( //
        new IsNull<>("uid2445"), //
        new IsNull<>("original_id"));
    /**
     * Overrides point at their master through original_id; an empty sync_data2 marks one that has
     * not yet received the master's sync values.
     */
    public static final Predicate<CalendarContract.Events> UNSYNCED_OVERRIDES_PREDICATE = new AllOf<>( //
        new NotNull<>("original_id"), //
        new IsNull<>("sync_data2"));
    /**
     * The columns prepare copies from a master event onto its overrides.
     */
    public static final Projection<CalendarContract.Events> OVERRIDE_VALE_COPY_PROJECTION = new MultiProjection<>("uid2445", "sync_data2", "sync_data1");

    public final SyncDecorator syncDecorator;
    public final OperationsQueue queue;
    public final Account account;

    public CalendarContractSource(ContentProviderClient contentProviderClient, Account account)
    {
        this.account = account;
        this.queue = new BasicOperationsQueue(contentProviderClient, 1024 * 256);
        this.syncDecorator = new AndroidSyncDecorator(account, contentProviderClient);
    }

    @Override
    public boolean prepare(Context context, SyncState syncState, Bundle extras, SyncResult syncResult) throws RemoteException, OperationApplicationException
    {
        // Only _id is projected; each matching row becomes an UpdateUidOperation for this account,
        // queued as one yieldable batch.
        this.queue.enqueue(new Yieldable<>(
            new Mapped<>( //
                row -> new UpdateUidOperation(this.account, row),
                new QueryRowSet<>( //
                    this.syncDecorator.synced(Events::new), //
                    new MultiProjection<CalendarContract.Events>("_id"), //
                    MASTER_EVENTS_WITHOUT_UID_PREDICATE))));

        // Frozen, so collecting the master ids and building the updates both work on the same
        // override rows.
        final Iterable<RowSnapshot<CalendarContract.Events>> overrides = new Frozen<>( //
            new QueryRowSet<>( //
                this.syncDecorator.synced(Events::new),
                new MultiProjection<CalendarContract.Events>("_id", "original_id"), //
                UNSYNCED_OVERRIDES_PREDICATE));

        // Keys each master's string _id to its uid and sync columns, limited to masters of the
        // overrides above that have sync_data2 themselves. For overrides with original_id 7 and 9,
        // IdIn gets {7, 9}; if only master 7 has sync_data2, the map holds only key "7".
        final Map<String, RowSnapshot<CalendarContract.Events>> masterSnapshots = new MapCollected<>( //
            snapshot -> snapshot.values().data("_id", s -> s).value(), //
            new QueryRowSet<>( //
                this.syncDecorator.synced(Events::new), //
                new MultiProjection<CalendarContract.Events>("_id", "uid2445", "sync_data2", "sync_data1"), //
                new AllOf<>( //
                    new IdIn<>(new Collected<>(HashSet::new, new Mapped<>(snapshot -> snapshot.values().data("original_id", Long::parseLong).value(), overrides)).value()), //
                    new NotNull<>("sync_data2")))).value();

        // Each override looks up its master by its original_id string, which matches the string
        // _id keys. A found master yields a Put of the three copied columns onto the override, and
        // PresentValues drops overrides whose master is not in the map, so in the example override
        // 9 stays unchanged.
        this.queue.enqueue(new Yieldable<>( //
            new PresentValues<>( //
                new Mapped<RowSnapshot<CalendarContract.Events>, Optional<Operation>>( //
                    snapshot ->
                        new org.dmfs.jems.optional.decorators.Mapped<RowSnapshot<CalendarContract.Events>, Operation>(
                            masterSnapshot -> (Operation) new Put<>( //
                                snapshot, //
                                new SnapshotRowData<>(OVERRIDE_VALE_COPY_PROJECTION, masterSnapshot.values())),
                            new MapEntry<>(masterSnapshots, snapshot.values().data("original_id", s -> s).value())),
                    overrides)
            )
        ));

        // Applies the UID and override updates within prepare instead of leaving them for commit.
        this.queue.flush();

        return true;
    }

    @Override
    public void commit() throws RemoteException, OperationApplicationException
    {
        // Applies the writes that the directory and change set queued during the sync.
        this.queue.flush();
    }

    @Override
    public Directory<CalendarCollection> directory(SyncState syncState)
    {
        return new AndroidCalendarCollection(this.syncDecorator, this.queue, this.account);
    }

    @Override
    public ChangeSet<CalendarCollection> changeSet(Directory<CalendarCollection> directory, SyncState syncState)
    {
        // Shares the directory's queue, so its writes are also applied by commit.
        return new AndroidCalendarCollectionChangeSet(this.queue, this.syncDecorator);
    }

    @Override
    public void cleanup(SyncState syncState)
    {
        // nothing to do
    }
}
