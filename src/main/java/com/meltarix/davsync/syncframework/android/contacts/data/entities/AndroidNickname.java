/*
 * Exposes a Nickname data row as a Nickname whose only value, DATA1, is read from the held
 * snapshot on each call.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.entities;

import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.meltarix.davsync.syncframework.contracts.contacts.Nickname;
import com.meltarix.davsync.syncframework.defaults.Nullable;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowDataSnapshot;

/**
 * A {@link Nickname} as it is stored in an Android contacts {@link ContactsContract.Data} row.
 *
 */
public final class AndroidNickname implements Nickname
{
    public final RowDataSnapshot<ContactsContract.Data> data;


    public AndroidNickname(RowDataSnapshot<ContactsContract.Data> data)
    {
        this.data = data;
    }


    @Override
    public String nickname()
    {
        // DATA1 is the column CommonDataKinds.Nickname uses for the nickname. It is returned
        // through Nullable with no substitute value.
        return new Nullable<>(data.data(CommonDataKinds.Nickname.DATA1, s -> s)).value();
    }


    @Override
    public Id<Nickname> id()
    {
        // Builds the id from Nickname.TYPE and this instance.
        return Nickname.TYPE.idOf(this);
    }
}
