/*
 * Writes an event's title and description by combining a title-column row with the Described row
 * data in one Composite. Both values are read from SubjectData at construction.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata;

import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.SubjectData;

import org.dmfs.android.calendarpal.events.Described;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;

/**
 * Row data for SubjectData
 */
public final class SubjectRowData extends DelegatingRowData<CalendarContract.Events>
{
    public SubjectRowData(SubjectData data)
    {
        // @formatter:off
        super(new Composite<>(
            new CharSequenceRowData<>(Events.TITLE, data.title()),
            new Described(data.description()))
        );
        // @formatter:on
    }
}
