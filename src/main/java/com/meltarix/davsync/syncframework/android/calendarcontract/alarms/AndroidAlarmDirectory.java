/*
 * Exposes an event's reminder rows as a read-only directory of alarm entities, mapping each row to
 * AndroidRowAlarmData whenever entities of the alarm type are requested. It has no subdirectories
 * and reports a fixed version. Lookups by id, transactions and iteration over ids are not
 * supported and throw.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.alarms;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.entities.AndroidRowAlarmData;
import com.meltarix.davsync.syncframework.contracts.calendars.Alarms;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;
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
 * A {@link Alarms} that holds alarms from Android's {@link CalendarContract}.
 * <p>
 * This class only returns {@link AlarmData} entities in {@link #entities(Type)}, most other functions are not supported.
 *
 */
public final class AndroidAlarmDirectory implements Alarms
{
    /**
     * Iterated again on every entities call, so an Iterable that can be walked only once supports
     * a single call.
     */
    public final Iterable<RowSnapshot<CalendarContract.Reminders>> alarmRows;


    public AndroidAlarmDirectory(Iterable<RowSnapshot<CalendarContract.Reminders>> alarmRows)
    {
        this.alarmRows = alarmRows;
    }


    @Override
    public Id<Alarms> id()
    {
        // ID is the constant from Alarms, the same for every instance.
        return ID;
    }


    @Override
    public String version()
    {
        // The same fixed version the alarm editors report when they commit.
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
        // Any type other than alarms yields an empty iterator rather than an error.
        if (!AlarmData.TYPE.equals(type))
        {
            return EmptyIterator.instance();
        }
        // The raw cast is needed because Iterator<AndroidRowAlarmData> cannot be converted to
        // Iterator<? extends Entity<V>> at compile time; the type check above makes V the alarm
        // type, and rows are mapped only as the iterator advances.
        return (Iterator) new Mapped<>(AndroidRowAlarmData::new, alarmRows).iterator();
    }


    @Override
    public <V> Directory<V> directory(Id<V> id)
    {
        throw new NoSuchElementException("Alarms have no other subdirectories.");
    }


    @Override
    public <V> Iterator<? extends Directory<V>> directories(Type<V> type)
    {
        return EmptyIterator.instance();
    }


    @Override
    public Iterator<Transaction> transactions(TreeTransformation<Alarms> transformation)
    {
        throw new NotImplementedException();
    }


    @Override
    public Iterator<Id<?>> iterator()
    {
        throw new UnsupportedOperationException("Not implemented yet");
    }
}
