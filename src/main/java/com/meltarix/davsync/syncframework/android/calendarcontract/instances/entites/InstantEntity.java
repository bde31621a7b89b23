/*
 * Derives an event's timing from its Android row: start, duration, recurrence rule, and the RDATE
 * and EXDATE lists. Duration prefers the DURATION column and otherwise computes it from DTEND
 * minus DTSTART. Android-style second durations are rewritten into RFC 5545 form before parsing.
 * An RRULE that is present but unparsable surfaces as a SyncError.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites;

import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstantData;
import com.meltarix.davsync.syncframework.defaults.DateTimeRowValue;
import com.meltarix.davsync.syncframework.exceptions.SyncError;
import com.meltarix.davsync.syncframework.model.Id;

import java.util.regex.Pattern;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.iterables.Split;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.decorators.Sieved;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.Duration;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;

public final class InstantEntity implements InstantData
{
    /**
     * Matches only the whole-string form of digits between P and S; values such as "P1D" or "PT1H"
     * do not match and are parsed unchanged.
     */
    public final static Pattern ANDROID_DURATION_PATTERN = Pattern.compile("P\\d+S");

    public final RowSnapshot<Events> eventRowSnapshot;


    public InstantEntity(RowSnapshot<Events> eventRowSnapshot)
    {
        this.eventRowSnapshot = eventRowSnapshot;
    }


    @Override
    public DateTime dtStart()
    {
        // DateTimeRowValue builds the start time from the DTSTART column; dtStart() is also reused
        // by the duration fallback.
        return new DateTimeRowValue(eventRowSnapshot, Events.DTSTART).value();
    }


    @Override
    public Duration duration()
    {
        // With DURATION present, it is parsed via parseDuration. Without it, the fallback takes
        // the millisecond difference DTEND minus DTSTART, divides by 1000 and builds a positive
        // duration of 0 days plus that many seconds. For example, a 90-minute gap of 5400000 ms
        // becomes Duration(1, 0, 5400).
        return
                new Backed<>(
                        new Mapped<>(InstantEntity::parseDuration, eventRowSnapshot.values().data(Events.DURATION, v -> v)),
                        () -> new Duration(1, 0, (int) ((new DateTimeRowValue(eventRowSnapshot, Events.DTEND).value().getTimestamp() - dtStart().getTimestamp()) / 1000)))
                        .value();
    }


    @Override
    public Optional<RecurrenceRule> rRule()
    {
        // The sieve treats a blank or whitespace-only RRULE as absent. Non-blank text that
        // RecurrenceRule rejects throws SyncError, with the offending text in the message.
        return new Mapped<String, RecurrenceRule>(value -> {
            try
            {
                return new RecurrenceRule(value);
            }
            catch (InvalidRecurrenceRuleException e)
            {
                throw new SyncError(String.format("can't parse RRULE: %s", value), e);
            }
        }, new Sieved<>(value -> !value.trim().isEmpty(), eventRowSnapshot.values().data(Events.RRULE, v -> v)));
    }


    @Override
    public Iterable<DateTime> exDates()
    {
        // Excluded dates come from the EXDATE column, parsed with the event time zone by
        // parseDates.
        return parseDates(Events.EXDATE);
    }


    @Override
    public Iterable<DateTime> rDates()
    {
        // Added recurrence dates come from RDATE, using the same parsing as exDates().
        return parseDates(Events.RDATE);
    }



    @Override
    public Id<InstantData> id()
    {
        return ID;
    }


    /**
     * Reads a comma-separated date list from the given column; a missing column becomes "", which
     * yields an empty iterable.
     */
    public Iterable<DateTime> parseDates(String columnName)
    {
        // When EVENT_TIMEZONE is absent, null is passed as the zone to DateTime.parse for every
        // element.
        final Optional<String> timezone = eventRowSnapshot.values().data(Events.EVENT_TIMEZONE, v -> v);
        // Empty pieces from splitting on ',' are dropped, so a trailing or doubled comma adds no
        // element; each remaining piece is parsed as one DateTime.
        return new org.dmfs.jems.iterable.decorators.Mapped<>(dateString -> DateTime.parse(timezone.isPresent() ? timezone.value() : null, dateString.toString()),
                new org.dmfs.iterables.decorators.Sieved<>(dateString -> dateString.length() > 0,
                        new Split(new Backed<>(eventRowSnapshot.values().data(columnName, v -> v), "").value(), ',')));
    }


    public static Duration parseDuration(String duration)
    {
        // Android stores plain second durations like "P3600S", which need a "T" to be valid RFC 5545
        if (ANDROID_DURATION_PATTERN.matcher(duration).matches())
        {
            // For example "P90S" becomes "PT90S"; the pattern guarantees exactly one P, so replace
            // touches only the leading one.
            duration = duration.replace("P", "PT");
        }
        return Duration.parse(duration);
    }
}
