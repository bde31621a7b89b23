package com.meltarix.davsync.syncframework.contracts.calendars.entities;

import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * An alarm of an instance: what it does and how many minutes before the start.
 */
public interface AlarmData extends Entity<AlarmData>
{
    Type<AlarmData> TYPE = new Type<AlarmData>()
    {
        @Override
        public Id<AlarmData> idOf(AlarmData alarm)
        {
            // An alarm is what it does and when, so two alarms with the same values are the same.
            return new StringId<>(this, alarm.action().name(), Integer.toString(alarm.minutes()));
        }


        @Override
        public boolean valuesEqual(AlarmData a, AlarmData b)
        {
            return a.action() == b.action() && a.minutes() == b.minutes();
        }


        @Override
        public String toString()
        {
            return "AlarmData:";
        }
    };


    enum Action
    {
        ALERT, EMAIL, UNSUPPORTED
    }

    Action action();

    int minutes();
}
