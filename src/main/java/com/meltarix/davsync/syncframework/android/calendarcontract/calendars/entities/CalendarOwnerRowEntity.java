/*
 * Exposes a calendar row's owner accounts through the CalendarOwnerEntity contract, reading them
 * from the CAL_SYNC2 column as a space-separated list. Its id is the ID constant inherited from
 * that interface.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.calendars.entities;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarOwnerEntity;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.iterables.EmptyIterable;
import org.dmfs.iterables.Split;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.predicate.composite.Not;
import org.dmfs.jems.single.combined.Backed;

public final class CalendarOwnerRowEntity implements CalendarOwnerEntity
{
    /**
     * The row the accounts are read from on every ownerAccounts call.
     */
    public final RowSnapshot<CalendarContract.Calendars> calendarRow;


    public CalendarOwnerRowEntity(RowSnapshot<CalendarContract.Calendars> calendarRow)
    {
        this.calendarRow = calendarRow;
    }


    @Override
    public Iterable<String> ownerAccounts()
    {
        // The value is split on single spaces and empty pieces are dropped, so "a b" (two spaces)
        // gives "a" and "b". A row without a CAL_SYNC2 value gives an empty iterable.
        return new Backed<Iterable<String>>(calendarRow.values().data(
                CalendarContract.Calendars.CAL_SYNC2,
                s -> new Sieved<String>(new Not<>(String::isEmpty), new Mapped<>(CharSequence::toString, new Split(s, ' ')))),
                new EmptyIterable<>()).value();
    }


    @Override
    public Id<CalendarOwnerEntity> id()
    {
        return ID;
    }
}
