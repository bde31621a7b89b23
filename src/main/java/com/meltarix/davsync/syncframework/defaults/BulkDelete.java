package com.meltarix.davsync.syncframework.defaults;

import android.provider.CalendarContract;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Delete;
import org.dmfs.iterables.decorators.DelegatingIterable;
import org.dmfs.jems.iterable.decorators.Mapped;

/**
 * This is an fixed {@link Iterable} of {@link Operation}s that deletes events from the calendar provider.
 *
 */
public final class BulkDelete extends DelegatingIterable<Operation<CalendarContract.Events>>
{
    public BulkDelete(Iterable<RowSnapshot<CalendarContract.Events>> snapshots)
    {
        // Each snapshot turns lazily into one Delete, so iterating twice creates new operations
        // each time.
        super(new Mapped<>(Delete::new, snapshots));
    }
}
