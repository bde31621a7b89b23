/*
 * Writes a sync id string into the Events sync-id column. The Id-based constructor converts the id
 * to a string and reuses the string constructor.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata;

import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;

/**
 * Row data for Events._SYNC_ID
 */
public final class Identified extends DelegatingRowData<CalendarContract.Events>
{
    public Identified(String syncId)
    {
        super(new CharSequenceRowData<>(Events._SYNC_ID, syncId));
    }

    public Identified(Id<Instance> id)
    {
        // The column receives whatever toString returns for the id, and no other form of it is
        // stored.
        this(id.toString());
    }
}
