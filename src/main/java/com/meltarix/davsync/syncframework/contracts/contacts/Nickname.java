/*
 * Declares the entity for a contact's nickname. Its TYPE hands every nickname the same type-wide
 * ID, so a contact's nickname is matched by type alone and compared by its text.
 */
package com.meltarix.davsync.syncframework.contracts.contacts;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * A contact's nickname; there is one per contact.
 */
public interface Nickname extends Entity<Nickname>
{
    Type<Nickname> TYPE = new Type<Nickname>()
    {
        @Override
        public Id<Nickname> idOf(Nickname detail)
        {
            // Returns the shared ID whatever the detail holds, so any two nicknames are treated as
            // the same slot.
            return ID;
        }


        @Override
        public boolean valuesEqual(Nickname a, Nickname b)
        {
            // Null-safe: two null nicknames count as equal.
            return TextUtils.equals(a.nickname(), b.nickname());
        }


        @Override
        public String toString()
        {
            return "Nickname:";
        }
    };

    Id<Nickname> ID = new TypeId<>(TYPE);


    String nickname();
}
