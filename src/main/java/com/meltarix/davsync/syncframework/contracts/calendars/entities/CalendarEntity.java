/*
 * Contract for a calendar's name, colour and write access. TYPE gives every CalendarEntity the
 * same ID, so each calendar has exactly one, and changes show up only through valuesEqual. That
 * check compares the name (nulls allowed), the writable flag and the colour: two absent colours
 * are equal, one present and one absent differ, and two present colours compare their Integer
 * values with equals.
 */
package com.meltarix.davsync.syncframework.contracts.calendars.entities;

import android.text.TextUtils;

import org.dmfs.jems.optional.Optional;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * The name, colour and access of a calendar.
 */
public interface CalendarEntity extends Entity<CalendarEntity>
{
    Type<CalendarEntity> TYPE = new Type<CalendarEntity>()
    {
        @Override
        public Id<CalendarEntity> idOf(CalendarEntity element)
        {
            // One per instance, so every element has the type-wide id.
            return ID;
        }


        @Override
        public boolean valuesEqual(CalendarEntity a, CalendarEntity b)
        {
            return TextUtils.equals(a.name(), b.name()) && a.writable() == b.writable() && a.color().isPresent() == b.color().isPresent() && (!a.color().isPresent() || a.color().value().equals(b.color().value()));
        }


        @Override
        public String toString()
        {
            return "CalendarEntity:";
        }
    };

    /**
     * Interface fields are initialized in order, so TYPE exists before ID is built; idOf reads ID
     * only later, when it is called.
     */
    Id<CalendarEntity> ID = new TypeId<>(TYPE);

    String name();

    Optional<Integer> color();

    boolean writable();
}
