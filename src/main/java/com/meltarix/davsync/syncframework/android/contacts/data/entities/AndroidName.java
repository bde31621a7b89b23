/*
 * Exposes a StructuredName data row as a Name by mapping each name part to its StructuredName
 * column. Values are read from the held snapshot on every call. No getter substitutes a value for
 * an absent column. displayName reads the stored DISPLAY_NAME column rather than joining the other
 * parts.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.entities;

import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.meltarix.davsync.syncframework.contracts.contacts.Name;
import com.meltarix.davsync.syncframework.defaults.Nullable;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowDataSnapshot;

/**
 * A {@link Name} as it is stored in an Android contacts {@link ContactsContract.Data} row.
 *
 */
public final class AndroidName implements Name
{

    public final RowDataSnapshot<ContactsContract.Data> data;


    public AndroidName(RowDataSnapshot<ContactsContract.Data> data)
    {
        this.data = data;
    }


    @Override
    public String prefix()
    {
        // PREFIX holds an honorific such as "Dr.". The following getters read GIVEN_NAME,
        // MIDDLE_NAME, FAMILY_NAME and SUFFIX the same way.
        return new Nullable<>(data.data(CommonDataKinds.StructuredName.PREFIX, s -> s)).value();
    }

    @Override
    public String firstName()
    {
        return new Nullable<>(data.data(CommonDataKinds.StructuredName.GIVEN_NAME, s -> s)).value();
    }

    @Override
    public String middleName()
    {
        return new Nullable<>(data.data(CommonDataKinds.StructuredName.MIDDLE_NAME, s -> s)).value();
    }

    @Override
    public String lastName()
    {
        return new Nullable<>(data.data(CommonDataKinds.StructuredName.FAMILY_NAME, s -> s)).value();
    }

    @Override
    public String suffix()
    {
        return new Nullable<>(data.data(CommonDataKinds.StructuredName.SUFFIX, s -> s)).value();
    }

    @Override
    public String displayName()
    {
        // The display name is a column of its own, so its value comes from the row and is not
        // rebuilt from the individual parts.
        return new Nullable<>(data.data(CommonDataKinds.StructuredName.DISPLAY_NAME, s -> s)).value();
    }


    @Override
    public Id<Name> id()
    {
        // Builds the id from Name.TYPE and this instance.
        return Name.TYPE.idOf(this);
    }
}
