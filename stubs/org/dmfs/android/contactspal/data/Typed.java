// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.data;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;


/** The data with its type (data2). */
public final class Typed implements RowData<ContactsContract.Data>
{
    private final int mType;
    private final RowData<ContactsContract.Data> mDelegate;


    public Typed(int type, RowData<ContactsContract.Data> delegate)
    {
        mType = type;
        mDelegate = delegate;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        return mDelegate.updatedBuilder(transactionContext, builder).withValue("data2", mType);
    }
}
