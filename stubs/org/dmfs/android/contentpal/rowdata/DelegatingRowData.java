// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.rowdata;

import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;


public abstract class DelegatingRowData<T> implements RowData<T>
{
    private final RowData<T> mDelegate;


    public DelegatingRowData(RowData<T> delegate)
    {
        mDelegate = delegate;
    }


    @Override
    public final ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        return mDelegate.updatedBuilder(transactionContext, builder);
    }
}
