/*
 * Presents every row of an attendee row set as a new entity. Its transformation puts each row,
 * wrapped as AndroidRowAttendeeData, into the target tree.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.attendees;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.entities.AndroidRowAttendeeData;
import com.meltarix.davsync.syncframework.contracts.calendars.Attendees;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.android.contentpal.RowSet;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.procedure.composite.ForEach;

/**
 * A {@link ChangeSet} for new Attendee rows.
 *
 */
public final class AndroidNewAttendeesChangeSet implements ChangeSet<Attendees>
{
	/**
	 * Iterated each time a transformation from treeTransformation is applied.
	 */
	public final RowSet<CalendarContract.Attendees> attendeeRows;


	public AndroidNewAttendeesChangeSet(RowSet<CalendarContract.Attendees> attendeeRows)
	{
		this.attendeeRows = attendeeRows;
	}


	@Override
	public Id<Attendees> id()
	{
		return Attendees.ID;
	}


	@Override
	public TreeTransformation<Attendees> treeTransformation()
	{
		// Nothing is deleted or updated, so applying the transformation twice to one target calls
		// putEntity twice for each row.
		return new TreeTransformation.DelegatingTreeTransformation<>(target ->
			new ForEach<>(new Mapped<>(AndroidRowAttendeeData::new, attendeeRows))
				.process(target::putEntity));
	}
}
