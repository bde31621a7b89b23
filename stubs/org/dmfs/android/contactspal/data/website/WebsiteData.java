// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.data.website;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;


public final class WebsiteData implements RowData<ContactsContract.Data>
{
    private final CharSequence m_url;


    public WebsiteData(CharSequence url)
    {
        m_url = url;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        return builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                .withValue("data1", m_url == null ? null : m_url.toString());
    }
}
