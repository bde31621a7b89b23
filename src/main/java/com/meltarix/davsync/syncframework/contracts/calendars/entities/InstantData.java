/*
 * Declares the entity for when an instance takes place: its start, duration, optional recurrence
 * rule, and exception and recurrence dates. Like the other per-instance entities, its TYPE gives
 * every element the one type-wide ID. valuesEqual compares the fields by value, and the private
 * times helper makes the date lists comparable as sets.
 */
package com.meltarix.davsync.syncframework.contracts.calendars.entities;

import org.dmfs.jems.optional.Optional;
import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.Duration;
import org.dmfs.rfc5545.recur.RecurrenceRule;

import java.util.Set;
import java.util.TreeSet;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * When an instance takes place: start, duration and recurrence.
 */
public interface InstantData extends Entity<InstantData>
{
    Type<InstantData> TYPE = new Type<InstantData>()
    {
        @Override
        public Id<InstantData> idOf(InstantData element)
        {
            // One per instance, so every element has the type-wide id.
            return ID;
        }


        @Override
        public boolean valuesEqual(InstantData a, InstantData b)
        {
            // The start compares with DateTime.equals. Duration and rule compare by their
            // String.valueOf forms, so an absent rule or a null duration becomes "null" and
            // matches only another absent or null one. The date lists compare as timestamp sets,
            // so order and repeats make no difference.
            return a.dtStart().equals(b.dtStart()) && String.valueOf(a.duration()).equals(String.valueOf(b.duration()))
                    && String.valueOf(a.rRule().isPresent() ? a.rRule().value() : null).equals(String.valueOf(b.rRule().isPresent() ? b.rRule().value() : null))
                    && times(a.exDates()).equals(times(b.exDates())) && times(a.rDates()).equals(times(b.rDates()));
        }


        // Turns the dates into a sorted set of their millisecond timestamps. For example, dates at
        // 1000, 500 and 1000 give {500, 1000}, so a list in another order or with repeats compares
        // equal. An empty iterable gives an empty set.
        private Set<Long> times(Iterable<DateTime> dates)
        {
            Set<Long> times = new TreeSet<>();
            for (DateTime date : dates)
            {
                times.add(date.getTimestamp());
            }
            return times;
        }


        @Override
        public String toString()
        {
            return "InstantData:";
        }
    };

    Id<InstantData> ID = new TypeId<>(TYPE);

    DateTime dtStart();

    Duration duration();

    Optional<RecurrenceRule> rRule();

    Iterable<DateTime> exDates();

    Iterable<DateTime> rDates();
}
