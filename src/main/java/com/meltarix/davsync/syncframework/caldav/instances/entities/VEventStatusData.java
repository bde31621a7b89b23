/*
 * Maps an event's STATUS property onto the confirmed, cancelled and tentative values of
 * StatusData, reading the event again on each call.
 */
package com.meltarix.davsync.syncframework.caldav.instances.entities;

import biweekly.component.VEvent;
import biweekly.property.Status;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.StatusData;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;

/**
 * A {@link StatusData} backed by a {@link VEvent}.
 */
public final class VEventStatusData implements StatusData
{
    public final VEvent event;

    public VEventStatusData(VEvent event)
    {
        this.event = event;
    }

    @Override
    public Value value()
    {
        // A missing STATUS is treated as NEEDS-ACTION, which falls through to TENTATIVE below.
        Status status = new Backed<>(new NullSafe<>(event.getStatus()), Status::needsAction).value();

        if (status.isConfirmed())
        {
            return Value.CONFIRMED;
        }
        else if (status.isCancelled())
        {
            return Value.CANCELLED;
        }
        // Every other status, including tentative, needs-action and unknown values, is reported as
        // TENTATIVE.
        return Value.TENTATIVE;
    }


    @Override
    public Id<StatusData> id()
    {
        return ID;
    }
}
