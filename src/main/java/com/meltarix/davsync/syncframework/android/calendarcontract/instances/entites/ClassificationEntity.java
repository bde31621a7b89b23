/*
 * Maps the event's Android access level to the framework's classification value.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites;

import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.ClassificationData;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.jems.single.combined.Backed;

public final class ClassificationEntity implements ClassificationData
{
    public final RowSnapshot<Events> eventRowSnapshot;


    public ClassificationEntity(RowSnapshot<Events> eventRowSnapshot)
    {
        this.eventRowSnapshot = eventRowSnapshot;
    }


    @Override
    public Value value()
    {
        // A missing ACCESS_LEVEL falls back to ACCESS_DEFAULT and yields Value.DEFAULT. Any stored
        // integer other than the confidential, private or public constants also lands in the
        // default branch, so unknown levels read as DEFAULT instead of failing.
        switch (new Backed<>(eventRowSnapshot.values().data(Events.ACCESS_LEVEL, Integer::valueOf),
                Events.ACCESS_DEFAULT).value())
        {
            case Events.ACCESS_CONFIDENTIAL:
                return Value.CONFIDENTIAL;
            case Events.ACCESS_PRIVATE:
                return Value.PRIVATE;
            case Events.ACCESS_PUBLIC:
                return Value.PUBLIC;
            default:
                return Value.DEFAULT;
        }
    }


    @Override
    public Id<ClassificationData> id()
    {
        // ID is an interface constant, so every classification entity reports the same id
        // regardless of which row it reads.
        return ID;
    }
}
