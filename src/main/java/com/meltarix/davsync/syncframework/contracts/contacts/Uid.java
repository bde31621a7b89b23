/*
 * Models a contact's UID string. All UIDs share one ID, so a UID is always matched as a single
 * entity, and only the string itself, compared so that two nulls are equal, decides whether its
 * value changed.
 */
package com.meltarix.davsync.syncframework.contracts.contacts;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

public interface Uid extends Entity<Uid>
{
    Type<Uid> TYPE = new Type<Uid>()
    {

        @Override
        public boolean valuesEqual(Uid a, Uid b)
        {
            return TextUtils.equals(a.uid(), b.uid());
        }


        @Override
        public Id<Uid> idOf(Uid detail)
        {
            return ID;
        }


        @Override
        public String toString()
        {
            return "UID:";
        }
    };

    Id<Uid> ID = new TypeId<>(TYPE);


    String uid();
}
