/*
 * Models a contact's email address. Its Type bases identity on the address text alone and compares
 * values by address and numeric type, so changing only the type of an existing address shows up as
 * a changed value under the same id.
 */
package com.meltarix.davsync.syncframework.contracts.contacts;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

public interface Email extends Entity<Email>
{
    Type<Email> TYPE = new Type<Email>()
    {
        @Override
        public boolean valuesEqual(Email a, Email b)
        {
            return TextUtils.equals(a.address(), b.address())
                    && a.getType() == b.getType();
        }


        @Override
        public Id<Email> idOf(Email detail)
        {
            return new StringId<>(this, detail.address());
        }


        @Override
        public String toString()
        {
            return "Email:";
        }
    };


    String address();

    int getType();
}
