/*
 * Builds the contacts-provider values for a postal address row from an Address, tagging them with
 * the address's type code.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.rowdata;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Address;

import org.dmfs.android.contactspal.data.Typed;
import org.dmfs.android.contactspal.data.postal.FullPostalData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;

public final class AddressRowData extends DelegatingRowData<ContactsContract.Data>
{
    public AddressRowData(Address address)
    {
        // The seven address parts are passed by position, so their order here decides which column
        // each value lands in.
        super(new Typed(address.getType(), new FullPostalData(address.street(),
                address.neighbourhood(),
                address.region(),
                address.postalCode(),
                address.pobox(),
                address.city(),
                address.country())));
    }
}
