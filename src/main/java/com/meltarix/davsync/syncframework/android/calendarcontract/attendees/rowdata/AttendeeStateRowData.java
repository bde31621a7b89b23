package com.meltarix.davsync.syncframework.android.calendarcontract.attendees.rowdata;

import android.provider.CalendarContract;
import android.text.TextUtils;

import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.entities.AndroidRowAttendeeData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AttendeeData;
import com.meltarix.davsync.syncframework.model.Id;

import java.util.Set;

import org.dmfs.android.contentpal.RowSet;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.decorators.Mapped;

/**
 * Writes attendee state into an Events row rather than an Attendees row.
 */
public final class AttendeeStateRowData extends DelegatingRowData<CalendarContract.Events>
{
    /**
     * Contribute the state of the given local attendees to the event row.
     */
    public AttendeeStateRowData(RowSet<CalendarContract.Attendees> localAttendees)
    {
        // Local attendee rows are wrapped as AttendeeData so they can be handled the same way as
        // remote attendees.
        this(new Mapped<>(AndroidRowAttendeeData::new, localAttendees));
    }

    /**
     * Contribute the state of the local and remote attendees to the event row.
     *
     * @param localAttendeesToImport ids of attendees that are left out of the state
     */
    public AttendeeStateRowData(RowSet<CalendarContract.Attendees> localAttendees,
                                Iterable<AttendeeData> remoteAttendees, Set<Id<AttendeeData>> localAttendeesToImport)
    {
        // Local and remote attendees are joined, then any whose id is in localAttendeesToImport is
        // dropped, so those attendees do not count toward the state.
        this(new Sieved<AttendeeData>(
                data -> !localAttendeesToImport.contains(data.id()),
                new Joined<AttendeeData>(new Mapped<>(AndroidRowAttendeeData::new, localAttendees), remoteAttendees)
        ));
    }

    /**
     * Store the space separated e-mail addresses of the given attendees in the event's sync state column.
     */
    public AttendeeStateRowData(Iterable<AttendeeData> remoteAttendees)
    {
        // An empty attendee list joins to an empty string, so the column is set to empty rather
        // than left untouched.
        super(new CharSequenceRowData<>("sync_data4",
                TextUtils.join(" ", new Mapped<>(AttendeeData::email, remoteAttendees))));
    }
}
