/*
 * Brings an instance that already exists on the other side up to date with one VEvent. Each entity
 * derived from the event is checked against the opposite directory, and only those reported as
 * updated become put operations. Alarms and attendees are compared against the opposite's alarm
 * and attendee subdirectories by their own synced change sets. All resulting operations are
 * chained into one sequence of tree operations.
 */
package com.meltarix.davsync.syncframework.caldav.instances;

import biweekly.ICalendar;
import biweekly.component.VEvent;

import com.meltarix.davsync.syncframework.caldav.alarms.VAlarmSyncedChangeSet;
import com.meltarix.davsync.syncframework.caldav.attendees.AttendeesSyncedChangeSet;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventClassificationData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventFreeBusyData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventInstantData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventLocationData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventSchedulingData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventStatusData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventSubjectData;
import com.meltarix.davsync.syncframework.contracts.calendars.Alarms;
import com.meltarix.davsync.syncframework.contracts.calendars.Attendees;
import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.ClassificationData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.FreeBusyData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstantData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.LocationData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.SchedulingData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.StatusData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.SubjectData;
import com.meltarix.davsync.syncframework.defaults.ApplyChangeSetOperation;
import com.meltarix.davsync.syncframework.defaults.InstanceId;
import com.meltarix.davsync.syncframework.defaults.PutEntityOperation;
import com.meltarix.davsync.syncframework.defaults.Updated;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeOperation;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.iterators.decorators.Serialized;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterator.decorators.Mapped;
import org.dmfs.jems.iterator.elementary.Seq;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.Single;

/**
 * A {@link ChangeSet} of an already synced {@link VEvent} instance, which updates the entities that differ from the opposite {@link Directory}
 * and applies the alarm and attendee changes to it.
 */
public final class VEventSyncedInstanceChangeSet implements ChangeSet<Instance>
{

    /**
     * The existing side of the sync; entities are compared with it, and its alarm and attendee
     * subdirectories are handed to the nested change sets.
     */
    public final Directory<Instance> opposite;
    /**
     * Supplies only the time zone info for interpreting the event's times; a null info becomes
     * absent through NullSafe.
     */
    public final Single<ICalendar> parentEvent;
    public final VEvent instance;
    /**
     * Passed only to the scheduling data entity.
     */
    public final Single<String> calendarOwner;

    /**
     * Only stores the arguments; parentEvent.value() is first called when treeTransformation runs.
     */
    public VEventSyncedInstanceChangeSet(Single<ICalendar> parentEvent, VEvent instance,
                                         Directory<Instance> opposite,
                                         Single<String> calendarOwner)
    {
        this.parentEvent = parentEvent;
        this.instance = instance;
        this.opposite = opposite;
        this.calendarOwner = calendarOwner;
    }


    @Override
    public Id<Instance> id()
    {
        // Derived from the event the same way as for a new instance.
        return new InstanceId(this.instance);
    }


    /**
     * The entity step works as a filter: each Updated pairs an entity type, the opposite directory
     * and the freshly built entity, PresentValues keeps only present results, and Mapped wraps
     * each kept entity in a PutEntityOperation. Serialized then appends the two change set
     * operations, so entity puts come before the alarm changes and then the attendee changes.
     * Seven entity types are compared; metadata is not among them, unlike in the new-instance
     * change set. The Function cast fixes the constructor reference to an Entity to
     * PutEntityOperation mapping.
     */
    @Override
    public TreeTransformation<Instance> treeTransformation()
    {
        // transformation of the entire instance components
        return new TreeTransformation.DelegatingTreeTransformation<Instance>(
            new Serialized<TreeOperation<Instance>>(
                // selectively update entities
                new Mapped<Entity, TreeOperation<Instance>>(
                    (Function<Entity, PutEntityOperation<Instance>>) PutEntityOperation::new,
                    new PresentValues<Entity>(
                        new Updated<>(InstantData.TYPE, opposite,
                            new VEventInstantData(new NullSafe<>(parentEvent.value().getTimezoneInfo()), instance)),
                        new Updated<>(SubjectData.TYPE, opposite, new VEventSubjectData(instance)),
                        new Updated<>(LocationData.TYPE, opposite, new VEventLocationData(instance)),
                        new Updated<>(StatusData.TYPE, opposite, new VEventStatusData(instance)),
                        new Updated<>(FreeBusyData.TYPE, opposite, new VEventFreeBusyData(instance)),
                        new Updated<>(ClassificationData.TYPE, opposite, new VEventClassificationData(instance)),
                        new Updated<>(SchedulingData.TYPE, opposite, new VEventSchedulingData(instance, calendarOwner))
                    ).iterator()),

                // apply alarm modification to the alarm directory
                new Seq<TreeOperation<Instance>>(
                    new ApplyChangeSetOperation<>(
                        new VAlarmSyncedChangeSet(instance.getAlarms(),
                            opposite.directory(Alarms.ID),
                            new VEventInstantData(new NullSafe<>(parentEvent.value().getTimezoneInfo()),
                                instance)),
                        "n/a"),

                    // apply attendee modification to the attendee directory
                    new ApplyChangeSetOperation<>(
                        new AttendeesSyncedChangeSet(instance.getAttendees(),
                            opposite.directory(Attendees.ID)),
                        "n/a")
                )
            ));
    }
}
