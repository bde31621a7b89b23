// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.data.organization;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.android.contentpal.rowdata.Composite;


/** A work organization with the given values. */
public final class WorkOrganization implements RowData<ContactsContract.Data>
{
    private final RowData<ContactsContract.Data> mDelegate;


    public WorkOrganization(Iterable<? extends RowData<ContactsContract.Data>> delegates)
    {
        mDelegate = new Composite<>(delegates);
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        return mDelegate.updatedBuilder(transactionContext, builder)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                .withValue("data2", ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
    }
}
