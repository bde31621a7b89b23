/*
 * Writes a CLASS property onto the given VEvent from the held ClassificationData, replacing
 * whatever classification the event had before. Only the event changes; the calendar argument is
 * ignored.
 */
package com.meltarix.davsync.syncframework.caldav.instances.procedures;

import biweekly.ICalendar;
import biweekly.component.VEvent;
import biweekly.property.Classification;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.ClassificationData;

import org.dmfs.jems.procedure.BiProcedure;

/**
 * A procedure that adds some ClassificationData into an ICalendar that represents an instance.
 */
public final class PutClassificationData implements BiProcedure<ICalendar, VEvent>
{
    public final ClassificationData classificationData;

    public PutClassificationData(ClassificationData classificationData) {
        this.classificationData = classificationData;
    }

    @Override
    public void process(ICalendar iCal, VEvent vEvent)
    {
        // CONFIDENTIAL and PRIVATE map to their own values, and every other value, including any
        // enum constant not named here, falls through to public, so each branch sets exactly one
        // classification.
        switch (classificationData.value())
        {
            case CONFIDENTIAL:
                vEvent.setClassification(Classification.confidential());
                break;
            case PRIVATE:
                vEvent.setClassification(Classification.private_());
                break;
            default:
                vEvent.setClassification(Classification.public_());
        }
    }
}
