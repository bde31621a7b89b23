/*
 * Reads the event's location text from its Android row.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites;

import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.LocationData;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.jems.single.combined.Backed;

public final class LocationEntity implements LocationData
{
    public final RowSnapshot<Events> eventRowSnapshot;


    public LocationEntity(RowSnapshot<Events> eventRowSnapshot)
    {
        this.eventRowSnapshot = eventRowSnapshot;
    }


    @Override
    public String location()
    {
        // A missing EVENT_LOCATION column yields an empty string rather than an absent value, so
        // callers always get a non-optional String.
        return new Backed<>(eventRowSnapshot.values().data(Events.EVENT_LOCATION, v -> v), "").value();
    }


    @Override
    public Id<LocationData> id()
    {
        return ID;
    }
}
