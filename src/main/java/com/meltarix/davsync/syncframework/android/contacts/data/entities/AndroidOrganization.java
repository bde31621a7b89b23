/*
 * Exposes an Organization data row as an Organization, reading the company and title columns from
 * the held snapshot on each call.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.entities;

import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.meltarix.davsync.syncframework.contracts.contacts.Organization;
import com.meltarix.davsync.syncframework.defaults.Nullable;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowDataSnapshot;

/**
 * An {@link Organization} as read from a {@link ContactsContract.Data} row.
 *
 */
public final class AndroidOrganization implements Organization
{

    public final RowDataSnapshot<ContactsContract.Data> data;


    public AndroidOrganization(RowDataSnapshot<ContactsContract.Data> data)
    {
        this.data = data;
    }


    @Override
    public String company()
    {
        // Organization.DATA is the same column as Organization.COMPANY, so this returns the
        // company name.
        return new Nullable<>(data.data(CommonDataKinds.Organization.DATA, s -> s)).value();
    }


    @Override
    public String title()
    {
        // TITLE is the job title within the company, returned through Nullable.
        return new Nullable<>(data.data(CommonDataKinds.Organization.TITLE, s -> s)).value();
    }


    @Override
    public int type()
    {
        // The row's TYPE column is not read here; every instance reports type 0.
        return 0;
    }


    @Override
    public Id<Organization> id()
    {
        return Organization.TYPE.idOf(this);
    }
}
