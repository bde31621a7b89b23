/*
 * Combines the event's UID with the link back to an original instance, when one exists. A Joined
 * iterable feeds a Composite: the UID row always comes first, followed by zero or one extra row
 * from the optional original instance time.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata;

import org.dmfs.rfc5545.DateTime;
import org.dmfs.android.contentpal.RowData;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstanceMetaData;
import com.meltarix.davsync.syncframework.defaults.InstanceId;

import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.iterables.SingletonIterable;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.optional.decorators.Mapped;

/**
 * Row data for InstanceMetaData
 */
public final class MetaRowData extends DelegatingRowData<CalendarContract.Events>
{
    public MetaRowData(InstanceMetaData metaData)
    {
        super(new Composite<>(
            new Joined<RowData<Events>>(
                new SingletonIterable<>(new CharSequenceRowData<>(Events.UID_2445, metaData.uid())),
                new PresentValues<>(new Mapped<DateTime, RowData<Events>>(
                    instant -> (transactionContext, builder) -> builder.withValue(Events.ORIGINAL_INSTANCE_TIME, instant.getTimestamp())
                        .withValue(Events.ORIGINAL_ALL_DAY, instant.isAllDay() ? 1 : 0)
                        .withValue("original_sync_id", new InstanceId(metaData.uid()).toString()),
                    metaData.originalInstanceTime())))));
    }
}
