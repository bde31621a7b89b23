/*
 * Queries the reminder rows that belong to one event, through the sync decorator's version of the
 * reminders table.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowsets;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.projections.ReminderProjection;

import org.dmfs.android.calendarpal.views.Reminders;
import org.dmfs.android.contentpal.Projection;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.predicates.ReferringTo;
import org.dmfs.android.contentpal.rowsets.DelegatingRowSet;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;

/**
 * A {@link org.dmfs.android.contentpal.RowSet} to query and manipulate reminder rows.
 */
public final class ReminderRowSet extends DelegatingRowSet<CalendarContract.Reminders>
{

	public ReminderRowSet(SyncDecorator syncDecorator, Projection<CalendarContract.Reminders> projection, RowSnapshot<CalendarContract.Events> eventRow)
	{
		// ReferringTo limits the query to rows whose event_id points at the given event row, so
		// each instance covers the reminders of that single event only.
		super(new QueryRowSet<>(syncDecorator.synced(Reminders::new), projection, new ReferringTo<>("event_id", eventRow)));
	}


	public ReminderRowSet(SyncDecorator syncDecorator, RowSnapshot<CalendarContract.Events> eventRow)
	{
		// When no projection is passed, ReminderProjection supplies the columns to read.
		this(syncDecorator, new ReminderProjection(), eventRow);
	}
}
