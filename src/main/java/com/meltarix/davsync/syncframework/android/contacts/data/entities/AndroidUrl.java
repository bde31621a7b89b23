/*
 * Adapts one website row of the contacts data table to the Url contract, reading the type from
 * DATA2 and the address from DATA1 on each call.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.entities;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Url;
import com.meltarix.davsync.syncframework.defaults.Nullable;
import com.meltarix.davsync.syncframework.model.Id;

import java.net.URI;

import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.jems.single.combined.Backed;

public final class AndroidUrl implements Url
{
    private final RowDataSnapshot<ContactsContract.Data> data;

    public AndroidUrl(RowDataSnapshot<ContactsContract.Data> data)
    {
        this.data = data;
    }

    @Override
    public int getType()
    {
        // A missing DATA2 value falls back to type 0.
        return new Backed<>(data.data(ContactsContract.Data.DATA2, Integer::parseInt), 0).value();
    }

    @Override
    public Id<Url> id()
    {
        return Url.TYPE.idOf(this);
    }

    @Override
    public URI uri()
    {
        try
        {
            return (new Nullable<>(data.data(ContactsContract.Data.DATA1, URI::create))).value();
        }
        catch (IllegalArgumentException e)
        {
            // URI.create throws IllegalArgumentException for text that is not a valid URI; such a
            // value is reported as null instead.
            return null;
        }
    }
}
