// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.TransactionContext;


/** Rows whose foreign key column refers to the given row. */
public final class ReferringTo<T> implements Predicate<T>
{
    private final String mColumn;
    private final RowSnapshot<?> mRow;


    public ReferringTo(String column, RowSnapshot<?> row)
    {
        mColumn = column;
        mRow = row;
    }


    @Override
    public CharSequence selection(TransactionContext transactionContext)
    {
        return transactionContext.resolved(mRow.reference()).predicate(transactionContext, mColumn).selection(transactionContext);
    }


    @Override
    public Iterable<String> arguments(TransactionContext transactionContext)
    {
        return transactionContext.resolved(mRow.reference()).predicate(transactionContext, mColumn).arguments(transactionContext);
    }
}
