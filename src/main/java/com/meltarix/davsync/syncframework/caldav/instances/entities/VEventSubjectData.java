/*
 * Provides an event's title from SUMMARY and its description from DESCRIPTION, reading both from
 * the event each time, with the empty string standing for an absent property.
 */
package com.meltarix.davsync.syncframework.caldav.instances.entities;

import biweekly.component.VEvent;
import biweekly.property.Description;
import biweekly.property.Summary;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.SubjectData;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;

/**
 * A {@link SubjectData} backed by a {@link VEvent}.
 */
public final class VEventSubjectData implements SubjectData
{
    public final VEvent event;

    public VEventSubjectData(VEvent event)
    {
        this.event = event;
    }

    @Override
    public String title()
    {
        // A missing SUMMARY yields the empty string instead of null.
        return new Backed<>(new Mapped<Summary, String>(s -> s.getValue(), new NullSafe<>(event.getSummary())), "").value();
    }

    @Override
    public String description()
    {
        // Uses the same fallback as title(): an event with no DESCRIPTION property gives the empty
        // string.
        return new Backed<>(new Mapped<Description, String>(d -> d.getValue(), new NullSafe<>(event.getDescription())), "").value();
    }

    @Override
    public Id<SubjectData> id()
    {
        return ID;
    }
}
