/*
 * Writes the location text of LocationData into the Events location column and delegates the rest
 * to CharSequenceRowData.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata;

import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.LocationData;

import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;

/**
 * Row data for LocationData entities.
 */
public final class LocationRowData extends DelegatingRowData<CalendarContract.Events>
{
    public LocationRowData(LocationData data)
    {
        // location() is called here at construction, not when the operation is built, unlike the
        // deferred switches in the integer row data.
        super(new CharSequenceRowData<>(Events.EVENT_LOCATION, data.location()));
    }
}
