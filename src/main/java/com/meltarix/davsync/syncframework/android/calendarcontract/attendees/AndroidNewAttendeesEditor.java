/*
 * Buffers attendees put into a new attendee directory of one event and, on commit, turns them into
 * provider operations. putEntity only stores AttendeeData entities in memory. commit emits one
 * insert per stored attendee, tied to the event row, then one update of the event row with the
 * attendee state, and empties the buffer. The operations go to the given consumer, so the caller
 * decides when they are applied. Deletes and subtrees are refused.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.attendees;

import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.rowdata.AttendeeRowData;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.rowdata.AttendeeStateRowData;
import com.meltarix.davsync.syncframework.contracts.calendars.Attendees;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AttendeeData;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.util.ArrayList;
import java.util.List;

import org.dmfs.android.calendarpal.operations.EventRelated;
import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Insert;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.procedure.composite.ForEach;

/**
 * A TreeEditor for new Attendees on an event. Doesn't support sub-trees and can only put() / add new entries.
 */
public final class AndroidNewAttendeesEditor implements TreeEditor<Attendees>
{

	public final SyncDecorator syncDecorator;
	/**
	 * Pending attendees in put order. Duplicates are kept, so putting the same attendee twice
	 * yields two inserts.
	 */
	public final List<AttendeeData> attendees = new ArrayList<>();
	/**
	 * Receives every operation that commit builds; commit does not apply them itself.
	 */
	public final Procedure<? super Operation<?>> operationConsumer;
	public final RowSnapshot<CalendarContract.Events> eventsRowSnapshot;


	public AndroidNewAttendeesEditor(SyncDecorator syncDecorator, RowSnapshot<CalendarContract.Events> eventsRowSnapshot,
		Procedure<? super Operation<?>> operationConsumer)
	{
		this.syncDecorator = syncDecorator;
		this.eventsRowSnapshot = eventsRowSnapshot;
		this.operationConsumer = operationConsumer;
	}


	@Override
	public void delete()
	{
		throw new UnsupportedOperationException("Can't delete the entire Attendees directory.");
	}


	@Override
	public <V> void deleteEntity(Id<V> id)
	{
		throw new UnsupportedOperationException("Can't delete the Attendees from a new directory.");
	}


	@Override
	public void deleteEntity(HashId id)
	{
		throw new UnsupportedOperationException("HashIds not supported yet");
	}


	@Override
	public <V> void putEntity(Entity<V> entity)
	{
		if (AttendeeData.TYPE.equals(entity.id().type()))
		{
			// Only stored here; no row is written until commit.
			attendees.add((AttendeeData) entity);
		}
		else
		{
			// Any other entity type is rejected rather than silently ignored.
			throw new IllegalArgumentException(String.format("Unsupported entity type %s", entity.id().type()));
		}
	}


	@Override
	public <V> TreeEditor<V> subtreeEditor(Id<V> id)
	{
		throw new UnsupportedOperationException("Attendees has no sub-directories");
	}


	@Override
	public void commit(String commitMessage, OnCommitCallback<Attendees> callback) throws RemoteException, OperationApplicationException
	{
		new ForEach<>(
			new Mapped<>(data -> {
				// EventRelated binds each insert to the event row, and the insert targets the sync
				// decorator's attendees table.
				return new EventRelated<>(eventsRowSnapshot,
					new Insert<>(syncDecorator.synced(new org.dmfs.android.calendarpal.tables.Attendees()), new AttendeeRowData(data)));
			}, attendees)
		).process(operationConsumer);

		// Built from the same list as the inserts above. AndroidSyncedAttendeesChangeSet later
		// diffs the current rows against the stored state.
		operationConsumer.process(new Put<>(eventsRowSnapshot, new AttendeeStateRowData(attendees)));
		// Clearing keeps a later commit from inserting the same attendees again. With an empty
		// buffer, a later commit emits only the state update.
		attendees.clear();

		// The callback is optional, and a null one is skipped.
		if (callback != null)
		{
			callback.onCommit(Attendees.ID, "n/a");
		}
	}
}
