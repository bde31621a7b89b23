/*
 * Contract for an instance's access classification, one per instance since idOf always returns ID.
 * valuesEqual compares the enum constants by identity, so a change from PUBLIC to PRIVATE keeps
 * the same id and shows up only as unequal values.
 */
package com.meltarix.davsync.syncframework.contracts.calendars.entities;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * The access classification of an instance.
 */
public interface ClassificationData extends Entity<ClassificationData>
{
    Type<ClassificationData> TYPE = new Type<ClassificationData>()
    {
        @Override
        public Id<ClassificationData> idOf(ClassificationData element)
        {
            // One per instance, so every element has the type-wide id.
            return ID;
        }


        @Override
        public boolean valuesEqual(ClassificationData a, ClassificationData b)
        {
            return a.value() == b.value();
        }


        @Override
        public String toString()
        {
            return "ClassificationData:";
        }
    };

    Id<ClassificationData> ID = new TypeId<>(TYPE);

    enum Value
    {
        PUBLIC, PRIVATE, CONFIDENTIAL, DEFAULT
    }

    Value value();
}
