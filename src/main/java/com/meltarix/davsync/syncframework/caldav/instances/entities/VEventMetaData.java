/*
 * Supplies the identity of an event instance: its UID and, for an overridden occurrence, the
 * original start taken from RECURRENCE-ID. Both values are read from the event on each call, and
 * the time is resolved with the timezone information given at construction.
 */
package com.meltarix.davsync.syncframework.caldav.instances.entities;

import biweekly.util.ICalDate;
import biweekly.component.VEvent;
import biweekly.io.TimezoneInfo;
import biweekly.property.RecurrenceId;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstanceMetaData;
import com.meltarix.davsync.syncframework.defaults.DateTimeValue;
import com.meltarix.davsync.syncframework.defaults.NullSafeMapped;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.rfc5545.DateTime;

/**
 * A {@link InstanceMetaData} backed by a {@link VEvent}.
 */
public final class VEventMetaData implements InstanceMetaData
{
    public final Optional<TimezoneInfo> tz;
    public final VEvent event;

    public VEventMetaData(Optional<TimezoneInfo> tz, VEvent event)
    {
        this.tz = tz;
        this.event = event;
    }

    @Override
    public String uid()
    {
        // Assumes the event carries a UID property; there is no fallback here.
        return event.getUid().getValue();
    }

    @Override
    public Optional<DateTime> originalInstanceTime()
    {
        // No RECURRENCE-ID gives an absent result; otherwise its raw date components become a
        // DateTime in the zone that TimezoneInfo assigns to that property.
        return new Mapped<ICalDate, DateTime>(
                id -> new DateTimeValue(new NullSafeMapped<>(i -> i.getTimezone(event.getRecurrenceId()), this.tz),
                        id.getRawComponents()).value(),
                new Mapped<RecurrenceId, ICalDate>(r -> r.getValue(), new NullSafe<>(event.getRecurrenceId())));
    }

    @Override
    public Id<InstanceMetaData> id()
    {
        return ID;
    }
}
