// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.rowdata;

import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.Projection;
import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.android.contentpal.TransactionContext;


/** Copies the projected columns of a row snapshot. */
public final class SnapshotRowData<T> implements RowData<T>
{
    private final Projection<? super T> mProjection;
    private final RowDataSnapshot<? extends T> mData;


    public SnapshotRowData(Projection<? super T> projection, RowDataSnapshot<? extends T> data)
    {
        mProjection = projection;
        mData = data;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        for (String column : mProjection.toArray())
        {
            builder.withValue(column, mData.data(column, s -> s).isPresent() ? mData.data(column, s -> s).value() : null);
        }
        return builder;
    }
}
