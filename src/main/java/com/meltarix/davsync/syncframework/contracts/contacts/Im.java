package com.meltarix.davsync.syncframework.contracts.contacts;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

/**
 * A contact's instant messenger identity.
 */
public interface Im extends Entity<Im>
{
    /**
     * The protocol is part of the id, so the same address under two protocols gives two distinct
     * entries. For example, protocol 5 with address "a" yields the parts "5" and "a".
     */
    Type<Im> TYPE = new Type<Im>()
    {
        @Override
        public Id<Im> idOf(Im value)
        {
            // The protocol number comes before the address, so the same address on different
            // protocols gives separate ids.
            return new StringId<>(this, Integer.toString(value.protocol()), value.address());
        }


        @Override
        public boolean valuesEqual(Im value1, Im value2)
        {
            // Address, protocol and type must all match for two entries to be equal.
            // Address, protocol and type must all match. A type-only difference keeps the id but
            // changes the value.
            return TextUtils.equals(value1.address(), value2.address())
                    && value1.protocol() == value2.protocol() && value1.getType() == value2.getType();
        }


        @Override
        public String toString()
        {
            return "Im:";
        }
    };


    /**
     * The IM address.
     * 
     * @return The IM address.
     */
    String address();


    /**
     * The IM protocol. See {@link ContactsContract.CommonDataKinds.Im#PROTOCOL} for details.
     * @return The IM protocol identifier.
     */
    int protocol();


    /**
     * Return the IM type.
     * 
     * @return The type, one of {@link ContactsContract.CommonDataKinds.Im#TYPE_HOME},
     *         {@link ContactsContract.CommonDataKinds.Im#TYPE_WORK},
     *         {@link ContactsContract.CommonDataKinds.Im#TYPE_OTHER} or
     *         {@link ContactsContract.CommonDataKinds.Im#TYPE_CUSTOM} if a custom value needs to be provided.
     * @see ContactsContract.CommonDataKinds.Im#TYPE
     */
    int getType();
}
