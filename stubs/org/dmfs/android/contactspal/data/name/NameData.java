// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.data.name;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;


public final class NameData implements RowData<ContactsContract.Data>
{
    private final CharSequence m_given;
    private final CharSequence m_middle;
    private final CharSequence m_family;


    public NameData(CharSequence given, CharSequence middle, CharSequence family)
    {
        m_given = given;
        m_middle = middle;
        m_family = family;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        return builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue("data2", m_given == null ? null : m_given.toString())
                .withValue("data5", m_middle == null ? null : m_middle.toString())
                .withValue("data3", m_family == null ? null : m_family.toString());
    }
}
