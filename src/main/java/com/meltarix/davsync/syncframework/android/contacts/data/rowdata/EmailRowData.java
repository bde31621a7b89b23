/*
 * Turns an Email into the values of a typed email row.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.rowdata;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Email;

import org.dmfs.android.contactspal.data.Typed;
import org.dmfs.android.contactspal.data.email.EmailData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;

public final class EmailRowData extends DelegatingRowData<ContactsContract.Data>
{
    public EmailRowData(Email email)
    {
        // A null address is stored as an empty string, because NullSafe yields an absent optional
        // and Backed supplies the empty fallback.
        super(new Typed(email.getType(), new EmailData(new Backed<>(new NullSafe<>(email.address()), "").value())));
    }
}
