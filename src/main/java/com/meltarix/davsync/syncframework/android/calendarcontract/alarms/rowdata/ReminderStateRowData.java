package com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowdata;

import android.provider.CalendarContract;
import android.text.TextUtils;

import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.entities.AndroidRowAlarmData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;
import com.meltarix.davsync.syncframework.defaults.SupportedAction;
import com.meltarix.davsync.syncframework.model.Id;

import java.util.Set;

import org.dmfs.android.contentpal.RowSet;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.decorators.Mapped;

/**
 * A {@link org.dmfs.android.contentpal.RowData} to construct the alarms state column value ({@code sync_data3}) from an iterable of {@link AlarmData} model instances.
 */
public final class ReminderStateRowData extends DelegatingRowData<CalendarContract.Events>
{
	/**
	 * Builds the state from the reminder rows as they are stored now.
	 */
	public ReminderStateRowData(RowSet<CalendarContract.Reminders> rows)
	{
		this(new Mapped<>(AndroidRowAlarmData::new, rows));
	}


	/**
	 * Takes the current rows plus newValues, then drops every alarm whose id is in oldValues.
	 * Removals are therefore given by id, so an alarm that is both in newValues and matches an old
	 * id is dropped as well.
	 */
	public ReminderStateRowData(RowSet<CalendarContract.Reminders> rows, Iterable<AlarmData> newValues, Set<Id<AlarmData>> oldValues)
	{
		this(new Sieved<AlarmData>(a -> !oldValues.contains(a.id()), new Joined<AlarmData>(new Mapped<>(AndroidRowAlarmData::new, rows), newValues)));
	}


	public ReminderStateRowData(Iterable<AlarmData> alarms)
	{
		// Each supported alarm becomes "method:minutes", and the entries are joined with commas. For
		// example, two alarms give "1:15,2:60", which StateAlarmData parses entry by entry. With
		// no alarms the result is an empty string. Unsupported alarms have no method and are left
		// out, as AndroidSyncedAlarmChangeSet leaves them out of the rows it compares the state with.
		super(
			new CharSequenceRowData<>(
				"sync_data3",
				TextUtils.join(",",
					new Mapped<>(e ->
							String.format("%s:%s",
								ReminderRowData.ACTION_TO_METHOD.value(e.action()),
								e.minutes()),
						new Sieved<AlarmData>(new SupportedAction(), alarms)
					)
				)
			)
		);
	}
}
