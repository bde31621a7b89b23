// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.data.membership;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;


public final class GroupMembershipData implements RowData<ContactsContract.Data>
{
    private final CharSequence m_groupSourceId;


    public GroupMembershipData(CharSequence groupSourceId)
    {
        m_groupSourceId = groupSourceId;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        return builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
                .withValue("group_sourceid", m_groupSourceId == null ? null : m_groupSourceId.toString());
    }
}
