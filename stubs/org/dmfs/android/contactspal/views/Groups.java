// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.views;

import android.content.ContentProviderClient;
import android.provider.ContactsContract;

import org.dmfs.android.contentpal.views.BaseView;
import org.dmfs.android.contentpal.views.DelegatingView;


public final class Groups extends DelegatingView<ContactsContract.Groups>
{
    public Groups(ContentProviderClient client)
    {
        super(new BaseView<>(client, new org.dmfs.android.contactspal.tables.Groups()));
    }
}
