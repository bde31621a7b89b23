/*
 * Maps a Phone onto a typed phone number row.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.rowdata;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Phone;

import org.dmfs.android.contactspal.data.Typed;
import org.dmfs.android.contactspal.data.phone.PhoneData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;

public final class PhoneRowData extends DelegatingRowData<ContactsContract.Data>
{
    public PhoneRowData(Phone phone)
    {
        // The type code is taken from the Phone as is, while a null number is replaced by an empty
        // string via NullSafe and Backed.
        super(new Typed(phone.getType(), new PhoneData(new Backed<>(new NullSafe<>(phone.number()), "").value())));
    }
}
