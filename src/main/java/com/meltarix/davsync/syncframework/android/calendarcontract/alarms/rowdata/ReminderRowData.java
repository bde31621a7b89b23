/*
 * Writes the method and minutes columns of a reminders row from an AlarmData, the reverse of what
 * AndroidRowAlarmData reads. ReminderStateRowData reuses the same action mapping to build the
 * sync_data3 state.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowdata;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;
import com.meltarix.davsync.syncframework.defaults.Case;
import com.meltarix.davsync.syncframework.defaults.Switch;

import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.predicate.elementary.Equals;

/**
 * A {@link org.dmfs.android.contentpal.RowData} to construct a {@link CalendarContract.Reminders} row from {@link AlarmData} model instances.
 * <p>
 * The constructed row includes the reminder method and minutes.
 */
public final class ReminderRowData extends DelegatingRowData<CalendarContract.Reminders>
{
	/**
	 * ALERT maps to 1 and EMAIL to 2, and the Switch has no Default. Reading 0 back gives ALERT,
	 * but writing ALERT always gives 1, so a method-0 row does not round-trip unchanged.
	 */
	public final static Function<AlarmData.Action, Integer> ACTION_TO_METHOD = new Switch<>(
		new Case<>(new Equals<>(AlarmData.Action.ALERT), 1),
		new Case<>(new Equals<>(AlarmData.Action.EMAIL), 2)
	);


	public ReminderRowData(AlarmData entity)
	{
		// Both values are stored as strings: an EMAIL alarm 30 minutes ahead gives method "2" and
		// minutes "30".
		super(
			new Composite<>(
				new CharSequenceRowData<>("method", String.valueOf(ACTION_TO_METHOD.value(entity.action()))),
				new CharSequenceRowData<>("minutes", String.valueOf(entity.minutes()))
			)
		);
	}
}
