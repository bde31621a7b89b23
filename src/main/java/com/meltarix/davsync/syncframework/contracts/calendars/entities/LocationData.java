/*
 * Declares the entity for an instance's location, a single string. Its TYPE gives every element
 * the one type-wide ID, so two elements differ only by their location text.
 */
package com.meltarix.davsync.syncframework.contracts.calendars.entities;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * The location of an instance.
 */
public interface LocationData extends Entity<LocationData>
{
    Type<LocationData> TYPE = new Type<LocationData>()
    {
        @Override
        public Id<LocationData> idOf(LocationData element)
        {
            // One per instance, so every element has the type-wide id.
            return ID;
        }


        @Override
        public boolean valuesEqual(LocationData a, LocationData b)
        {
            // TextUtils.equals is null-safe: two null locations count as equal, and a null
            // location never equals an empty one.
            return TextUtils.equals(a.location(), b.location());
        }


        @Override
        public String toString()
        {
            return "LocationData:";
        }
    };

    Id<LocationData> ID = new TypeId<>(TYPE);

    String location();
}
