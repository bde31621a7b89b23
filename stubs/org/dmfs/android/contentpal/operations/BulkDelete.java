// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.operations;

import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.RowReference;
import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.android.contentpal.UriParams;
import org.dmfs.android.contentpal.predicates.AllOf;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Absent;


/** Deletes all rows of the table that match the predicate (all rows without one). */
public final class BulkDelete<T> implements Operation<T>
{
    private final Table<T> mTable;
    private final Predicate<? super T> mPredicate;


    public BulkDelete(Table<T> table)
    {
        this(table, new AllOf<T>());
    }


    public BulkDelete(Table<T> table, Predicate<? super T> predicate)
    {
        mTable = table;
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
        return mTable.deleteBuilder(UriParams.EMPTY, mPredicate, transactionContext);
    }
}
