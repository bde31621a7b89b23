/*
 * Maps a status value to the Events status integer through IntegerRowData, whose supplier runs the
 * switch when the row operation is built.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata;

import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.StatusData;

import org.dmfs.android.contentpal.rowdata.DelegatingRowData;

/**
 * Row data for Status entities.
 */
public final class StatusRowData extends DelegatingRowData<CalendarContract.Events>
{
    public StatusRowData(StatusData data)
    {
        //@formatter:off
        super(new IntegerRowData<>(Events.STATUS, () ->
        {
            switch(data.value())
            {
                case CONFIRMED: return Events.STATUS_CONFIRMED;
                case CANCELLED: return Events.STATUS_CANCELED;
                // Any status other than confirmed or cancelled, including one without its own
                // case, is stored as tentative.
                default: return Events.STATUS_TENTATIVE;
            }
        })
        );
        //@formatter:on
    }
}
