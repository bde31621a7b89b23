/*
 * Turns the provider rows of a locally created event into a change set for upload. Its id is the
 * first row's uid2445 value with ".ics" appended. Its tree transformation applies one
 * AndroidNewInstanceChangeSet per row. When an instance change set commits, a Put writes the
 * committed instance id into that same row through Identified row data.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.events;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.AndroidNewInstanceChangeSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.Identified;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.defaults.ApplyChangeSetOperation;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.jems.iterable.elementary.Seq;
import org.dmfs.jems.iterator.decorators.Mapped;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.single.combined.Backed;

public final class AndroidNewEventChangeSet implements ChangeSet<Event>
{

    public final SyncDecorator viewFactory;
    public final OperationsQueue queue;
    public final Iterable<RowSnapshot<CalendarContract.Events>> instanceRows;

    public AndroidNewEventChangeSet(OperationsQueue queue, SyncDecorator viewFactory,
                                    Iterable<RowSnapshot<CalendarContract.Events>> instanceRows)
    {
        this.queue = queue;
        this.viewFactory = viewFactory;
        this.instanceRows = instanceRows;
    }


    @Override
    public Id<Event> id()
    {
        // For example, a first row whose uid2445 is "abc" gives the id "abc.ics", and a row
        // without that column gives ".ics". The row iterable must not be empty.
        return new StringId<>(Event.TYPE,
                new Backed<>(new First<>(instanceRows).value().values().data("uid2445", s -> s), "").value() + ".ics");
    }


    @Override
    public TreeTransformation<Event> treeTransformation()
    {
        // A fresh row iterator is taken on each call, and each row becomes one
        // ApplyChangeSetOperation. Its commit callback queues a Put on that exact row, so every
        // instance's id lands back on the row it came from.
        return new TreeTransformation.DelegatingTreeTransformation<Event>(
                new Mapped<>(e -> new ApplyChangeSetOperation<>(
                        new AndroidNewInstanceChangeSet(queue, viewFactory, e),
                        "*",
                        new OnCommitCallback.OnCommit((i, c) -> queue.enqueue(
                                new Seq<>(
                                        new Put<>(e, new Identified((Id<Instance>) i)))))),
                        instanceRows.iterator()));
    }
}
