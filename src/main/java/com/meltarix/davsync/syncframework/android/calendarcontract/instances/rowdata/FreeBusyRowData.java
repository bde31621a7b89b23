/*
 * Maps a free/busy value to the Events availability integer through IntegerRowData, whose supplier
 * runs the switch when the row operation is built. Only FREE and TENTATIVE get their own
 * constants.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata;

import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.FreeBusyData;

import org.dmfs.android.contentpal.rowdata.DelegatingRowData;

/**
 * Row data for FreeBusyData
 */
public final class FreeBusyRowData extends DelegatingRowData<CalendarContract.Events>
{
    public FreeBusyRowData(FreeBusyData data)
    {
        // @formatter:off
        super(
            new IntegerRowData<>(Events.AVAILABILITY, () ->
            {
                switch (data.value())
                {
                    case FREE: return Events.AVAILABILITY_FREE;
                    case TENTATIVE: return Events.AVAILABILITY_TENTATIVE;
                    // Every other value is stored as busy, so an unmapped state blocks the time
                    // rather than leaving it open.
                    default: return Events.AVAILABILITY_BUSY;
                }
            })
        );
        // @formatter:on
    }
}
