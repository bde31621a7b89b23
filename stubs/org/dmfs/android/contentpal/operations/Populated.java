// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.operations;

import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.RowReference;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.jems.optional.Optional;


/** Adds the data to the operation. */
public final class Populated<T> implements Operation<T>
{
    private final RowData<T> mData;
    private final Operation<T> mDelegate;


    public Populated(RowData<T> data, Operation<T> delegate)
    {
        mData = data;
        mDelegate = delegate;
    }


    @Override
    public Optional<RowReference<T>> reference()
    {
        return mDelegate.reference();
    }


    @Override
    public ContentProviderOperation.Builder contentOperationBuilder(TransactionContext transactionContext) throws UnsupportedOperationException
    {
        return mData.updatedBuilder(transactionContext, mDelegate.contentOperationBuilder(transactionContext));
    }
}
