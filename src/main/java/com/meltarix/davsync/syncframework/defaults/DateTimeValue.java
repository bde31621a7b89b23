/*
 * Converts biweekly date-time components and an optional timezone assignment into an rfc5545
 * DateTime, rebuilt on each call to value(). Components without a time become an all-day date.
 * Components marked UTC keep UTC. Any other time uses the assigned zone, and falls back to UTC
 * when no assignment is present.
 */
package com.meltarix.davsync.syncframework.defaults;

import biweekly.io.TimezoneAssignment;
import biweekly.util.DateTimeComponents;

import java.util.NoSuchElementException;
import java.util.TimeZone;

import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.rfc5545.DateTime;

public final class DateTimeValue implements Single<DateTime> {
    public final Optional<TimezoneAssignment> timezoneAssignment;
    public final DateTimeComponents components;

    public DateTimeValue(Optional<TimezoneAssignment> timezoneAssignment, DateTimeComponents components) {
        this.timezoneAssignment = timezoneAssignment;
        this.components = components;
    }

    @Override
    public DateTime value() throws NoSuchElementException {
        // The month is reduced by one because the components count months from 1 and DateTime
        // counts from 0, so March, given as 3, is passed as 2.
        return components.hasTime()
                ? new DateTime(
                components.isUtc()
                        ? DateTime.UTC
                        : new Backed<>(new Mapped<TimezoneAssignment, TimeZone>(TimezoneAssignment::getTimeZone, this.timezoneAssignment), DateTime.UTC).value(),
                components.getYear(),
                components.getMonth() - 1,
                components.getDate(),
                components.getHour(),
                components.getMinute(),
                components.getSecond())
                : new DateTime(
                components.getYear(),
                components.getMonth() - 1,
                components.getDate());

    }
}
