/*
 * Exposes an instant-messaging data row as an Im. It reads the address, protocol and type columns
 * from the held snapshot on every call. The two int getters fall back to different defaults when
 * their column is absent.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.entities;

import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.meltarix.davsync.syncframework.contracts.contacts.Im;
import com.meltarix.davsync.syncframework.defaults.Nullable;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.jems.single.combined.Backed;

/**
 * an {@link Im} as read from a {@link ContactsContract.Data} row.
 *
 */
public final class AndroidIm implements Im
{

    public final RowDataSnapshot<ContactsContract.Data> data;


    public AndroidIm(RowDataSnapshot<ContactsContract.Data> data)
    {
        this.data = data;
    }


    @Override
    public String address()
    {
        // DATA1 holds the account handle and is returned through Nullable without a substitute
        // value.
        return new Nullable<>(data.data(CommonDataKinds.Im.DATA1, s -> s)).value();
    }


    @Override
    public int protocol()
    {
        // An absent PROTOCOL gives 0, which is PROTOCOL_AIM. A present value is parsed, so "5"
        // gives PROTOCOL_GOOGLE_TALK.
        return new Backed<>(data.data(CommonDataKinds.Im.PROTOCOL, Integer::parseInt), Integer.valueOf(0)).value();
    }


    @Override
    public int getType()
    {
        // Unlike protocol, an absent TYPE falls back to TYPE_OTHER rather than 0.
        return new Backed<>(data.data(CommonDataKinds.Im.TYPE, Integer::parseInt), Integer.valueOf(ContactsContract.CommonDataKinds.Im.TYPE_OTHER)).value();
    }


    @Override
    public Id<Im> id()
    {
        return Im.TYPE.idOf(this);
    }


}
