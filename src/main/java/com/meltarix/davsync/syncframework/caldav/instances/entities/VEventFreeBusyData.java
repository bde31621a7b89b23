/*
 * Derives an event's free/busy status from its TRANSP property, reading the event again each time
 * value() is called.
 */
package com.meltarix.davsync.syncframework.caldav.instances.entities;

import biweekly.component.VEvent;
import biweekly.property.Transparency;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.FreeBusyData;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;

/**
 * A {@link FreeBusyData} backed by a {@link VEvent}.
 */
public final class VEventFreeBusyData implements FreeBusyData
{
    public final VEvent event;

    public VEventFreeBusyData(VEvent event)
    {
        this.event = event;
    }

    @Override
    public Value value()
    {
        // A missing TRANSP falls back to OPAQUE, the iCalendar default.
        Transparency transparency = new Backed<>(new NullSafe<>(event.getTransparency()), Transparency::opaque).value();

        // Only an explicitly transparent event is FREE; opaque, absent or unknown values give
        // BUSY.
        return transparency.isTransparent() ? Value.FREE : Value.BUSY;
    }

    @Override
    public Id<FreeBusyData> id()
    {
        return ID;
    }
}
