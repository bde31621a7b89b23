package com.meltarix.davsync.syncframework.android.calendarcontract.alarms.entities;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;
import com.meltarix.davsync.syncframework.model.Id;

/**
 * An {@link AlarmData} model implementation for the String based alarm / reminders states in the {@code sync_data3} column of the events table.
 *
 * @see AlarmData
 * @see com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowdata.ReminderStateRowData
 */
public final class StateAlarmData implements AlarmData
{

	public final String stateString;


	public StateAlarmData(String stateString)
	{
		this.stateString = stateString;
	}


	@Override
	public Action action()
	{
		// The state string has the form "method:minutes", so "1:15" gives method 1 and thus ALERT.
		// Without a colon, indexOf returns -1 and substring throws.
		return AndroidRowAlarmData.METHOD_TO_ACTION.value(Integer.parseInt(stateString.substring(0, stateString.indexOf(':'))));
	}


	@Override
	public int minutes()
	{
		// Everything after the first colon is the minutes, so "2:30" gives 30. A string without a
		// colon parses whole, so "15" gives 15.
		return Integer.parseInt(stateString.substring(stateString.indexOf(':') + 1));
	}


	@Override
	public Id<AlarmData> id()
	{
		return TYPE.idOf(this);
	}
}
