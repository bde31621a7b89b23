/*
 * Contract for the accounts that own a calendar, one per calendar since idOf always returns the
 * shared ID.
 */
package com.meltarix.davsync.syncframework.contracts.calendars.entities;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * The accounts that own a calendar.
 */
public interface CalendarOwnerEntity extends Entity<CalendarOwnerEntity>
{
    Type<CalendarOwnerEntity> TYPE = new Type<CalendarOwnerEntity>()
    {
        @Override
        public Id<CalendarOwnerEntity> idOf(CalendarOwnerEntity element)
        {
            // One per instance, so every element has the type-wide id.
            return ID;
        }


        @Override
        public boolean valuesEqual(CalendarOwnerEntity a, CalendarOwnerEntity b)
        {
            // The lists are compared by joining them with spaces, so order matters: ["a","b"]
            // differs from ["b","a"], while two empty lists are equal.
            return TextUtils.join(" ", a.ownerAccounts()).equals(TextUtils.join(" ", b.ownerAccounts()));
        }


        @Override
        public String toString()
        {
            return "CalendarOwnerEntity:";
        }
    };

    Id<CalendarOwnerEntity> ID = new TypeId<>(TYPE);

    Iterable<String> ownerAccounts();
}
