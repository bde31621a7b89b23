/*
 * Presents one Events row snapshot as a read-only calendar instance. Its version and id come
 * straight from the row, and each supported entity is an adapter reading that same snapshot. The
 * alarm and attendee directories are built from reminder and attendee row sets tied to the
 * snapshot. Access works by known id: asking for entities by type yields an empty iterator.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances;

import android.provider.CalendarContract.Events;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.AndroidAlarmDirectory;
import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowsets.ReminderRowSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.AndroidAttendeeDirectory;
import com.meltarix.davsync.syncframework.android.calendarcontract.attendees.rowsets.AttendeesRowSet;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.ClassificationEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.FreeBusyEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.InstantEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.LocationEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.MetaDataEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.SchedulingEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.StatusEntity;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.entites.SubjectEntity;
import com.meltarix.davsync.syncframework.contracts.calendars.Alarms;
import com.meltarix.davsync.syncframework.contracts.calendars.Attendees;
import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.ClassificationData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.FreeBusyData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstanceMetaData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstantData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.LocationData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.SchedulingData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.StatusData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.SubjectData;
import com.meltarix.davsync.syncframework.defaults.InstanceId;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Transaction;
import com.meltarix.davsync.syncframework.model.TreeTransformation;
import com.meltarix.davsync.syncframework.model.Type;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.rowsets.Frozen;
import org.dmfs.iterators.EmptyIterator;
import org.dmfs.jems.single.combined.Backed;

import static android.provider.CalendarContract.Events.SYNC_DATA1;

public final class AndroidInstance implements Instance
{
    /**
     * Used with the snapshot to build the reminder and attendee row sets behind the directories.
     */
    public final SyncDecorator viewFactory;
    /**
     * The single row every entity, directory, version and id is read from; nothing here writes to
     * it.
     */
    public final RowSnapshot<Events> eventRowSnapshot;


    public AndroidInstance(SyncDecorator viewFactory, RowSnapshot<Events> eventRowSnapshot)
    {
        this.viewFactory = viewFactory;
        this.eventRowSnapshot = eventRowSnapshot;
    }

    @Override
    public String version()
    {
        // SYNC_DATA1 holds the version, the same column the event change set passes on as the
        // version of a synced instance; an instance without one reports the empty string.
        return new Backed<>(eventRowSnapshot.values().data(SYNC_DATA1, value -> value), "").value();
    }


    @Override
    public <V> Entity<V> entity(Id<V> id) throws NoSuchElementException
    {
        // Each call builds a new adapter over the snapshot for the requested data id. An unknown
        // id throws IllegalArgumentException.
        if (InstanceMetaData.ID.equals(id))
        {
            return (Entity<V>) new MetaDataEntity(eventRowSnapshot);
        }
        else if (SubjectData.ID.equals(id))
        {
            return (Entity<V>) new SubjectEntity(eventRowSnapshot);
        }
        else if (InstantData.ID.equals(id))
        {
            return (Entity<V>) new InstantEntity(eventRowSnapshot);
        }
        else if (LocationData.ID.equals(id))
        {
            return (Entity<V>) new LocationEntity(eventRowSnapshot);
        }
        else if (StatusData.ID.equals(id))
        {
            return (Entity<V>) new StatusEntity(eventRowSnapshot);
        }
        else if (ClassificationData.ID.equals(id))
        {
            return (Entity<V>) new ClassificationEntity(eventRowSnapshot);
        }
        else if (FreeBusyData.ID.equals(id))
        {
            return (Entity<V>) new FreeBusyEntity(eventRowSnapshot);
        }
        else if (SchedulingData.ID.equals(id))
        {
            return (Entity<V>) new SchedulingEntity(eventRowSnapshot);
        }
        else
        {
            throw new IllegalArgumentException("Unsupported ID " + id);
        }
    }


    @Override
    public <V> Iterator<? extends Entity<V>> entities(Type<V> type)
    {
        // No entity is reachable by type; callers have to ask for a specific id through entity().
        return EmptyIterator.instance();
    }


    @Override
    public <V> Directory<V> directory(Id<V> id) throws NoSuchElementException
    {
        // Both directories read a Frozen row set of the reminders or attendees linked to this
        // snapshot; any other id throws NoSuchElementException.
        if (Alarms.ID.equals(id))
        {
            return (Directory<V>) new AndroidAlarmDirectory(new Frozen<>(
                new ReminderRowSet(viewFactory, eventRowSnapshot)));
        }

        if (Attendees.ID.equals(id))
        {
            return (Directory<V>) new AndroidAttendeeDirectory(new Frozen<>(
                new AttendeesRowSet(viewFactory, eventRowSnapshot)));
        }

        throw new NoSuchElementException(String.format("No directory with ID %s found", id));
    }


    @Override
    public <V> Iterator<? extends Directory<V>> directories(Type<V> type)
    {
        throw new UnsupportedOperationException("Instances currently don't have any directories.");
    }

    @Override
    public Iterator<Transaction> transactions(TreeTransformation<Instance> transformation) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    @Override
    public Id<Instance> id() {
        // Built from the row the same way the event change set builds the id for a delete, so both
        // refer to the instance by an InstanceId of the same row.
        return new InstanceId(eventRowSnapshot);
    }

    @Override
    public <V> boolean contains(Id<V> id) {
        return false;
    }

    @Override
    public Iterator<Id<?>> iterator() {
        throw new UnsupportedOperationException("Not implemented yet.");
    }
}
