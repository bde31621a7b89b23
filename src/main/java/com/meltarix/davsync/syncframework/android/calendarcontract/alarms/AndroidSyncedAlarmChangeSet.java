/*
 * Computes the alarm changes of an existing event by comparing the reminder state stored with the
 * event against its current reminder rows. Both sides are sorted by compareAlarms and diffed:
 * alarms on both sides yield no-op operations, alarms only in the state yield deletes, and rows
 * present only now yield puts. These operations, in diff order, make up the tree transformation.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.alarms;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.entities.AndroidRowAlarmData;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.entities.StateAlarmData;
import com.meltarix.davsync.syncframework.contracts.calendars.Alarms;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;
import com.meltarix.davsync.syncframework.defaults.DeleteEntityOperation;
import com.meltarix.davsync.syncframework.defaults.NoOpTreeOperation;
import com.meltarix.davsync.syncframework.defaults.PutEntityOperation;
import com.meltarix.davsync.syncframework.defaults.SupportedAction;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.android.contentpal.RowSet;
import org.dmfs.iterables.Split;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.function.elementary.DiffMap;
import org.dmfs.jems.iterable.composite.Diff;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.iterable.decorators.Sorted;
import org.dmfs.jems.predicate.composite.Having;
import org.dmfs.jems.predicate.composite.Not;
import org.dmfs.jems.predicate.elementary.Equals;

/**
 * A {@link ChangeSet<Alarms>} to be used if the parent ({@link org.dmfs.android.contentpal.tables.Events}) entity is an existing entity.
 *
 */
public final class AndroidSyncedAlarmChangeSet implements ChangeSet<Alarms>
{
    public final RowSet<CalendarContract.Reminders> reminderRows;
    /**
     * Comma-separated list whose pieces are each turned into a StateAlarmData.
     */
    public final String reminderState;


    public AndroidSyncedAlarmChangeSet(RowSet<CalendarContract.Reminders> alarmRows, String reminderState)
    {
        this.reminderRows = alarmRows;
        this.reminderState = reminderState;
    }


    @Override
    public Id<Alarms> id()
    {
        return Alarms.ID;
    }


    @Override
    public TreeTransformation<Alarms> treeTransformation()
    {
        // Empty pieces are dropped, so an empty state yields no alarms, and splitting "a,,b" keeps
        // only the two pieces "a" and "b".
        Iterable<StateAlarmData> stateData =
                new Sorted<>(
                        AndroidSyncedAlarmChangeSet::compareAlarms,
                        new Mapped<>(
                                character -> new StateAlarmData(character.toString()),
                                new Sieved<>(new Not<CharSequence>(new Having<>(CharSequence::length, new Equals<>(0))), new Split(reminderState, ','))
                        )
                );

        Iterable<AndroidRowAlarmData> rowData =
                new Sorted<>(
                        AndroidSyncedAlarmChangeSet::compareAlarms,
                        new Sieved<>(new SupportedAction(), new Mapped<>(AndroidRowAlarmData::new, reminderRows)));

        // Diff walks both inputs in the order of the comparator it is given, which is why both
        // sides are sorted with compareAlarms; alarms that compare equal count as the same alarm.
        Iterable operations = new Mapped<>(
                new DiffMap<>(
                        NoOpTreeOperation::new,
                        DeleteEntityOperation::new,
                        PutEntityOperation::new),
                new Diff<>(
                        stateData,
                        rowData,
                        AndroidSyncedAlarmChangeSet::compareAlarms));

        // Nothing is computed until this iterator is consumed.
        return new TreeTransformation.DelegatingTreeTransformation<>(operations.iterator());
    }


    /**
     * Orders by minutes first, then by action: with N actions the key is minutes times N plus the
     * action ordinal, so 15 minutes with ordinal 1 gives 15N+1, above every 15-minute key with a
     * lower ordinal and below every 16-minute key, which starts at 16N.
     */
    public static int compareAlarms(AlarmData alarm1, AlarmData alarm2)
    {
        return alarm1.minutes() * AlarmData.Action.values().length + alarm1.action().ordinal() -
                (alarm2.minutes() * AlarmData.Action.values().length + alarm2.action().ordinal());
    }
}
