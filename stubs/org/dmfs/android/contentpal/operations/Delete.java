// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.operations;

import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowReference;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Present;


public final class Delete<T> implements Operation<T>
{
    private final RowSnapshot<T> mRow;


    public Delete(RowSnapshot<T> row)
    {
        mRow = row;
    }


    @Override
    public Optional<RowReference<T>> reference()
    {
        return new Present<>(mRow.reference());
    }


    @Override
    public ContentProviderOperation.Builder contentOperationBuilder(TransactionContext transactionContext) throws UnsupportedOperationException
    {
        return transactionContext.resolved(mRow.reference()).deleteOperationBuilder(transactionContext);
    }
}
