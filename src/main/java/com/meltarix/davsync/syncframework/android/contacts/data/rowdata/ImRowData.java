/*
 * Maps an Im onto a typed instant messaging row carrying its address and protocol.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.rowdata;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Im;

import org.dmfs.android.contactspal.data.Typed;
import org.dmfs.android.contactspal.data.im.ImData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;

public final class ImRowData extends DelegatingRowData<ContactsContract.Data>
{
    public ImRowData(Im im)
    {
        // Only the address is null-guarded and becomes an empty string; the protocol is passed
        // through unchanged.
        super(new Typed(im.getType(), new ImData(new Backed<>(new NullSafe<>(im.address()), "").value(), im.protocol())));
    }
}
