/*
 * Contract for whether an instance blocks time, one per instance under the shared ID. valuesEqual
 * compares the enum constants with ==, which is exact for enums; switching from BUSY to TENTATIVE
 * keeps the id but makes valuesEqual false.
 */
package com.meltarix.davsync.syncframework.contracts.calendars.entities;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * Whether an instance blocks time.
 */
public interface FreeBusyData extends Entity<FreeBusyData>
{
    Type<FreeBusyData> TYPE = new Type<FreeBusyData>()
    {
        @Override
        public Id<FreeBusyData> idOf(FreeBusyData element)
        {
            // One per instance, so every element has the type-wide id.
            return ID;
        }


        @Override
        public boolean valuesEqual(FreeBusyData a, FreeBusyData b)
        {
            return a.value() == b.value();
        }


        @Override
        public String toString()
        {
            return "FreeBusyData:";
        }
    };

    Id<FreeBusyData> ID = new TypeId<>(TYPE);

    enum Value
    {
        BUSY, FREE, TENTATIVE
    }

    Value value();
}
