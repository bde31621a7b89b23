/*
 * Adapts a calendar provider row to the CalendarEntity contract. Name, colour and writability are
 * read from the row's display name, colour and access level columns each time they are asked for.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.calendars.entities;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarEntity;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Present;
import org.dmfs.jems.single.combined.Backed;

public final class CalendarRowEntity implements CalendarEntity
{
    public final RowSnapshot<CalendarContract.Calendars> calendarRow;


    public CalendarRowEntity(RowSnapshot<CalendarContract.Calendars> calendarRow)
    {
        this.calendarRow = calendarRow;
    }


    @Override
    public String name()
    {
        // No fallback is given, so the display name column must hold a value.
        return calendarRow.values().data(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, s -> s).value();
    }


    @Override
    public Optional<Integer> color()
    {
        // The value is read eagerly and always wrapped in Present, so callers never get an absent
        // colour. The column must hold a parsable integer.
        return new Present<>(calendarRow.values().data(CalendarContract.Calendars.CALENDAR_COLOR, Integer::valueOf).value());
    }


    @Override
    public boolean writable()
    {
        // A missing access level counts as 0, which makes the calendar read-only. Levels
        // of contributor and above count as writable.
        return new Backed<>(calendarRow.values().data(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, Integer::parseInt),
                0).value()
                >= CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR;
    }


    @Override
    public Id<CalendarEntity> id()
    {
        return ID;
    }
}
