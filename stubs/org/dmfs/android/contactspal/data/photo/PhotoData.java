// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.data.photo;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;


public final class PhotoData implements RowData<ContactsContract.Data>
{
    private final byte[] m_photo;


    public PhotoData(byte[] photo)
    {
        m_photo = photo;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        return builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                .withValue("data15", m_photo);
    }
}
