/*
 * Exposes one StructuredPostal row as an Address. Each getter reads its column from the held
 * snapshot on every call instead of copying values at construction. String parts come back through
 * Nullable with no substitute text, while the address type falls back to 0 when its column is
 * absent.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.entities;

import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.meltarix.davsync.syncframework.contracts.contacts.Address;
import com.meltarix.davsync.syncframework.defaults.Nullable;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.jems.single.combined.Backed;

/**
 * An {@link Address} as read from a {@link ContactsContract.Data} row.
 *
 */
public final class AndroidAddress implements Address
{

    /**
     * The only state. RowDataEntityFunction passes rows whose mimetype is
     * StructuredPostal.CONTENT_ITEM_TYPE.
     */
    public final RowDataSnapshot<ContactsContract.Data> data;


    public AndroidAddress(RowDataSnapshot<ContactsContract.Data> data)
    {
        this.data = data;
    }


    @Override
    public String street()
    {
        // DATA4 is the StructuredPostal street column. The other string getters read DATA5 to
        // DATA10 the same way, for po box, neighbourhood, city, region, postcode and country.
        return new Nullable<>(data.data(CommonDataKinds.StructuredPostal.DATA4, s -> s)).value();
    }


    @Override
    public String city()
    {
        return new Nullable<>(data.data(CommonDataKinds.StructuredPostal.DATA7, s -> s)).value();
    }


    @Override
    public String postalCode()
    {
        return new Nullable<>(data.data(CommonDataKinds.StructuredPostal.DATA9, s -> s)).value();
    }


    @Override
    public String region()
    {
        return new Nullable<>(data.data(CommonDataKinds.StructuredPostal.DATA8, s -> s)).value();
    }


    @Override
    public String country()
    {
        return new Nullable<>(data.data(CommonDataKinds.StructuredPostal.DATA10, s -> s)).value();
    }


    @Override
    public String pobox()
    {
        return new Nullable<>(data.data(CommonDataKinds.StructuredPostal.DATA5, s -> s)).value();
    }


    @Override
    public String neighbourhood()
    {
        return new Nullable<>(data.data(CommonDataKinds.StructuredPostal.DATA6, s -> s)).value();
    }


    @Override
    public int getType()
    {
        // An absent TYPE gives 0, which StructuredPostal defines as TYPE_CUSTOM. A present value
        // is parsed with Integer.parseInt, so "2" gives TYPE_WORK.
        return new Backed<>(data.data(CommonDataKinds.StructuredPostal.TYPE, Integer::parseInt), Integer.valueOf(0)).value();
    }


    @Override
    public Id<Address> id()
    {
        // Derives the id from Address.TYPE and this instance; EntityRowDataFunction later matches
        // on that type.
        return Address.TYPE.idOf(this);
    }
}
