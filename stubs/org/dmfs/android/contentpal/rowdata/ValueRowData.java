// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.rowdata;

import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;


/** One value of any type the provider takes. */
public final class ValueRowData<T> implements RowData<T>
{
    private final String mKey;
    private final Object mValue;


    public ValueRowData(String key, Object value)
    {
        mKey = key;
        mValue = value;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        return builder.withValue(mKey, mValue);
    }
}
