// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.operations;

import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.RowReference;
import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.android.contentpal.references.VirtualRowReference;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Present;


/** Inserts a new row with the data. */
public final class Insert<T> implements Operation<T>
{
    private final RowReference<T> mReference;
    private final RowData<T> mData;


    public Insert(Table<T> table, RowData<T> data)
    {
        mReference = new VirtualRowReference<>(table);
        mData = data;
    }


    @Override
    public Optional<RowReference<T>> reference()
    {
        return new Present<>(mReference);
    }


    @Override
    public ContentProviderOperation.Builder contentOperationBuilder(TransactionContext transactionContext) throws UnsupportedOperationException
    {
        return mData.updatedBuilder(transactionContext, transactionContext.resolved(mReference).putOperationBuilder(transactionContext));
    }
}
