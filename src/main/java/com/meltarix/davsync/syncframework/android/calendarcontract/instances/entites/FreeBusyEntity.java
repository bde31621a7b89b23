/*
 * Maps the event's Android availability column to a free/busy value.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites;

import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.FreeBusyData;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.jems.single.combined.Backed;

public final class FreeBusyEntity implements FreeBusyData
{
    public final RowSnapshot<Events> eventRowSnapshot;


    public FreeBusyEntity(RowSnapshot<Events> eventRowSnapshot)
    {
        this.eventRowSnapshot = eventRowSnapshot;
    }


    @Override
    public Value value()
    {
        // BUSY is both the fallback for a missing AVAILABILITY column and the result for any
        // unrecognised integer. Only the FREE and TENTATIVE constants produce something else.
        switch (new Backed<>(eventRowSnapshot
                .values()
                .data(Events.AVAILABILITY, Integer::valueOf), Events.AVAILABILITY_BUSY).value())
        {
            case Events.AVAILABILITY_BUSY:
                return Value.BUSY;
            case Events.AVAILABILITY_FREE:
                return Value.FREE;
            case Events.AVAILABILITY_TENTATIVE:
                return Value.TENTATIVE;
            default:
                return Value.BUSY;
        }
    }


    @Override
    public Id<FreeBusyData> id()
    {
        // ID is the interface's constant, shared by every free/busy entity.
        return ID;
    }
}
