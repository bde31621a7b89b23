/*
 * Presents one Android calendar row as a sync-tree node. The row itself yields the calendar and
 * calendar-owner entities, and the calendar's events become Event subdirectories. Event rows are
 * read through the synced Events view from the SyncDecorator, scoped to this calendar, and each
 * set of rows sharing a server id in SYNC_DATA2 is handed to an AndroidEvent. directory looks up
 * one such set by id, while directories lists all of them.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.calendars;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.calendars.entities.CalendarOwnerRowEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.calendars.entities.CalendarRowEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.events.AndroidEvent;
import com.meltarix.davsync.syncframework.android.calendarcontract.events.projections.FullEventProjection;
import com.meltarix.davsync.syncframework.contracts.calendars.Calendar;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarEntity;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarOwnerEntity;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Transaction;
import com.meltarix.davsync.syncframework.model.TreeTransformation;
import com.meltarix.davsync.syncframework.model.Type;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.dmfs.android.calendarpal.views.CalendarScoped;
import org.dmfs.android.calendarpal.views.Events;
import org.dmfs.android.contentpal.Projection;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.predicates.AllOf;
import org.dmfs.android.contentpal.predicates.EqArg;
import org.dmfs.android.contentpal.predicates.Not;
import org.dmfs.android.contentpal.predicates.NotNull;
import org.dmfs.android.contentpal.rowsets.Frozen;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.android.contentpal.views.Sorted;
import org.dmfs.iterators.EmptyIterator;
import org.dmfs.iterators.SingletonIterator;
import org.dmfs.jems.comparator.decorators.By;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.iterable.decorators.Clustered;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.single.combined.Backed;

/**
 * An Android Calendar.
 *
 *
 */
public final class AndroidCalendar implements Calendar
{

    /**
     * Full column set read for every event row given to an AndroidEvent, shared by directory and
     * directories.
     */
    public final static Projection<CalendarContract.Events> EVENT_PROJECTION = new FullEventProjection();
    /**
     * Calendar row that supplies the entities, the version and the id, and that scopes every event
     * query to this calendar.
     */
    public final RowSnapshot<CalendarContract.Calendars> calendarRow;
    /**
     * Source of the synced Events view used by both event queries.
     */
    public final SyncDecorator viewFactory;


    public AndroidCalendar(SyncDecorator viewFactory, RowSnapshot<CalendarContract.Calendars> calendarRow)
    {
        this.viewFactory = viewFactory;
        this.calendarRow = calendarRow;
    }


    @Override
    public String version()
    {
        // The version is kept in CAL_SYNC1; Backed falls back to the empty string, so a row
        // without that value returns "" instead of failing.
        return new Backed<>(calendarRow.values().data(CalendarContract.Calendars.CAL_SYNC1, p -> p), "").value();
    }


    @Override
    public <V> boolean contains(Id<V> id)
    {
        // Only CalendarEntity.ID is reported here, while the owner entity is still reachable
        // through entity and entities.
        return id.equals(CalendarEntity.ID);
    }


    @Override
    public <V> Entity<V> entity(Id<V> id) throws NoSuchElementException
    {
        // Both entity kinds are built on demand over the same calendar row; any other id ends in
        // NoSuchElementException naming the id's type.
        if (CalendarEntity.ID.equals(id))
        {
            return (Entity<V>) new CalendarRowEntity(calendarRow);
        }
        else if (CalendarOwnerEntity.ID.equals(id))
        {
            return (Entity<V>) new CalendarOwnerRowEntity(calendarRow);
        }
        throw new NoSuchElementException(String.format("Unsupported Entity Type %s", id.type()));
    }


    @Override
    public <V> Iterator<? extends Entity<V>> entities(Type<V> type)
    {
        // Each supported type yields exactly one entity, built through entity; any other type
        // gives an empty iterator rather than an exception.
        if (type.equals(CalendarEntity.TYPE))
        {
            return new SingletonIterator(entity(CalendarEntity.ID));
        }

        if (type.equals(CalendarOwnerEntity.TYPE))
        {
            return new SingletonIterator(entity(CalendarOwnerEntity.ID));
        }

        return EmptyIterator.instance();
    }


    @Override
    public <V> Directory<V> directory(Id<V> id) throws NoSuchElementException
    {
        // Only Event ids are served: the id's string form is matched against SYNC_DATA2, so every
        // row carrying that server id comes back as one AndroidEvent.
        if (Event.TYPE.equals(id.type()))
        {

            RowSnapshot<CalendarContract.Calendars> calendarRowfinal = this.calendarRow;


            CalendarScoped calendarScoped = new CalendarScoped(calendarRowfinal, viewFactory.synced(Events::new));

            Iterable<RowSnapshot<CalendarContract.Events>> rows =
                    new Frozen<CalendarContract.Events>(
                            new QueryRowSet<>(
                                    calendarScoped,
                                    EVENT_PROJECTION,
                                    // skip the original copies of locally modified events
                                    new AllOf<>(new Not<>(new EqArg<>(CalendarContract.Events.LAST_SYNCED, 1)),
                                            new EqArg<CalendarContract.Events>(CalendarContract.Events.SYNC_DATA2, id.toString()))
                            )
                    );

            // An id with no matching rows is reported as missing instead of producing an
            // AndroidEvent with no rows.
            if (!rows.iterator().hasNext())
            {
                throw new NoSuchElementException(String.format("No event with the given ID %s found", id));
            }

            return (Directory<V>) new AndroidEvent(viewFactory, rows);
        }
        else
        {
            // A non-Event id gets UnsupportedOperationException here, not the
            // NoSuchElementException used for unknown events.
            throw new UnsupportedOperationException("AndroidCalendar supports only Event subdirectories.");
        }
    }


    @Override
    public <V> Iterator<? extends Directory<V>> directories(Type<V> type)
    {
        // Only Event directories exist; any other type lists nothing.
        if (!Event.TYPE.equals(type))
        {
            return EmptyIterator.instance();
        }

        Function<? super Iterable<RowSnapshot<CalendarContract.Events>>, ? extends Directory<V>> directoryFactory =
                (Function<Iterable<RowSnapshot<CalendarContract.Events>>, Directory<V>>) rows -> (Directory<V>) new AndroidEvent(viewFactory, rows);


        Function<RowSnapshot<CalendarContract.Events>, String> serverId =
                instanceRow -> instanceRow.values().data(CalendarContract.Events.SYNC_DATA2, p -> p).value();

        // Sorting by SYNC_DATA2 keeps rows of one server id next to each other, so Clustered forms
        // one group per server id, ordered within by ORIGINAL_INSTANCE_TIME. Rows lacking
        // SYNC_DATA2 or _SYNC_ID are left out. Example: rows with SYNC_DATA2 a, a and b give two
        // groups, of two rows and one row.
        Iterable<Iterable<RowSnapshot<CalendarContract.Events>>> serverIdGroups =
                new Clustered<>(
                        new By<>(serverId),
                        new Frozen<>(
                                new QueryRowSet<>(
                                        new Sorted<>(CalendarContract.Events.SYNC_DATA2 + "," + CalendarContract.Events.ORIGINAL_INSTANCE_TIME,
                                                new CalendarScoped(calendarRow, viewFactory.synced(Events::new))),
                                        EVENT_PROJECTION,
                                        new AllOf<>(
                                                new NotNull<>(
                                                        CalendarContract.Instances.SYNC_DATA2
                                                ),
                                                new NotNull<>(
                                                        CalendarContract.Events._SYNC_ID
                                                ),
                                                new Not<>(new EqArg<>(CalendarContract.Events.LAST_SYNCED, 1))
                                        )
                                )
                        )
                );

        // Each group becomes one AndroidEvent as the iterator advances.
        return new Mapped<>(directoryFactory, serverIdGroups).iterator();
    }


    @Override
    public Iterator<Transaction> transactions(TreeTransformation<Calendar> transformation)
    {
        throw new UnsupportedOperationException("Not implemented yet");
    }


    @Override
    public Id<Calendar> id()
    {
        // The calendar id is a StringId of the row's _SYNC_ID, the same value
        // AndroidCalendarChangeSet.id builds.
        return new StringId<>(Calendar.TYPE, calendarRow.values().data(CalendarContract.Calendars._SYNC_ID, p -> p).value());
    }


    @Override
    public Iterator<Id<?>> iterator()
    {
        throw new UnsupportedOperationException("Not implemented yet");
    }
}
