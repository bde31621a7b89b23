/*
 * Copies title and description from SubjectData into the event's SUMMARY and DESCRIPTION, handling
 * each on its own. A null or empty value removes the matching property instead of writing an empty
 * one, so a field cleared at the source is cleared on the event too.
 */
package com.meltarix.davsync.syncframework.caldav.instances.procedures;

import android.text.TextUtils;

import biweekly.ICalendar;
import biweekly.component.VEvent;
import biweekly.property.Description;
import biweekly.property.Summary;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.SubjectData;

import org.dmfs.jems.procedure.BiProcedure;

/**
 * A procedure that adds some SubjectData into an ICalendar that represents an instance.
 */
public final class PutSubjectData implements BiProcedure<ICalendar, VEvent>
{
    public final SubjectData subjectEntity;

    public PutSubjectData(SubjectData subjectEntity)
    {
        this.subjectEntity = subjectEntity;
    }


    @Override
    public void process(ICalendar iCalendar, VEvent vEvent)
    {
        if (TextUtils.isEmpty(subjectEntity.title()))
        {
            vEvent.removeProperties(Summary.class);
        }
        else
        {
            vEvent.setSummary(subjectEntity.title());
        }
        // Handled independently of the title, so an event can end up with a summary but no
        // description, or the reverse.
        if (TextUtils.isEmpty(subjectEntity.description()))
        {
            vEvent.removeProperties(Description.class);
        }
        else
        {
            vEvent.setDescription(subjectEntity.description());
        }
    }
}
