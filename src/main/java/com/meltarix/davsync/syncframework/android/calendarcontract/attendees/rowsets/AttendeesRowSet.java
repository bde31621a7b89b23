/*
 * Lists the attendee rows that belong to one event, queried through the Attendees view as wrapped
 * by the sync decorator. The second constructor uses the default AttendeesProjection.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.attendees.rowsets;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;

import org.dmfs.android.calendarpal.projections.AttendeesProjection;
import org.dmfs.android.calendarpal.views.Attendees;
import org.dmfs.android.contentpal.Projection;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.predicates.ReferringTo;
import org.dmfs.android.contentpal.rowsets.DelegatingRowSet;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;

public final class AttendeesRowSet extends DelegatingRowSet<CalendarContract.Attendees>
{
    public AttendeesRowSet(SyncDecorator syncDecorator,
                           Projection<CalendarContract.Attendees> projection,
                           RowSnapshot<CalendarContract.Events> event)
    {
        // ReferringTo keeps only rows whose EVENT_ID column refers to the row of the given event
        // snapshot.
        super(new QueryRowSet<>(syncDecorator.synced(Attendees::new), projection, new ReferringTo<>(
                CalendarContract.Attendees.EVENT_ID,
                event
        )));
    }

    public AttendeesRowSet(SyncDecorator syncDecorator, RowSnapshot<CalendarContract.Events> event)
    {
        this(syncDecorator, new AttendeesProjection(), event);
    }
}
