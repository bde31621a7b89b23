/*
 * Maps the event's Android status column to a framework status value.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites;

import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.StatusData;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.jems.single.combined.Backed;

public final class StatusEntity implements StatusData
{
    public final RowSnapshot<Events> eventRowSnapshot;


    public StatusEntity(RowSnapshot<Events> eventRowSnapshot)
    {
        this.eventRowSnapshot = eventRowSnapshot;
    }


    @Override
    public Value value()
    {
        // A missing STATUS falls back to STATUS_TENTATIVE. Every value other than the canceled and
        // confirmed constants also lands in the default branch, so TENTATIVE covers both absent
        // and unknown statuses.
        switch (new Backed<>(
                eventRowSnapshot
                        .values()
                        .data(Events.STATUS, Integer::valueOf),
                Events.STATUS_TENTATIVE).value())
        {
            case Events.STATUS_CANCELED:
                return Value.CANCELLED;
            case Events.STATUS_CONFIRMED:
                return Value.CONFIRMED;
            default:
                return Value.TENTATIVE;
        }
    }


    @Override
    public Id<StatusData> id()
    {
        // ID is the interface's constant, identical across all status entities.
        return ID;
    }
}
