/*
 * Stores a source string in the Events SYNC_DATA2 column through a single CharSequenceRowData.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata;

import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;

/**
 * Row data for data source. Stored in CalendarContract.Events.SYNC_DATA2
 */
public final class Sourced extends DelegatingRowData<CalendarContract.Events>
{
    public Sourced(String data)
    {
        // The string is passed through unchanged, and no parsing or validation happens here.
        super(new CharSequenceRowData<>(Events.SYNC_DATA2, data));
    }
}
