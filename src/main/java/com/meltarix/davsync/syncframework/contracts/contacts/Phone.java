/*
 * Models a contact's phone number. Its Type bases identity on the number string exactly as stored
 * and compares values by number and numeric type, so two spellings of one number, such as with and
 * without spaces, give different ids.
 */
package com.meltarix.davsync.syncframework.contracts.contacts;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

public interface Phone extends Entity<Phone>
{
    Type<Phone> TYPE = new Type<Phone>()
    {
        @Override
        public boolean valuesEqual(Phone a, Phone b)
        {
            return TextUtils.equals(a.number(), b.number())
                    && a.getType() == b.getType();
        }


        @Override
        public Id<Phone> idOf(Phone detail)
        {
            return new StringId<>(this, detail.number());
        }


        @Override
        public String toString()
        {
            return "Phone:";
        }
    };


    String number();

    int getType();
}
