/*
 * Compares the instances of an already synced event, the VEvents in its calendar, with the
 * instance directories of the opposite side, and turns each result into a tree operation. An
 * instance found on both sides becomes a VEventSyncedInstanceChangeSet, and one only on the
 * opposite side is deleted there. One only in this calendar becomes a VEventNewInstanceChangeSet.
 * Every operation carries this change set's version.
 */
package com.meltarix.davsync.syncframework.caldav.events;

import java.util.Iterator;
import biweekly.ICalendar;
import biweekly.component.VEvent;

import com.meltarix.davsync.syncframework.caldav.instances.VEventNewInstanceChangeSet;
import com.meltarix.davsync.syncframework.caldav.instances.VEventSyncedInstanceChangeSet;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.defaults.ApplyChangeSetOperation;
import com.meltarix.davsync.syncframework.defaults.CompareBy;
import com.meltarix.davsync.syncframework.defaults.DeleteSubDirectoryOperation;
import com.meltarix.davsync.syncframework.defaults.InstanceId;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeOperation;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import java.net.URI;

import org.dmfs.iterators.decorators.Serialized;
import org.dmfs.jems.comparator.decorators.By;
import org.dmfs.jems.function.BiFunction;
import org.dmfs.jems.function.elementary.DiffMap;
import org.dmfs.jems.iterable.composite.Diff;
import org.dmfs.jems.iterable.decorators.Sorted;
import org.dmfs.jems.iterator.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;

/**
 * A {@link ChangeSet} for an already synced Event. Its Instances are matched against the Instances of the opposite side
 * to update, delete or create them.
 *
 */
public final class CalDavSyncedEventChangeSet implements ChangeSet<Event> {
    public final URI source;
    public final Single<ICalendar> event;
    public final String version;
    public final Directory<Event> opposite;
    public final Single<String> calendarOwner;

    public CalDavSyncedEventChangeSet(final URI source, final Single<ICalendar> event, final String version,
                                      final Directory<Event> opposite, final Single<String> calendarOwner) {
        this.source = source;
        this.event = event;
        this.version = version;
        this.opposite = opposite;
        this.calendarOwner = calendarOwner;
    }

    @Override
    public Id<Event> id() {
        // The id is the path of the source URI, the same rule the new-event change set uses.
        return new StringId<>(Event.TYPE, source.getPath());
    }

    @Override
    @SuppressWarnings("unchecked")
    public TreeTransformation<Event> treeTransformation() {
        // The first function handles a pair present on both sides, the second an opposite-only
        // Instance, which is deleted by its id, and the third a VEvent found only in this
        // calendar.
        DiffMap<Instance, VEvent, TreeOperation<Event>> diffToOperation =
            new DiffMap<>(
                (BiFunction<Instance, VEvent, TreeOperation<Event>>)
                    (opp, original) -> new ApplyChangeSetOperation<>(
                        new VEventSyncedInstanceChangeSet(event, original, opp, calendarOwner), version),
                o -> new DeleteSubDirectoryOperation<>(o.id()),
                original -> new ApplyChangeSetOperation<>(
                    new VEventNewInstanceChangeSet(event, original, calendarOwner), version)
            );
        // Instances are paired when the opposite instance's id string equals the VEvent's
        // InstanceId string. For sorting, a VEvent without a recurrence id gets Long.MIN_VALUE and
        // the rest use their recurrence time in milliseconds. So a master and recurrences at 2000
        // and 1000 are ordered master, 1000, 2000.
        return new TreeTransformation.DelegatingTreeTransformation<>(
        new Serialized<>(
            new Mapped<>(
                diffToOperation,
                new Diff<Instance, VEvent>(
                    () -> (Iterator<Instance>) opposite.directories(Instance.TYPE),
                    // instances sorted by their recurrence id, the master instance first
                    () -> new Sorted<>(new By<>(it -> new Backed<>(new org.dmfs.jems.optional.decorators.Mapped<>(
                        c -> c.getValue().getTime(), new NullSafe<>(it.getRecurrenceId())), Long.MIN_VALUE)
                        .value()), event.value().getEvents()).iterator(),
                        new CompareBy<Instance, VEvent>(instance -> instance.id().toString(),
                            e -> new InstanceId(e).toString())
                ).iterator()
            )
            )
        );
    }
}
