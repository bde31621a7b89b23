/*
 * Writes a non-recurring event's start, end, their time zones and the all-day flag, and clears the
 * recurrence columns and DURATION. It mirrors RecurringEventData, which clears the end columns
 * instead, so a row written by either class doesn't hold both an end and a duration.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata;

import android.content.ContentProviderOperation;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.rfc5545.DateTime;

/**
 * Row data for non recurring events.
 */
public final class SingleEventData implements RowData<CalendarContract.Events>
{

    private final DateTime mStart;
    private final DateTime mEnd;


    public SingleEventData(DateTime start, DateTime end)
    {
        mStart = start;
        mEnd = end;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext,
        ContentProviderOperation.Builder rowOperationBuilder)
    {
        // @formatter:off
        return rowOperationBuilder
            .withValue(Events.DTSTART, mStart.getTimestamp())
            .withValue(Events.EVENT_TIMEZONE, mStart.isAllDay() ? "UTC" : mStart.getTimeZone().getID())
            .withValue(Events.ALL_DAY, mStart.isAllDay() ? 1 : 0)
            .withValue(Events.DTEND, mEnd.getTimestamp())
            .withValue(Events.EVENT_END_TIMEZONE, mEnd.isAllDay() ? "UTC" : mEnd.getTimeZone().getID())
            .withValue(Events.RRULE, null)
            .withValue(Events.RDATE, null)
            .withValue(Events.EXDATE, null)
            .withValue(Events.DURATION, null);
        // @formatter:on
    }
}
