/*
 * Turns an event that is not on the server yet into tree operations, one ApplyChangeSetOperation
 * per VEvent in its calendar. Each operation wraps a VEventNewInstanceChangeSet and carries this
 * change set's version. The calendar is read only once the operations are first iterated.
 */
package com.meltarix.davsync.syncframework.caldav.events;

import com.meltarix.davsync.syncframework.model.TreeOperation;
import biweekly.component.VEvent;
import biweekly.ICalendar;

import com.meltarix.davsync.syncframework.caldav.instances.VEventNewInstanceChangeSet;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.defaults.ApplyChangeSetOperation;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeTransformation;
import com.meltarix.davsync.syncservice.utils.MappedSingle;

import java.net.URI;
import java.util.Iterator;

import org.dmfs.iterators.AbstractBaseIterator;
import org.dmfs.jems.iterator.decorators.Mapped;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.elementary.Frozen;

/**
 * A {@link ChangeSet} that contains all Instances of a new Event. Those don't exist on the server yet, we have to create them all.
 *
 */
public final class CalDavNewEventChangeSet implements ChangeSet<Event> {
    public final URI source;
    public final Single<ICalendar> event;
    public final String version;
    public final Single<String> calendarOwner;

    public CalDavNewEventChangeSet(final URI source, final Single<ICalendar> event,
        final String version, final Single<String> calendarOwner) {
        this.source = source;
        this.event = event;
        this.version = version;
        this.calendarOwner = calendarOwner;
    }

    @Override
    public Id<Event> id() {
        // The id is the path of the source URI; a source whose path is /cal/e1.ics yields an event
        // id with that path.
        return new StringId<>(Event.TYPE, source.getPath());
    }

    @Override
    @SuppressWarnings("unchecked")
    public TreeTransformation<Event> treeTransformation() {
        return new TreeTransformation.DelegatingTreeTransformation<>(
            new Mapped<VEvent, TreeOperation<Event>>(
                original -> new ApplyChangeSetOperation<>(
                    new VEventNewInstanceChangeSet(event, original, calendarOwner), version),
                new LazyIterator<>(
                    new MappedSingle<>(calendar -> calendar.getEvents().iterator(), event)
                )
            )
        );
    }

    /**
     * Gets its iterator from the Single on the first hasNext or next call. Frozen keeps that one
     * iterator afterwards; without it each call would start a fresh iterator and iteration would
     * never advance.
     */
    public static final class LazyIterator<T> extends AbstractBaseIterator<T> {
        public final Single<Iterator<T>> delegate;

        public LazyIterator(Single<Iterator<T>> it) {
            delegate = new Frozen<>(it);
        }

        @Override
        public boolean hasNext() {
            return delegate.value().hasNext();
        }

        @Override
        public T next() {
            return delegate.value().next();
        }
    }
}
