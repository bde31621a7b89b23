// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.operations;

import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.RowReference;
import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.android.contentpal.UriParams;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Absent;


/** Writes the data into all rows of the table that match the predicate. */
public final class BulkUpdate<T> implements Operation<T>
{
    private final Table<T> mTable;
    private final RowData<T> mData;
    private final Predicate<? super T> mPredicate;


    public BulkUpdate(Table<T> table, RowData<T> data, Predicate<? super T> predicate)
    {
        mTable = table;
        mData = data;
        mPredicate = predicate;
    }


    @Override
    public Optional<RowReference<T>> reference()
    {
        return Absent.absent();
    }


    @Override
    public ContentProviderOperation.Builder contentOperationBuilder(TransactionContext transactionContext) throws UnsupportedOperationException
    {
        return mData.updatedBuilder(transactionContext, mTable.updateBuilder(UriParams.EMPTY, mPredicate, transactionContext));
    }
}
