/*
 * Reports the organizer of an event for scheduling, falling back to the calendar owner supplied at
 * construction when the event names no organizer.
 */
package com.meltarix.davsync.syncframework.caldav.instances.entities;

import biweekly.component.VEvent;
import biweekly.property.Organizer;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.SchedulingData;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;

/**
 * A {@link SchedulingData} backed by a {@link VEvent}.
 */
public final class VEventSchedulingData implements SchedulingData
{
    public final VEvent event;
    public final Single<String> calendarOwner;

    public VEventSchedulingData(VEvent event, Single<String> calendarOwner)
    {
        this.event = event;
        this.calendarOwner = calendarOwner;
    }

    @Override
    public Optional<String> organizer()
    {
        // Takes ORGANIZER's email if the property exists, otherwise the owner's value; the outer
        // NullSafe turns a null from either source, such as an organizer without an email, into an
        // absent result.
        return new NullSafe<>(
                new Backed<>(
                        new Mapped<>(Organizer::getEmail, new NullSafe<>(event.getOrganizer())),
                        calendarOwner)
                        .value());
    }

    @Override
    public Id<SchedulingData> id()
    {
        return ID;
    }
}
