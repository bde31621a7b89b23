/*
 * Chooses how an event's timing is written, once, at construction. Data with a recurrence rule or
 * at least one RDATE becomes RecurringEventData, and anything else becomes SingleEventData.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstantData;

import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.iterable.adapters.PresentValues;

/**
 * Row data class for InstantData instances.
 */
public final class InstantRowData extends DelegatingRowData<CalendarContract.Events>
{

    public InstantRowData(InstantData data)
    {
        // Exdates alone don't make an event recurring. A single event's end is dtStart plus
        // duration: for example, a 10:00 start with a one-hour duration gives an 11:00 end.
        super(data.rRule().isPresent() || data.rDates().iterator().hasNext()
            ? new RecurringEventData(data.dtStart(), data.duration(), new PresentValues<>(data.rRule()),
            data.exDates(), data.rDates())
            : new SingleEventData(data.dtStart(), data.dtStart().addDuration(data.duration())));
    }
}
