/*
 * Represents the CalDAV calendar home as a tree node that holds no entities or directories of its
 * own, and turns a tree transformation into runnable transactions. Each call to transactions
 * builds one CalDavCalendarCollectionEditor on the shared backend. Every operation of the
 * transformation becomes a Transaction that applies itself to that editor when run.
 */
package com.meltarix.davsync.syncframework.caldav.calendarcollection;

import com.meltarix.davsync.syncframework.caldav.backend.DavBackend;
import com.meltarix.davsync.syncframework.contracts.calendars.CalendarCollection;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Transaction;
import com.meltarix.davsync.syncframework.model.TreeTransformation;
import com.meltarix.davsync.syncframework.model.Type;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.dmfs.iterators.EmptyIterator;
import org.dmfs.jems.iterator.decorators.Mapped;

public final class CalDavCalendarCollection implements CalendarCollection {

    public final DavBackend backend;

    public CalDavCalendarCollection(DavBackend backend) {
        this.backend = backend;
    }

    @Override
    public String version() {
        return "";
    }

    @Override
    public <V> boolean contains(Id<V> id) {
        throw new UnsupportedOperationException("Operation not supported yet");
    }

    @Override
    public <V> Entity<V> entity(Id<V> id) throws NoSuchElementException {
        // Always throws, whatever the id, because the calendar home keeps no entities; entities()
        // matches this by yielding nothing.
        throw new NoSuchElementException("Calendar Home maintains no entities.");
    }

    @Override
    public <V> Iterator<? extends Entity<V>> entities(Type<V> type) {
        return EmptyIterator.instance();
    }

    @Override
    public <V> Directory<V> directory(Id<V> id) throws NoSuchElementException {
        throw new UnsupportedOperationException("Operation not supported yet");
    }

    @Override
    public <V> Iterator<? extends Directory<V>> directories(Type<V> type) {
        return EmptyIterator.instance();
    }

    @Override
    public Iterator<Transaction> transactions(TreeTransformation<CalendarCollection> treeTransformation) {
        CalDavCalendarCollectionEditor calendarHomeEditor = new CalDavCalendarCollectionEditor(backend);
        // Mapping is lazy: each operation is wrapped only as it is pulled from the iterator, and
        // it touches the editor only when its Transaction runs, so all transactions from one call
        // share one editor.
        return new Mapped<>(operation -> () -> operation.apply(calendarHomeEditor), treeTransformation);
    }

    @Override
    public Id<CalendarCollection> id() {
        // ID is the constant inherited from CalendarCollection, the same id the change set
        // reports.
        return ID;
    }

    @Override
    public Iterator<Id<?>> iterator() {
        return EmptyIterator.instance();
    }
}
