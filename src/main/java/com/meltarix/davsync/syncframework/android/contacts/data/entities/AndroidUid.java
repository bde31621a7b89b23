package com.meltarix.davsync.syncframework.android.contacts.data.entities;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Uid;
import com.meltarix.davsync.syncframework.defaults.Nullable;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowDataSnapshot;


/**
 * A {@link Uid} as it is stored in an Android raw contact row (the UID is kept in SYNC2).
 */
public final class AndroidUid implements Uid
{
    public final RowDataSnapshot<ContactsContract.RawContacts> data;


    public AndroidUid(RowDataSnapshot<ContactsContract.RawContacts> data)
    {
        this.data = data;
    }


    @Override
    public String uid()
    {
        return new Nullable<>(data.data(ContactsContract.RawContacts.SYNC2, s -> s)).value();
    }


    @Override
    public Id<Uid> id()
    {
        return Uid.TYPE.idOf(this);
    }
}
