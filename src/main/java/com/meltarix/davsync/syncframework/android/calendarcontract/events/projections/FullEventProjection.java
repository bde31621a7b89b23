/*
 * Lists the Events columns read when an event and its instances are synced, grouped by the entity
 * they feed: metadata, subject, location, timing and recurrence, status, classification,
 * free/busy, scheduling, and the SYNC_DATA columns.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.events.projections;

import android.provider.CalendarContract.Events;

import org.dmfs.android.contentpal.projections.DelegatingProjection;
import org.dmfs.android.contentpal.projections.MultiProjection;

import static android.provider.CalendarContract.Events.*;

public final class FullEventProjection extends DelegatingProjection<Events>
{
    public FullEventProjection()
    {
        // DELETED, _SYNC_ID, SYNC_DATA1 and SYNC_DATA2 are read directly by the event change set
        // and AndroidInstance to choose an operation, the event id and the version, so dropping
        // them here would leave those reads without data.
        super(new MultiProjection<>(
            // MetaData
            _ID,
            _SYNC_ID,
            UID_2445,
            ORIGINAL_INSTANCE_TIME,
            ORIGINAL_ALL_DAY,
            ORIGINAL_SYNC_ID,
            EVENT_TIMEZONE,
            EVENT_END_TIMEZONE,
            ALL_DAY,
            // Subject
            TITLE,
            DESCRIPTION,
            // Location
            EVENT_LOCATION,
            // InstantData
            LAST_SYNCED,
            DTSTART,
            DTEND,
            DURATION,
            RRULE,
            RDATE,
            EXDATE,
            EXRULE,
            // Status
            DIRTY,
            DELETED,
            ORIGINAL_ID,
            // Classification
            ACCESS_LEVEL,
            // FreeBusy
            AVAILABILITY,
            // Scheduling
            ORGANIZER,
            /* For syncing */
            SYNC_DATA1,
            SYNC_DATA2,
            SYNC_DATA3,
            SYNC_DATA4));
    }
}
