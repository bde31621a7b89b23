/*
 * Presents a group of calendar provider event rows as one Event tree node. Version and id both
 * come from the first row, from SYNC_DATA1 and SYNC_DATA2, and each falls back to "" when its
 * column is unset. Each row is exposed as an AndroidInstance directory that shares this event's
 * SyncDecorator. The node has no entities, and only instance ids count as contained.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.events;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.AndroidInstance;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.defaults.StringId;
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
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.single.combined.Backed;

public final class AndroidEvent implements Event
{
    /**
     * The event's instance rows. The first row supplies version and id, and each row becomes one
     * instance directory.
     */
    public final Iterable<RowSnapshot<CalendarContract.Events>> eventInstancesSnapshots;
    public final SyncDecorator syncDecorator;


    public AndroidEvent(SyncDecorator syncDecorator, Iterable<RowSnapshot<CalendarContract.Events>> eventInstancesSnapshots)
    {
        this.syncDecorator = syncDecorator;
        this.eventInstancesSnapshots = eventInstancesSnapshots;
    }


    @Override
    public String version()
    {
        // First(...).value() needs at least one row, so the iterable must not be empty. Only a
        // missing SYNC_DATA1 is tolerated, and it yields "".
        return new Backed<>(
                new First<>(eventInstancesSnapshots).value().values().data(CalendarContract.Events.SYNC_DATA1, s -> s),
                ""
        ).value();
    }


    @Override
    public <V> boolean contains(Id<V> id)
    {
        // Only instance ids are considered to be contained in an event.
        return Instance.TYPE.equals(id.type());
    }


    @Override
    public <V> Directory<V> directory(Id<V> id) throws NoSuchElementException
    {
        return null;
    }


    @Override
    public <V> Entity<V> entity(Id<V> id) throws NoSuchElementException
    {
        throw new NoSuchElementException("Events don't have any entities.");
    }


    @Override
    public <V> Iterator<? extends Entity<V>> entities(Type<V> type)
    {
        // Events hold no entities of any type.
        return EmptyIterator.instance();
    }


    @Override
    public <V> Iterator<? extends Directory<V>> directories(Type<V> type)
    {
        // Only instance directories exist below an event. Every other type gets an empty iterator.
        if (!Instance.TYPE.equals(type))
        {
            return EmptyIterator.instance();
        }
        // One AndroidInstance is built per row, in the iterable's order, each sharing this event's
        // SyncDecorator.
        return (Iterator) /* cast is safe */ new Mapped<>(
                e -> new AndroidInstance(syncDecorator, e),
                eventInstancesSnapshots).iterator();
    }


    @Override
    public Iterator<Transaction> transactions(TreeTransformation<Event> transformation)
    {
        throw new UnsupportedOperationException("Not implemented yet.");
    }


    @Override
    public Id<Event> id()
    {
        // The id pairs Event's TYPE with the first row's SYNC_DATA2. An unset column yields an id
        // whose string is "".
        return new StringId<>(TYPE, new Backed<>(
                new First<>(eventInstancesSnapshots).value().values().data(CalendarContract.Events.SYNC_DATA2, s -> s),
                ""
        ).value());
    }


    @Override
    public Iterator<Id<?>> iterator()
    {
        throw new UnsupportedOperationException("Not implemented yet.");
    }
}
