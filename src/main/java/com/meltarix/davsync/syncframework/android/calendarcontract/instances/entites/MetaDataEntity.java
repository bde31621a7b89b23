/*
 * Exposes the identifying metadata of an event row: its UID and, for rows that override one
 * occurrence of a recurring event, the time of the occurrence they replace. The replaced time is
 * only present when ORIGINAL_SYNC_ID is set.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites;

import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstanceMetaData;
import com.meltarix.davsync.syncframework.defaults.DateTimeRowValue;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.rfc5545.DateTime;

public final class MetaDataEntity implements InstanceMetaData
{

    public final RowSnapshot<Events> eventRowSnapshot;


    public MetaDataEntity(RowSnapshot<Events> eventRowSnapshot)
    {
        this.eventRowSnapshot = eventRowSnapshot;
    }


    @Override
    public String uid()
    {
        // UID_2445 is read with no default, unlike the Backed columns in the other entities, so
        // this relies on the row having a UID.
        return eventRowSnapshot.values().data(Events.UID_2445, v -> v).value();
    }


    @Override
    public Optional<DateTime> originalInstanceTime()
    {
        // Presence comes from ORIGINAL_SYNC_ID, but the mapped value ignores that string. It
        // instead reads ORIGINAL_INSTANCE_TIME together with ORIGINAL_ALL_DAY, so a row without
        // ORIGINAL_SYNC_ID reports no original time even if those columns hold data.
        return new Mapped<String, DateTime>(v -> new DateTimeRowValue(eventRowSnapshot, Events.ORIGINAL_INSTANCE_TIME, Events.ORIGINAL_ALL_DAY).value(), eventRowSnapshot.values().data(Events.ORIGINAL_SYNC_ID, v -> v));
    }


    @Override
    public Id<InstanceMetaData> id()
    {
        return ID;
    }
}
