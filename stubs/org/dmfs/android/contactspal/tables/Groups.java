// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.tables;

import android.provider.ContactsContract;

import org.dmfs.android.contentpal.tables.BaseTable;


public final class Groups extends BaseTable<ContactsContract.Groups>
{
    public Groups()
    {
        super(ContactsContract.Groups.CONTENT_URI);
    }
}
