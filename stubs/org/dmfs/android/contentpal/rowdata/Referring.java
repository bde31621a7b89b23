// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.rowdata;

import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.TransactionContext;


/** Sets the foreign key column to the given row. */
public final class Referring<T> implements RowData<T>
{
    private final String mColumn;
    private final RowSnapshot<?> mRow;


    public Referring(String column, RowSnapshot<?> row)
    {
        mColumn = column;
        mRow = row;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        return transactionContext.resolved(mRow.reference()).builderWithReferenceData(transactionContext, builder, mColumn);
    }
}
