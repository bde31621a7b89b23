/*
 * Defines a fixed projection over the calendar reminders table that selects each reminder's row
 * id, alert method, minutes offset and owning event id.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.projections;

import android.provider.CalendarContract.Reminders;

import org.dmfs.android.contentpal.projections.DelegatingProjection;
import org.dmfs.android.contentpal.projections.MultiProjection;

public final class ReminderProjection extends DelegatingProjection<Reminders>
{
    public ReminderProjection()
    {
        super(new MultiProjection<>(
                Reminders._ID,
                Reminders.METHOD,
                Reminders.MINUTES,
                Reminders.EVENT_ID));
    }
}
