/*
 * Exposes an Email data row as an Email, reading its address and type columns from the held
 * snapshot on each call.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.entities;

import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.meltarix.davsync.syncframework.contracts.contacts.Email;
import com.meltarix.davsync.syncframework.defaults.Nullable;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.jems.single.combined.Backed;

/**
 * An {@link Email} as read from a {@link ContactsContract.Data} row.
 *
 */
public final class AndroidEmail implements Email
{

    public final RowDataSnapshot<ContactsContract.Data> data;


    public AndroidEmail(RowDataSnapshot<ContactsContract.Data> data)
    {
        this.data = data;
    }


    @Override
    public String address()
    {
        // DATA1 holds the email address and is returned through Nullable without a substitute
        // value.
        return new Nullable<>(data.data(CommonDataKinds.Email.DATA1, s -> s)).value();
    }


    @Override
    public int getType()
    {
        // The TYPE string is converted with the Integer(String) constructor; an absent column
        // gives 0, which is TYPE_CUSTOM. For example "1" gives TYPE_HOME.
        return new Backed<>(data.data(CommonDataKinds.Email.TYPE, Integer::new), Integer.valueOf(0)).value();
    }


    @Override
    public Id<Email> id()
    {
        // Builds the id from Email.TYPE and this instance.
        return Email.TYPE.idOf(this);
    }
}
