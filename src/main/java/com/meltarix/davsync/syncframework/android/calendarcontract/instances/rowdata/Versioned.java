/*
 * Stores a version string through CharSequenceRowData, the counterpart of Sourced, which writes
 * SYNC_DATA2.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata;

import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;

/**
 * Row data for the data version. Stored in CalendarContract.Events.SYNC_DATA1
 */
public final class Versioned extends DelegatingRowData<CalendarContract.Events>
{
    public Versioned(String data)
    {
        // The string is written unchanged, and nothing here compares or increments it.
        super(new CharSequenceRowData<>(Events.SYNC_DATA1, data));
    }
}
