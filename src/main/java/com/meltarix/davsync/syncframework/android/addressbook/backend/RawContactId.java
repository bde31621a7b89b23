/*
 * Derives a contact Id from a raw contact row, using the row's source id as a URI id when present
 * and otherwise its SYNC2 value as a string id.
 */
package com.meltarix.davsync.syncframework.android.addressbook.backend;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.defaults.UriId;
import com.meltarix.davsync.syncframework.model.Id;

import java.net.URI;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.jems.single.decorators.DelegatingSingle;

/**
 * The Id of a contact.
 *
 */
public final class RawContactId extends DelegatingSingle<Id<Contact>>
{
    /**
     * The row must provide SOURCE_ID and SYNC2 values, as the rows of RawContactIds do.
     */
    public RawContactId(RowSnapshot<ContactsContract.RawContacts> rowSnapshot)
    {
        // The SYNC2 supplier is only evaluated when the row has no source id; URI.create throws
        // IllegalArgumentException for a source id that is not a valid URI.
        super(new Backed<>(rowSnapshot.values().data(ContactsContract.RawContacts.SOURCE_ID, r -> new UriId<>(Contact.TYPE, URI.create(r))),
                () -> rowSnapshot.values().data(ContactsContract.RawContacts.SYNC2,
                        r -> new StringId<Contact>(Contact.TYPE, r)).value()));
    }
}
