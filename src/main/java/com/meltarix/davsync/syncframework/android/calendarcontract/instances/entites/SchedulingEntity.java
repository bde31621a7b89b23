/*
 * Provides the event's organizer from its Android row.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites;

import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.SchedulingData;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.jems.optional.Optional;

public final class SchedulingEntity implements SchedulingData
{
    public final RowSnapshot<Events> eventRowSnapshot;


    public SchedulingEntity(RowSnapshot<Events> eventRowSnapshot)
    {
        this.eventRowSnapshot = eventRowSnapshot;
    }


    @Override
    public Optional<String> organizer()
    {
        // Passed through as an Optional without a default, so a missing ORGANIZER stays absent
        // instead of becoming "".
        return eventRowSnapshot.values().data(Events.ORGANIZER, v -> v);
    }


    @Override
    public Id<SchedulingData> id()
    {
        return ID;
    }
}
