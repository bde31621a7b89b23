/*
 * Copies the location text from LocationData onto the event; the calendar argument is unused.
 */
package com.meltarix.davsync.syncframework.caldav.instances.procedures;

import android.text.TextUtils;

import biweekly.ICalendar;
import biweekly.component.VEvent;
import biweekly.property.Location;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.LocationData;

import org.dmfs.jems.procedure.BiProcedure;

/**
 * A procedure that adds some LocationData into an ICalendar that represents an instance.
 */
public final class PutLocationData implements BiProcedure<ICalendar, VEvent>
{
    public final LocationData locationData;

    public PutLocationData(LocationData locationData)
    {
        this.locationData = locationData;
    }

    @Override
    public void process(ICalendar iCalendar, VEvent vEvent)
    {
        // TextUtils.isEmpty treats null and an empty string alike, so a missing location deletes
        // any existing LOCATION property rather than writing an empty one.
        if (TextUtils.isEmpty(locationData.location()))
        {
            vEvent.removeProperties(Location.class);
        }
        else
        {
            vEvent.setLocation(locationData.location());
        }
    }
}
