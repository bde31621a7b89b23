/*
 * Models a contact's birthday as day, month and optional year. Every birthday maps to the one
 * shared ID, so two birthdays are always the same entity and differ only by value.
 */
package com.meltarix.davsync.syncframework.contracts.contacts;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

import org.dmfs.jems.optional.Optional;

public interface Birthday extends Entity<Birthday>
{

    Type<Birthday> TYPE = new Type<Birthday>()
    {

        @Override
        public boolean valuesEqual(Birthday a, Birthday b)
        {
            // Years match when both are absent, or when both are present and equal; for example, 3
            // May with no year differs from 3 May 1990.
            return a.day() == b.day()
                    && a.month() == b.month()
                    && a.year().isPresent() == b.year().isPresent()
                    && (!a.year().isPresent() || a.year().value().equals(b.year().value()));
        }


        @Override
        public Id<Birthday> idOf(Birthday detail)
        {
            return ID;
        }


        @Override
        public String toString()
        {
            return "Birthday:";
        }
    };

    /**
     * Declared after TYPE, so TYPE is already assigned when this TypeId is built, because
     * interface fields initialize in textual order.
     */
    Id<Birthday> ID = new TypeId<>(TYPE);


    /**
     * Returns the day of the month
     */
    int day();


    /**
     * Returns the month
     */
    int month();


    /**
     * The year or absent, if the year is unspecified
     */
    Optional<Integer> year();
}
