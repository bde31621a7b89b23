/*
 * Turns the Events rows of one synced event into a change set. The event id comes from the first
 * row, and each row becomes one tree operation on an instance. Rows flagged deleted become
 * deletions, rows carrying a _SYNC_ID become updates through a synced instance change set, and the
 * remaining rows become inserts through a new instance change set. The queue and decorator are
 * handed to every instance change set. The queue also receives the write that stores a new
 * instance's id on its row once that instance commits.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.events;

import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.AndroidNewInstanceChangeSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.AndroidSyncedInstanceChangeSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.Identified;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.defaults.ApplyChangeSetOperation;
import com.meltarix.davsync.syncframework.defaults.Case;
import com.meltarix.davsync.syncframework.defaults.Default;
import com.meltarix.davsync.syncframework.defaults.DeleteSubDirectoryOperation;
import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.defaults.InstanceId;
import com.meltarix.davsync.syncframework.model.TreeOperation;
import org.dmfs.jems.function.Function;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.defaults.Switch;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.iterables.SingletonIterable;
import org.dmfs.jems.iterator.decorators.Mapped;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.single.combined.Backed;

import static android.provider.CalendarContract.Events.DELETED;
import static android.provider.CalendarContract.Events.SYNC_DATA1;
import static android.provider.CalendarContract.Events.SYNC_DATA2;
import static android.provider.CalendarContract.Events._SYNC_ID;
import static java.lang.Boolean.FALSE;

/**
 * A {@link ChangeSet} for a synced Event.
 */
public final class AndroidSyncedEventChangeSet implements ChangeSet<Event>
{
    /**
     * Shared by every instance change set built here and by the commit callback of new instances,
     * so all their writes land in this one queue.
     */
    public final OperationsQueue queue;
    public final SyncDecorator viewFactory;
    /**
     * Rows of the event's instances; the first one supplies the event id and each one yields one
     * tree operation.
     */
    public final Iterable<RowSnapshot<Events>> instanceRows;


    public AndroidSyncedEventChangeSet(final OperationsQueue queue, final SyncDecorator viewFactory,
        final Iterable<RowSnapshot<Events>> instanceRows)
    {
        this.queue = queue;
        this.viewFactory = viewFactory;
        this.instanceRows = instanceRows;
    }


    @Override
    public Id<Event> id()
    {
        // Reads SYNC_DATA2 from the first row only, so every row is expected to carry the same
        // value there; when that column has no value the id falls back to the empty string.
        return new StringId<>(Event.TYPE, new Backed<>(new First<>(instanceRows).value().values().data(SYNC_DATA2, value ->value), "").value());
    }


    @Override
    public TreeTransformation<Event> treeTransformation()
    {
        // Each row of instanceRows is mapped to one TreeOperation. A row whose DELETED reads
        // exactly "1" becomes a delete of the instance subtree under that row's InstanceId; a
        // missing DELETED counts as FALSE, and this case is listed before the _SYNC_ID case. A row
        // with a _SYNC_ID becomes an update carrying the version from SYNC_DATA1, or "" when that
        // is absent. Any other row becomes an insert under the fixed version "n/a", whose commit
        // callback enqueues a Put on the same row that writes the committed id through Identified.
        return new TreeTransformation.DelegatingTreeTransformation<>(new Mapped<>(new Switch<RowSnapshot<Events>, TreeOperation<Event>>(
            new Case<RowSnapshot<Events>, TreeOperation<Event>>(
                row -> new Backed<>(row.values().data(DELETED, "1"::equals), FALSE).value(),
                (Function<RowSnapshot<Events>, TreeOperation<Event>>) row -> new DeleteSubDirectoryOperation<>(new InstanceId(row))),
            new Case<RowSnapshot<Events>, TreeOperation<Event>>(
                row -> row.values().data(_SYNC_ID, value -> value).isPresent(),
                (Function<RowSnapshot<Events>, TreeOperation<Event>>) row -> new ApplyChangeSetOperation<>(new AndroidSyncedInstanceChangeSet(queue, viewFactory, row),
                    new Backed<>(row.values().data(SYNC_DATA1, value -> value), "").value())),
            new Default<RowSnapshot<Events>, TreeOperation<Event>>(
                (Function<RowSnapshot<Events>, TreeOperation<Event>>) row -> new ApplyChangeSetOperation<>(new AndroidNewInstanceChangeSet(queue, viewFactory, row), "n/a",
                    new OnCommitCallback.OnCommit<Instance>((id, etag) -> queue.enqueue(new SingletonIterable<>(new Put<>(row, new Identified(id)))))))),
            instanceRows.iterator()));
    }
}
