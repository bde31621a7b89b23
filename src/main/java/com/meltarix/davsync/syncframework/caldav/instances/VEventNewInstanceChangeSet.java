/*
 * Describes a brand-new instance as a tree transformation built from one VEvent. When applied,
 * every supported entity of the event is put without comparing against existing data, and the
 * event's alarms and attendees follow as change sets of their own. The parent calendar's time zone
 * info is used wherever the event's times must be interpreted.
 */
package com.meltarix.davsync.syncframework.caldav.instances;

import biweekly.ICalendar;
import biweekly.component.VEvent;

import com.meltarix.davsync.syncframework.caldav.alarms.VAlarmNewChangeSet;
import com.meltarix.davsync.syncframework.caldav.attendees.AttendeesNewChangeSet;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventClassificationData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventFreeBusyData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventInstantData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventLocationData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventMetaData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventSchedulingData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventStatusData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventSubjectData;
import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.defaults.ApplyChangeSetOperation;
import com.meltarix.davsync.syncframework.defaults.InstanceId;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.Single;

/**
 * A {@link ChangeSet} that inserts a {@link VEvent} as a new {@link Instance}, including its alarms and attendees.
 */
public final class VEventNewInstanceChangeSet implements ChangeSet<Instance>
{
    /**
     * Source of every entity, alarm and attendee, and of the instance id.
     */
    public final VEvent instance;
    public final Single<String> calendarOwner;
    /**
     * Only its time zone info is used; value() is called both when the transformation is built and
     * when its first step runs.
     */
    public final Single<ICalendar> parentEvent;

    public VEventNewInstanceChangeSet(Single<ICalendar> parentEvent, VEvent instance,
                                      Single<String> calendarOwner)
    {
        this.parentEvent = parentEvent;
        this.instance = instance;
        this.calendarOwner = calendarOwner;
    }


    @Override
    public Id<Instance> id()
    {
        // A new InstanceId is built from the event on each call.
        return new InstanceId(this.instance);
    }


    @Override
    public TreeTransformation<Instance> treeTransformation()
    {
        // Three steps are listed: a lambda putting eight entities into the given editor, an
        // operation applying the alarms as new, and one adding every attendee as new. Instant data
        // and metadata wrap the time zone info in NullSafe, so null becomes absent; the alarm
        // change set gets its own instant data, built when this method is called.
        return new TreeTransformation.DelegatingTreeTransformation<Instance>(input -> {

            // apply all the entity values as updates
            input.putEntity(new VEventInstantData(new NullSafe<>(this.parentEvent.value().getTimezoneInfo()), this.instance));
            input.putEntity(new VEventMetaData(new NullSafe<>(this.parentEvent.value().getTimezoneInfo()), this.instance));
            input.putEntity(new VEventSubjectData(this.instance));
            input.putEntity(new VEventLocationData(this.instance));
            input.putEntity(new VEventClassificationData(this.instance));
            input.putEntity(new VEventFreeBusyData(this.instance));
            input.putEntity(new VEventStatusData(this.instance));
            // Scheduling data is the only entity given the calendar owner.
            input.putEntity(new VEventSchedulingData(this.instance, this.calendarOwner));
        },

            // apply all the alarms as a change set
            new ApplyChangeSetOperation<>(new VAlarmNewChangeSet(
                this.instance.getAlarms(),
                new VEventInstantData(new NullSafe<>(this.parentEvent.value().getTimezoneInfo()), this.instance)),
                "n/a"),

            // apply all attendees as new
            new ApplyChangeSetOperation<>(new AttendeesNewChangeSet(this.instance.getAttendees()),
                "n/a")

        );
    }
}
