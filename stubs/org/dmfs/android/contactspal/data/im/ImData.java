// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.data.im;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;


public final class ImData implements RowData<ContactsContract.Data>
{
    private final CharSequence m_address;
    private final int m_protocol;


    public ImData(CharSequence address, int protocol)
    {
        m_address = address;
        m_protocol = protocol;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        return builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)
                .withValue("data1", m_address == null ? null : m_address.toString())
                .withValue("data5", m_protocol);
    }
}
