package com.meltarix.davsync.syncframework.defaults;

import android.provider.CalendarContract;

import java.util.NoSuchElementException;
import java.util.TimeZone;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.rfc5545.DateTime;

/**
 * A {@link Single} of a {@link DateTime} that is backed by a {@link RowSnapshot}.
 *
 */
public final class DateTimeRowValue implements Single<DateTime>
{
    public final RowSnapshot<CalendarContract.Events> row;
    public final String field;
    public final String allDayField;


    /**
     * Create a new {@link DateTimeRowValue}.
     *
     * @param row
     *         The {@link RowSnapshot} that backs this value.
     * @param field
     *         The name of the field of unix timestamp (milliseconds).
     */
    public DateTimeRowValue(RowSnapshot<CalendarContract.Events> row, String field)
    {
        this(row, field, "allDay");
    }


    /**
     * Create a new {@link DateTimeRowValue}.
     *
     * @param row
     *         The {@link RowSnapshot} that backs this value.
     * @param field
     *         The name of the field of unix timestamp (milliseconds).
     * @param allDayField
     *         The name of the field with the all-day flag
     */
    public DateTimeRowValue(RowSnapshot<CalendarContract.Events> row, String field, String allDayField)
    {
        this.row = row;
        this.field = field;
        this.allDayField = allDayField;
    }


    @Override
    public DateTime value() throws NoSuchElementException
    {
        // The all-day flag is true only when the column holds the exact string "1".
        boolean allDay = "1".equals(row.values().data(allDayField, from -> from).value());

        if (allDay)
        {
            // All-day values are read without a time zone and then made into dates.
            return new DateTime((TimeZone) null, row.values().data(field, Long::parseLong).value()).toAllDay();
        }
        else
        {
            // If the event time-zone column is absent, UTC is used. The field holds epoch
            // milliseconds, and a missing field throws NoSuchElementException.
            return new DateTime(new Backed<>(row.values().data("eventTimezone", TimeZone::getTimeZone), DateTime.UTC).value(),
                    row.values().data(field, Long::parseLong).value());
        }
    }

}
