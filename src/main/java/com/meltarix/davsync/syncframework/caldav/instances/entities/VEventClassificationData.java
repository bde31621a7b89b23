/*
 * Maps the CLASS property of a VEvent onto the three classification values of ClassificationData,
 * reading the event again on each call.
 */
package com.meltarix.davsync.syncframework.caldav.instances.entities;

import biweekly.component.VEvent;
import biweekly.property.Classification;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.ClassificationData;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;

/**
 * A {@link ClassificationData} backed by a {@link VEvent}.
 */
public final class VEventClassificationData implements ClassificationData
{
    public final VEvent event;

    public VEventClassificationData(VEvent event)
    {
        this.event = event;
    }

    @Override
    public Value value()
    {
        // A missing CLASS property is replaced by PUBLIC, so the checks below never see null.
        Classification classification = new Backed<>(new NullSafe<>(event.getClassification()),
                Classification::public_).value();

        if (classification.isPrivate())
        {
            return Value.PRIVATE;
        }
        else if (classification.isConfidential())
        {
            return Value.CONFIDENTIAL;
        }
        // Any value that is neither private nor confidential, including unknown custom classes,
        // ends up here as PUBLIC.
        return Value.PUBLIC;
    }


    @Override
    public Id<ClassificationData> id()
    {
        return ID;
    }
}
