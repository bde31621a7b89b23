// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.data.name;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;


public final class SuffixData implements RowData<ContactsContract.Data>
{
    private final CharSequence m_suffix;


    public SuffixData(CharSequence suffix)
    {
        m_suffix = suffix;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        return builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue("data6", m_suffix == null ? null : m_suffix.toString());
    }
}
