/*
 * Declares the entity for an instance's status, one of three enum values. Its TYPE gives every
 * element the one type-wide ID, and two elements are equal exactly when they hold the same
 * constant.
 */
package com.meltarix.davsync.syncframework.contracts.calendars.entities;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * The status of an instance.
 */
public interface StatusData extends Entity<StatusData>
{
    Type<StatusData> TYPE = new Type<StatusData>()
    {
        @Override
        public Id<StatusData> idOf(StatusData element)
        {
            // One per instance, so every element has the type-wide id.
            return ID;
        }


        @Override
        public boolean valuesEqual(StatusData a, StatusData b)
        {
            // Enum constants are singletons, so == compares the status directly. A null value
            // equals only another null.
            return a.value() == b.value();
        }


        @Override
        public String toString()
        {
            return "StatusData:";
        }
    };

    Id<StatusData> ID = new TypeId<>(TYPE);

    enum Value
    {
        CONFIRMED, TENTATIVE, CANCELLED
    }

    Value value();
}
