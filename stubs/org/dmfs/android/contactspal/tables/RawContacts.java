// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.tables;

import android.provider.ContactsContract;

import org.dmfs.android.contentpal.tables.BaseTable;


public final class RawContacts extends BaseTable<ContactsContract.RawContacts>
{
    public RawContacts()
    {
        super(ContactsContract.RawContacts.CONTENT_URI);
    }
}
