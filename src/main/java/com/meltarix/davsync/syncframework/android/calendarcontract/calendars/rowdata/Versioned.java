/*
 * Row data that writes the given version string into a calendar's CAL_SYNC1 column, so the
 * calendar row carries its sync version.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.calendars.rowdata;

import android.provider.CalendarContract;

import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;

public final class Versioned extends DelegatingRowData<CalendarContract.Calendars>
{
    public Versioned(String version)
    {
        super(new CharSequenceRowData<>(CalendarContract.Calendars.CAL_SYNC1, version));
    }
}
