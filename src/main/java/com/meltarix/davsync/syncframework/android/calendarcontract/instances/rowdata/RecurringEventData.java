/*
 * Writes a recurring event's start, time zone, all-day flag, duration and recurrence sets, and
 * clears the end columns. InstantRowData picks this class when a rule or RDATE exists.
 * SingleEventData clears the opposite set of columns, so switching a row between the two doesn't
 * leave stale values behind.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata;

import android.content.ContentProviderOperation;
import android.provider.CalendarContract;
import android.text.TextUtils;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.Duration;
import org.dmfs.rfc5545.recur.RecurrenceRule;

/**
 * Row data for recurring events.
 */
public final class RecurringEventData implements RowData<CalendarContract.Events>
{

    private final DateTime mStart;
    private final Duration mDuration;
    private final Iterable<RecurrenceRule> mRules;
    private final Iterable<DateTime> mExDates;
    private final Iterable<DateTime> mRDates;

    /**
     * Timed date-times are shifted to UTC, while all-day dates pass through unchanged.
     */
    private final Function<DateTime, DateTime> mUtcDate = date -> date.isAllDay() ? date : date.shiftTimeZone(
        DateTime.UTC);


    public RecurringEventData(DateTime start, Duration duration, Iterable<RecurrenceRule> rules,
        Iterable<DateTime> exDates, Iterable<DateTime> rDates)
    {
        mStart = start;
        mDuration = duration;
        mRules = rules;
        mExDates = exDates;
        mRDates = rDates;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext,
        ContentProviderOperation.Builder rowOperationBuilder)
    {
        // @formatter:off
        return rowOperationBuilder
            .withValue(CalendarContract.Events.DTSTART, mStart.getTimestamp())
            .withValue(CalendarContract.Events.EVENT_TIMEZONE, mStart.isAllDay() ? "UTC" : mStart.getTimeZone().getID())
            .withValue(CalendarContract.Events.ALL_DAY, mStart.isAllDay() ? 1 : 0)
            .withValue(CalendarContract.Events.DURATION, mDuration.toString())
            .withValue(CalendarContract.Events.RRULE, TextUtils.join("\n", mRules))
            // RDates and ExDates should be in UTC
            .withValue(CalendarContract.Events.RDATE, TextUtils.join(",", new Mapped<>(mUtcDate, mRDates)))
            .withValue(CalendarContract.Events.EXDATE, TextUtils.join(",", new Mapped<>(mUtcDate, mExDates)))
            .withValue(CalendarContract.Events.DTEND, null)
            .withValue(CalendarContract.Events.EVENT_END_TIMEZONE, null);
        // @formatter:on
    }
}
