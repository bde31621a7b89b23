/*
 * Declares the entity for an instance's UID and optional original start. Its TYPE gives every
 * element the same type-wide ID, so elements are told apart only by their values. Two elements
 * count as equal when their UIDs match and their original starts match by timestamp.
 */
package com.meltarix.davsync.syncframework.contracts.calendars.entities;

import android.text.TextUtils;

import org.dmfs.jems.optional.Optional;
import org.dmfs.rfc5545.DateTime;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * The UID and the original start of an instance.
 */
public interface InstanceMetaData extends Entity<InstanceMetaData>
{
    Type<InstanceMetaData> TYPE = new Type<InstanceMetaData>()
    {
        @Override
        public Id<InstanceMetaData> idOf(InstanceMetaData element)
        {
            // One per instance, so every element has the type-wide id.
            return ID;
        }


        @Override
        public boolean valuesEqual(InstanceMetaData a, InstanceMetaData b)
        {
            // UIDs compare null-safely: two nulls are equal. Original starts must be absent on
            // both sides, or present on both with the same getTimestamp(). So two starts naming
            // the same instant in different time zones still count as equal.
            return TextUtils.equals(a.uid(), b.uid()) && a.originalInstanceTime().isPresent() == b.originalInstanceTime().isPresent() && (!a.originalInstanceTime().isPresent() || a.originalInstanceTime().value().getTimestamp() == b.originalInstanceTime().value().getTimestamp());
        }


        @Override
        public String toString()
        {
            return "InstanceMetaData:";
        }
    };

    /**
     * The TYPE's idOf returns this one instance for every element.
     */
    Id<InstanceMetaData> ID = new TypeId<>(TYPE);

    String uid();

    Optional<DateTime> originalInstanceTime();
}
