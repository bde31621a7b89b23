package com.meltarix.davsync.syncframework.contracts.contacts;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

public interface Im extends Entity<Im>
{
    Type<Im> TYPE = new Type<Im>()
    {
        @Override
        public boolean valuesEqual(Im a, Im b)
        {
            // Address, protocol and type must all match for two entries to be equal.
            return TextUtils.equals(a.address(), b.address())
                    && a.protocol() == b.protocol()
                    && a.getType() == b.getType();
        }


        @Override
        public Id<Im> idOf(Im im)
        {
            // The protocol number comes before the address, so the same address on different
            // protocols gives separate ids.
            return new StringId<>(this, Integer.toString(im.protocol()), im.address());
        }


        @Override
        public String toString()
        {
            return "Im:";
        }
    };


    String address();

    int protocol();

    int getType();
}
