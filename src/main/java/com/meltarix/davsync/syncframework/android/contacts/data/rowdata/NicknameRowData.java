/*
 * Produces the values of a nickname row from a Nickname.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.rowdata;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Nickname;

import org.dmfs.android.contactspal.data.nickname.NicknameData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;

public final class NicknameRowData extends DelegatingRowData<ContactsContract.Data>
{
    public NicknameRowData(Nickname nickname)
    {
        // A null nickname is written as an empty string rather than null, through the NullSafe and
        // Backed pair.
        super(new NicknameData(new Backed<>(new NullSafe<>(nickname.nickname()), "").value()));
    }
}
