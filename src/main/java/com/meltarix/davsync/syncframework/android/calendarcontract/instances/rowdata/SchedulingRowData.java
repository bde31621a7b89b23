/*
 * Marks the event as carrying attendee data and writes the organizer, plus whether the account
 * owner is that organizer. The caller's predicate decides which addresses belong to the owner.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata;

import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.SchedulingData;

import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.decorators.Sieved;
import org.dmfs.jems.predicate.Predicate;
import org.dmfs.jems.predicate.composite.Not;
import org.dmfs.jems.single.combined.Backed;

/**
 * Row data for SchedulingData contract entities.
 */
public final class SchedulingRowData extends DelegatingRowData<CalendarContract.Events>
{
    public SchedulingRowData(SchedulingData data, Predicate<String> isOwnerEmail)
    {
        // @formatter:off
        super(new Composite<>(
            new CharSequenceRowData<>(Events.HAS_ATTENDEE_DATA, "1"),
            new CharSequenceRowData<>(Events.ORGANIZER, data.organizer().isPresent() ? data.organizer().value() : null),
            new CharSequenceRowData<>(Events.IS_ORGANIZER, new Backed<CharSequence>(new Mapped<>((organizer -> "0"),
                new Sieved<>(new Not<String>(isOwnerEmail), data.organizer())),
                "1").value())));
        // @formatter:on
    }
}
