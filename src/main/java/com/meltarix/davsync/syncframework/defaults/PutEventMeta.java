/*
 * Writes sync metadata to an existing event row. One Put on the given snapshot combines Clean row
 * data, the event id's string form through Sourced, and the etag through Versioned when an etag is
 * given.
 */
package com.meltarix.davsync.syncframework.defaults;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.Sourced;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.Versioned;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.calendarpal.events.Clean;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.DelegatingOperation;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.Present;

/**
 * Updates the meta data of an Event.
 */
public final class PutEventMeta extends DelegatingOperation<CalendarContract.Events>
{
    public PutEventMeta(RowSnapshot<CalendarContract.Events> event, Id<Event> eventId, String etag)
    {
        // Wrapping a known etag in Present means the Versioned data is always part of this update.
        this(event, eventId, new Present<>(etag));
    }


    public PutEventMeta(RowSnapshot<CalendarContract.Events> event, Id<Event> eventId, Optional<String> etag)
    {
        // An absent etag maps to an absent Versioned element, so the Composite then holds only the
        // Clean and Sourced data and no version value is written.
        super(new Put<>(event, new Composite(
                new Present(new Clean()),
                new Present(new Sourced(eventId.toString())),
                new Mapped<String, Versioned>(Versioned::new, etag)
        )));
    }
}
