/*
 * Exposes a given iterable of attendee rows as an attendee directory whose only content is
 * AttendeeData entities, each wrapped from a row as it is iterated. Lookups by id, transactions
 * and iteration over ids throw, so callers can only list entities by type. It has no
 * subdirectories.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.attendees;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.entities.AndroidRowAttendeeData;
import com.meltarix.davsync.syncframework.contracts.calendars.Attendees;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AttendeeData;
import com.meltarix.davsync.syncframework.exceptions.NotImplementedException;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Transaction;
import com.meltarix.davsync.syncframework.model.TreeTransformation;
import com.meltarix.davsync.syncframework.model.Type;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.iterators.EmptyIterator;
import org.dmfs.jems.iterable.decorators.Mapped;

/**
 * Android implementation of {@link Attendees}.
 *
 * @see com.meltarix.davsync.syncframework.android.calendarcontract.attendees.entities.AndroidRowAttendeeData
 *
 */
public final class AndroidAttendeeDirectory implements Attendees
{

	/**
	 * The rows are held as given and are iterated again on each call to entities.
	 */
	public final Iterable<RowSnapshot<CalendarContract.Attendees>> attendeeRows;


	public AndroidAttendeeDirectory(Iterable<RowSnapshot<CalendarContract.Attendees>> attendeeRows)
	{
		this.attendeeRows = attendeeRows;
	}


	@Override
	public String version()
	{
		// Fixed version string, the same one AndroidNewAttendeesEditor reports to its commit
		// callback.
		return "n/a";
	}


	@Override
	public <V> boolean contains(Id<V> id)
	{
		throw new NotImplementedException();
	}


	@Override
	public <V> Entity<V> entity(Id<V> id)
	{
		throw new NotImplementedException();
	}


	@Override
	public <V> Iterator<? extends Entity<V>> entities(Type<V> type)
	{
		// Any type other than AttendeeData gives an empty iterator rather than an error.
		if (!AttendeeData.TYPE.equals(type))
		{
			return EmptyIterator.instance();
		}

		// The raw cast is needed because the mapped iterator yields AndroidRowAttendeeData, which
		// the type check above has matched to V.
		return (Iterator) new Mapped<>(AndroidRowAttendeeData::new, attendeeRows).iterator();
	}


	@Override
	public <V> Directory<V> directory(Id<V> id)
	{
		// This throws for every id, while directories below returns an empty iterator for every
		// type.
		throw new NoSuchElementException("Attendees have no other subdirectories.");
	}


	@Override
	public <V> Iterator<? extends Directory<V>> directories(Type<V> type)
	{
		return EmptyIterator.instance();
	}


	@Override
	public Iterator<Transaction> transactions(TreeTransformation<Attendees> transformation)
	{
		throw new NotImplementedException();
	}


	@Override
	public Id<Attendees> id()
	{
		return ID;
	}


	@Override
	public Iterator<Id<?>> iterator()
	{
		throw new UnsupportedOperationException("Not implemented yet");
	}
}
