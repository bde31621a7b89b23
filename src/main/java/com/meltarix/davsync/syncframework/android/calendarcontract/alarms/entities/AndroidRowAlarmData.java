/*
 * Reads an alarm from one row of the Android reminders table. The integer "method" column becomes
 * an AlarmData action and the "minutes" column becomes the lead time, with ALERT and 0 used when a
 * column has no value.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.alarms.entities;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;
import com.meltarix.davsync.syncframework.defaults.Case;
import com.meltarix.davsync.syncframework.defaults.Default;
import com.meltarix.davsync.syncframework.defaults.Switch;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.predicate.composite.AnyOf;
import org.dmfs.jems.predicate.elementary.Equals;
import org.dmfs.jems.single.combined.Backed;

/**
 * A {@link AlarmData} model implementation for the android alarm / reminders table.
 *
 * @see AlarmData
 */
public final class AndroidRowAlarmData implements AlarmData
{

	/**
	 * Maps reminder method codes to actions: 0 and 1 give ALERT, 2 gives EMAIL, and any other
	 * code, such as 4, gives UNSUPPORTED. StateAlarmData parses its state entries through this
	 * same mapping.
	 */
	public final static Function<Integer, Action> METHOD_TO_ACTION = new Switch<>(
		new Case<>(new AnyOf<>(0, 1), Action.ALERT),
		new Case<>(new Equals<>(2), Action.EMAIL),
		new Default<>(Action.UNSUPPORTED)
	);

	public final RowSnapshot<CalendarContract.Reminders> remindersRowSnapshot;


	public AndroidRowAlarmData(RowSnapshot<CalendarContract.Reminders> remindersRowSnapshot)
	{
		this.remindersRowSnapshot = remindersRowSnapshot;
	}


	@Override
	public Action action()
	{
		// With no method value, Backed falls back to ALERT. A present value is parsed with
		// Integer.parseInt, so non-numeric text throws NumberFormatException, and the number is
		// then passed through METHOD_TO_ACTION.
		return new Backed<>(new Mapped<>(METHOD_TO_ACTION, remindersRowSnapshot.values().data("method", Integer::parseInt)), Action.ALERT).value();
	}


	@Override
	public int minutes()
	{
		// A row with no minutes value reports 0.
		return new Backed<>(
			remindersRowSnapshot.values().data("minutes", Integer::parseInt),
			0
		).value();
	}


	@Override
	public Id<AlarmData> id()
	{
		return TYPE.idOf(this);
	}
}
