/*
 * Turns the reminder rows of a newly created event into an Alarms change set. Its transformation
 * puts every row that passes SupportedAction into the target editor as an alarm entity. No stored
 * state is compared here, so the transformation contains no deletes.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.alarms;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.entities.AndroidRowAlarmData;
import com.meltarix.davsync.syncframework.contracts.calendars.Alarms;
import com.meltarix.davsync.syncframework.defaults.SupportedAction;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.android.contentpal.RowSet;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.procedure.composite.ForEach;

/**
 * A {@link ChangeSet<Alarms>} to be used if the parent ({@link org.dmfs.android.contentpal.tables.Events}) entity is a new entity.
 *
 */
public final class AndroidNewAlarmChangeSet implements ChangeSet<Alarms>
{
    public final RowSet<CalendarContract.Reminders> reminderRows;


    public AndroidNewAlarmChangeSet(RowSet<CalendarContract.Reminders> reminderRows)
    {
        this.reminderRows = reminderRows;
    }


    @Override
    public Id<Alarms> id()
    {
        return Alarms.ID;
    }


    @Override
    public TreeTransformation<Alarms> treeTransformation()
    {
        // Rows are read and mapped only when the transformation is applied to an editor, and each
        // kept row leads to exactly one putEntity call; an empty row set leaves the editor
        // untouched.
        return new TreeTransformation.DelegatingTreeTransformation<>(
                editor -> new ForEach<AndroidRowAlarmData>(
                        new Sieved<>(new SupportedAction(), new Mapped<>(AndroidRowAlarmData::new, reminderRows))).process(editor::putEntity));
    }
}
