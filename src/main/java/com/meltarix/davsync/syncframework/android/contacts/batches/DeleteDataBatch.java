/*
 * Turns each data row snapshot into a Delete operation for that row, one per snapshot in the same
 * order, mapped lazily when the batch is iterated.
 */
package com.meltarix.davsync.syncframework.android.contacts.batches;

import android.provider.ContactsContract.Data;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Delete;
import org.dmfs.iterables.decorators.DelegatingIterable;
import org.dmfs.jems.iterable.decorators.Mapped;

public final class DeleteDataBatch extends DelegatingIterable<Operation<Data>>
{
    public DeleteDataBatch(Iterable<? extends RowSnapshot<Data>> data)
    {
        super(new Mapped<>(Delete::new, data));
    }
}
