// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.data.organization;

import android.provider.ContactsContract;

import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;


public final class CompanyData extends DelegatingRowData<ContactsContract.Data>
{
    public CompanyData(CharSequence company)
    {
        super(new Composite<ContactsContract.Data>(
                new CharSequenceRowData<>(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE),
                new CharSequenceRowData<>("data1", company)));
    }
}
