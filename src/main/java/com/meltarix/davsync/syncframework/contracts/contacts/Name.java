/*
 * Models a contact's structured name, and its Type gives every name the one shared ID. Names are
 * therefore always matched as the same entity, and valuesEqual decides whether they differ by
 * comparing prefix, first, middle and last name, suffix and display name.
 */
package com.meltarix.davsync.syncframework.contracts.contacts;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

public interface Name extends Entity<Name>
{
    Type<Name> TYPE = new Type<Name>()
    {
        @Override
        public Id<Name> idOf(Name detail)
        {
            return ID;
        }


        @Override
        public boolean valuesEqual(Name a, Name b)
        {
            // TextUtils.equals treats two nulls as equal, so a name with no middle name matches
            // another name with no middle name if the other fields agree.
            return TextUtils.equals(a.prefix(), b.prefix())
                    && TextUtils.equals(a.firstName(), b.firstName())
                    && TextUtils.equals(a.middleName(), b.middleName())
                    && TextUtils.equals(a.lastName(), b.lastName())
                    && TextUtils.equals(a.suffix(), b.suffix())
                    && TextUtils.equals(a.displayName(), b.displayName());

        }


        @Override
        public String toString()
        {
            return "Name:";
        }

    };


    String displayName();

    String prefix();

    String firstName();

    String middleName();

    String lastName();

    String suffix();


    /**
     * Initialized after TYPE, which is declared earlier in the interface, so the TypeId receives
     * the Type that is already built.
     */
    Id<Name> ID = new TypeId<>(TYPE);

}
