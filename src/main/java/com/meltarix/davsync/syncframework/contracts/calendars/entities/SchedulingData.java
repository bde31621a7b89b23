/*
 * Declares the entity for an instance's optional organizer. Its TYPE gives every element the one
 * type-wide ID. Its valuesEqual treats organizers that differ only in letter case as the same.
 */
package com.meltarix.davsync.syncframework.contracts.calendars.entities;

import org.dmfs.jems.optional.Optional;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * The organizer of an instance, if it is scheduled.
 */
public interface SchedulingData extends Entity<SchedulingData>
{
    Type<SchedulingData> TYPE = new Type<SchedulingData>()
    {
        @Override
        public Id<SchedulingData> idOf(SchedulingData element)
        {
            // One per instance, so every element has the type-wide id.
            return ID;
        }


        @Override
        public boolean valuesEqual(SchedulingData a, SchedulingData b)
        {
            // Equal when neither side has an organizer, or both have one and they match ignoring
            // case. For example, "ABC" equals "abc", but an absent organizer never equals a
            // present one.
            return a.organizer().isPresent() == b.organizer().isPresent() && (!a.organizer().isPresent() || a.organizer().value().equalsIgnoreCase(b.organizer().value()));
        }


        @Override
        public String toString()
        {
            return "SchedulingData:";
        }
    };

    Id<SchedulingData> ID = new TypeId<>(TYPE);

    Optional<String> organizer();
}
