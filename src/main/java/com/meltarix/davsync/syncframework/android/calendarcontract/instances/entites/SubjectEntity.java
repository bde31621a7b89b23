/*
 * Provides the event's title and description from its Android row, substituting an empty string
 * for either column when it is missing.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites;

import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.SubjectData;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.jems.single.combined.Backed;

public final class SubjectEntity implements SubjectData
{
    public final RowSnapshot<Events> eventRowSnapshot;


    public SubjectEntity(RowSnapshot<Events> eventRowSnapshot)
    {
        this.eventRowSnapshot = eventRowSnapshot;
    }


    @Override
    public String title()
    {
        // A missing TITLE reads as "", so callers cannot tell an absent title from an empty one.
        return new Backed<>(eventRowSnapshot.values().data(Events.TITLE, v -> v), "").value();
    }


    @Override
    public String description()
    {
        // DESCRIPTION follows the same rule: absent becomes "".
        return new Backed<>(eventRowSnapshot.values().data(Events.DESCRIPTION, v -> v), "").value();
    }


    @Override
    public Id<SubjectData> id()
    {
        return ID;
    }
}
