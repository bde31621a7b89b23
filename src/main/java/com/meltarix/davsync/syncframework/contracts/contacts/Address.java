/*
 * Describes a contact's postal address and supplies the Type that the sync model uses to identify
 * an address and to compare two addresses by value. Identity comes only from street, postal code
 * and country, while value equality covers every field plus the numeric type, so editing the city
 * keeps the same id but counts as a changed value.
 */
package com.meltarix.davsync.syncframework.contracts.contacts;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

public interface Address extends Entity<Address>
{
    Type<Address> TYPE = new Type<Address>()
    {
        @Override
        public boolean valuesEqual(Address a, Address b)
        {
            // All address fields and the type are compared.
            return TextUtils.equals(a.street(), b.street())
                    && TextUtils.equals(a.neighbourhood(), b.neighbourhood())
                    && TextUtils.equals(a.city(), b.city())
                    && TextUtils.equals(a.pobox(), b.pobox())
                    && TextUtils.equals(a.postalCode(), b.postalCode())
                    && TextUtils.equals(a.region(), b.region())
                    && TextUtils.equals(a.country(), b.country())
                    && a.getType() == b.getType();
        }

        @Override
        public Id<Address> idOf(Address address)
        {
            // The id ignores neighbourhood, city, PO box, region and type, so two addresses that
            // share street, postal code and country get the same id.
            return new StringId<>(this, address.street(), address.postalCode(), address.country());
        }


        @Override
        public String toString()
        {
            return "Address:";
        }

    };


    String street();

    String neighbourhood();

    String city();

    String pobox();

    String postalCode();

    String region();

    String country();

    int getType();
}
