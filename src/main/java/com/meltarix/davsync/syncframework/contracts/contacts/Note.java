/*
 * Declares the entity for a contact's note. Its TYPE gives every note the same type-wide ID, so
 * notes are matched by type and compared by their text.
 */
package com.meltarix.davsync.syncframework.contracts.contacts;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * A contact's note; there is one per contact.
 */
public interface Note extends Entity<Note>
{
    Type<Note> TYPE = new Type<Note>()
    {
        @Override
        public Id<Note> idOf(Note detail)
        {
            // Every note maps to the one shared ID, independent of its content.
            return ID;
        }


        @Override
        public boolean valuesEqual(Note a, Note b)
        {
            // Null-safe comparison; a null note and an empty one differ.
            return TextUtils.equals(a.note(), b.note());
        }


        @Override
        public String toString()
        {
            return "Note:";
        }
    };

    Id<Note> ID = new TypeId<>(TYPE);


    String note();
}
