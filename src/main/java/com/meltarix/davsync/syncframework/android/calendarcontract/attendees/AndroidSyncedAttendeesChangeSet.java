/*
 * Works out which attendee changes to report by diffing the attendee state stored for the event
 * against the event's current attendee rows. Both sides become AttendeeData, are sorted by email
 * and are matched on email. A pair found on both sides becomes an UpdateOperation, a state-only
 * entry becomes a DeleteEntityOperation and a row-only entry becomes a PutEntityOperation.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.attendees;

import com.meltarix.davsync.syncframework.model.TreeOperation;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.entities.AndroidRowAttendeeData;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.entities.EmailAttendeeData;
import com.meltarix.davsync.syncframework.contracts.calendars.Attendees;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AttendeeData;
import com.meltarix.davsync.syncframework.defaults.DeleteEntityOperation;
import com.meltarix.davsync.syncframework.defaults.PutEntityOperation;
import com.meltarix.davsync.syncframework.defaults.UpdateOperation;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.android.contentpal.RowSet;
import org.dmfs.iterables.Split;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.comparator.decorators.By;
import org.dmfs.jems.function.elementary.DiffMap;
import org.dmfs.jems.iterable.composite.Diff;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.iterable.decorators.Sorted;

/**
 * A {@link ChangeSet} of the differences between the stored attendee state and the current Attendee rows.
 *
 */
public final class AndroidSyncedAttendeesChangeSet implements ChangeSet<Attendees>
{
	/**
	 * Space-separated attendee emails. Empty pieces from doubled or trailing spaces are dropped,
	 * so "a@x  b@y " yields two entries. An empty state has no entries, so every row becomes a
	 * put.
	 */
	public final String attendeeState;
	public final RowSet<CalendarContract.Attendees> attendeeRows;


	public AndroidSyncedAttendeesChangeSet(RowSet<CalendarContract.Attendees> attendeeRows, String attendeeState)
	{
		this.attendeeRows = attendeeRows;
		this.attendeeState = attendeeState;
	}


	@Override
	public Id<Attendees> id()
	{
		return Attendees.ID;
	}


	/**
	 * Diff walks both sorted sequences together, so its comparator must order by email exactly as
	 * both Sorted inputs do. Two attendees with equal emails count as the same attendee.
	 */
	@Override
	public TreeTransformation<Attendees> treeTransformation()
	{
		// the stored state is the old side of the diff, the current rows the new side
		return new TreeTransformation.DelegatingTreeTransformation<>(
			new Mapped(
				new DiffMap<AttendeeData, AttendeeData, TreeOperation<Attendees>>(UpdateOperation::new, DeleteEntityOperation::new, PutEntityOperation::new),
				new Diff<>(
					new Sorted<>(new By<>(AttendeeData::email),
						new Mapped<>(email -> new EmailAttendeeData(email.toString()),
							new Sieved<>(s -> s.length() > 0, new Split(attendeeState, ' '))
						)
					),
					new Sorted<>(new By<>(AttendeeData::email), new Mapped<>(AndroidRowAttendeeData::new, attendeeRows)),
					(attendee1, attendee2) -> new By<>(AttendeeData::email).compare((AttendeeData) attendee1, (AttendeeData) attendee2)
				)
			).iterator()
		);
	}
}
