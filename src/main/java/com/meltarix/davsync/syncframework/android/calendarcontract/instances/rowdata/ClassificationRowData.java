/*
 * Converts a classification value into the integer stored in the Events access-level column. It
 * hands a lazily evaluated mapping to IntegerRowData and lets that class do all the builder work.
 * The switch runs only when the row operation is built, so data.value() is read at that point
 * rather than at construction.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata;

import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.ClassificationData;

import org.dmfs.android.contentpal.rowdata.DelegatingRowData;

/**
 * Row data for ClassificationData
 */
public final class ClassificationRowData extends DelegatingRowData<CalendarContract.Events>
{
    public ClassificationRowData(ClassificationData data)
    {
        // @formatter:off
        super(
            new IntegerRowData<>(Events.ACCESS_LEVEL, () ->
            {
                switch(data.value())
                {
                    case PUBLIC: return Events.ACCESS_PUBLIC;
                    case PRIVATE: return Events.ACCESS_PRIVATE;
                    case CONFIDENTIAL: return Events.ACCESS_CONFIDENTIAL;
                    // Any classification value not listed above falls back to the calendar's
                    // default access level instead of failing.
                    default: return Events.ACCESS_DEFAULT;
                }
            })
        );
        // @formatter:on
    }
}
