// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.rowdata;

import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;


/** One text value; null clears the column. */
public final class CharSequenceRowData<T> implements RowData<T>
{
    private final String mKey;
    private final CharSequence mValue;


    public CharSequenceRowData(String key, CharSequence value)
    {
        mKey = key;
        mValue = value;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        return builder.withValue(mKey, mValue == null ? null : mValue.toString());
    }
}
