/*
 * Exposes a Phone data row as a Phone, reading its number and type columns from the held snapshot
 * on each call.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.entities;

import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.meltarix.davsync.syncframework.contracts.contacts.Phone;
import com.meltarix.davsync.syncframework.defaults.Nullable;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.jems.single.combined.Backed;

/**
 * A Phone as read from a {@link ContactsContract.Data} row.
 *
 */
public final class AndroidPhone implements Phone
{

    public final RowDataSnapshot<ContactsContract.Data> data;


    public AndroidPhone(RowDataSnapshot<ContactsContract.Data> data)
    {
        this.data = data;
    }


    @Override
    public String number()
    {
        // NUMBER is returned as stored, with its formatting unchanged.
        return new Nullable<>(data.data(CommonDataKinds.Phone.NUMBER, s -> s)).value();
    }


    @Override
    public int getType()
    {
        // An absent TYPE gives 0, which is TYPE_CUSTOM. A present value is parsed, so "2" gives
        // TYPE_MOBILE.
        return new Backed<>(data.data(CommonDataKinds.Phone.TYPE, Integer::parseInt), Integer.valueOf(0)).value();
    }


    @Override
    public Id<Phone> id()
    {
        // Builds the id from Phone.TYPE and this instance.
        return Phone.TYPE.idOf(this);
    }
}
