// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.operations;

import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.RowReference;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Present;


/** Writes the data into the row: inserts a virtual row, updates a stored one. */
public final class Put<T> implements Operation<T>
{
    private final RowSnapshot<T> mRow;
    private final RowData<T> mData;


    public Put(RowSnapshot<T> row)
    {
        this(row, (transactionContext, builder) -> builder);
    }


    public Put(RowSnapshot<T> row, RowData<T> data)
    {
        mRow = row;
        mData = data;
    }


    @Override
    public Optional<RowReference<T>> reference()
    {
        return new Present<>(mRow.reference());
    }


    @Override
    public ContentProviderOperation.Builder contentOperationBuilder(TransactionContext transactionContext) throws UnsupportedOperationException
    {
        return mData.updatedBuilder(transactionContext, transactionContext.resolved(mRow.reference()).putOperationBuilder(transactionContext));
    }
}
