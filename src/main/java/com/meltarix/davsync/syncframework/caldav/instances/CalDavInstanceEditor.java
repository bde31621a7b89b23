/*
 * Buffers edits to one calendar instance as procedures over its iCalendar object and VEvent, and
 * applies them together on commit. putEntity turns each recognized entity into a matching Put
 * procedure and appends it to a shared list, and delete replaces that list with a removal of the
 * event. commit runs the list, then organizer cleanup and an attendee limit, through the operation
 * executor and reports the instance id to the callback. Alarm and attendee edits bypass the list
 * and go to subtree editors acting on the same event.
 */
package com.meltarix.davsync.syncframework.caldav.instances;

import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.util.Log;

import biweekly.ICalendar;
import biweekly.component.VEvent;
import biweekly.io.TimezoneInfo;

import com.meltarix.davsync.syncframework.caldav.alarms.VAlarmEditor;
import com.meltarix.davsync.syncframework.caldav.attendees.AttendeesEditor;
import com.meltarix.davsync.syncframework.caldav.instances.procedures.CleanupOrganizer;
import com.meltarix.davsync.syncframework.caldav.instances.procedures.LimitAttendees;
import com.meltarix.davsync.syncframework.caldav.instances.procedures.PutClassificationData;
import com.meltarix.davsync.syncframework.caldav.instances.procedures.PutFreeBusyData;
import com.meltarix.davsync.syncframework.caldav.instances.procedures.PutInstantData;
import com.meltarix.davsync.syncframework.caldav.instances.procedures.PutLocationData;
import com.meltarix.davsync.syncframework.caldav.instances.procedures.PutMetaData;
import com.meltarix.davsync.syncframework.caldav.instances.procedures.PutSchedulingData;
import com.meltarix.davsync.syncframework.caldav.instances.procedures.PutStatusData;
import com.meltarix.davsync.syncframework.caldav.instances.procedures.PutSubjectData;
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
import com.meltarix.davsync.syncframework.defaults.BiComposite;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.util.LinkedList;
import java.util.List;

import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.elementary.Seq;
import org.dmfs.jems.optional.adapters.SinglePresent;
import org.dmfs.jems.optional.decorators.MapCollapsed;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.procedure.BiProcedure;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.single.Single;

/**
 * A {@link TreeEditor} of an {@link Instance} that collects the changes and applies them to the event and its iCalendar object on commit.
 */
public final class CalDavInstanceEditor implements TreeEditor<Instance>
{
    /**
     * Reported back to the commit callback once the queued procedures have run.
     */
    public final Id<Instance> id;
    /**
     * Read only inside the commit runnable, so the calendar and event are taken as they are at
     * that point, not at construction.
     */
    public final Single<ICalendar> iCalendar;
    public final Single<VEvent> event;
    /**
     * Runs the work of delete and commit; putEntity appends to the procedure list directly without
     * going through it.
     */
    public final Procedure<Runnable> operationExecutor;
    /**
     * Applied in insertion order on commit, so a later put of the same entity type runs after an
     * earlier one.
     */
    public final List<BiProcedure<? super ICalendar, ? super VEvent>> commitProcedures = new LinkedList<>();


    public CalDavInstanceEditor(Id<Instance> id, Single<ICalendar> iCalendar, Single<VEvent> event, Procedure<Runnable> operationExecutor)
    {
        this.id = id;
        this.iCalendar = iCalendar;
        this.event = event;
        this.operationExecutor = operationExecutor;
    }


    @Override
    public void delete()
    {
        // When run, this discards every procedure queued so far and leaves only the removal of the
        // event from its calendar, so edits already put for this instance are not applied.
        this.operationExecutor.process(() -> {
            this.commitProcedures.clear();
            this.commitProcedures.add((c, e) -> c.removeComponent(e));
        });
    }


    @Override
    public <V> void deleteEntity(Id<V> entityId)
    {
        throw new UnsupportedOperationException("Deleting entities is not supported yet");
    }


    @Override
    public void deleteEntity(HashId entityId)
    {
        throw new UnsupportedOperationException("Deleting entities by hash is not supported");
    }


    @Override
    public <V> void putEntity(Entity<V> entity)
    {
        // Picks the procedure by comparing the entity's id with each known entity id in turn; an
        // entity matching none of them is dropped without a procedure or error.
        if (InstanceMetaData.ID.equals(entity.id()))
        {
            this.commitProcedures.add(new PutMetaData((InstanceMetaData) entity));
        }
        else if (SubjectData.ID.equals(entity.id()))
        {
            this.commitProcedures.add(new PutSubjectData((SubjectData) entity));
        }
        else if (InstantData.ID.equals(entity.id()))
        {
            this.commitProcedures.add(new PutInstantData((InstantData) entity));
        }
        else if (LocationData.ID.equals(entity.id()))
        {
            this.commitProcedures.add(new PutLocationData((LocationData) entity));
        }
        else if (StatusData.ID.equals(entity.id()))
        {
            this.commitProcedures.add(new PutStatusData((StatusData) entity));
        }
        else if (ClassificationData.ID.equals(entity.id()))
        {
            this.commitProcedures.add(new PutClassificationData((ClassificationData) entity));
        }
        else if (FreeBusyData.ID.equals(entity.id()))
        {
            this.commitProcedures.add(new PutFreeBusyData((FreeBusyData) entity));
        }
        else if (SchedulingData.ID.equals(entity.id()))
        {
            this.commitProcedures.add(new PutSchedulingData((SchedulingData) entity));
        }
    }


    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> subtreeId)
    {
        if (Alarms.ID.equals(subtreeId))
        {
            // The alarm editor gets the time zone info as an optional: the calendar is wrapped as
            // present and mapped through NullSafe, so a calendar whose getTimezoneInfo returns
            // null yields an absent value instead of null.
            return (TreeEditor<V>) new VAlarmEditor(
                this.event,
                new MapCollapsed<ICalendar, TimezoneInfo>(
                    c -> new NullSafe<>(c.getTimezoneInfo()),
                    new SinglePresent<>(this.iCalendar)));
        }
        else if (Attendees.ID.equals(subtreeId))
        {
            return (TreeEditor<V>) new AttendeesEditor(this.event);
        }

        // Any other subtree id is only logged, and the caller receives null, so callers must check
        // the result before use.
        Log.i("CalDavInstanceEditor", String.format("Unsupported Id %s", subtreeId));
        return null;
    }


    @Override
    public void commit(String syncId, OnCommitCallback<Instance> onCommitCallback)
    {
        this.operationExecutor.process(() -> {
            // The queued procedures run first, in order, followed by CleanupOrganizer and
            // LimitAttendees with a limit of 100, each receiving the calendar and event resolved
            // at this moment; after a delete these two still run.
            new BiComposite<ICalendar, VEvent>(
                new Joined<BiProcedure<? super ICalendar, ? super VEvent>>(
                    this.commitProcedures,
                    new Seq<>(
                        new CleanupOrganizer(),
                        new LimitAttendees(100))))
                    .process(this.iCalendar.value(), this.event.value());

            // The callback is optional; with null the changes are still applied and nothing is
            // reported.
            if (onCommitCallback != null)
            {
                try
                {
                    // The literal n/a is passed as the second callback argument.
                    onCommitCallback.onCommit(this.id, "n/a");
                }
                catch (RemoteException | OperationApplicationException e)
                {
                    // A failing callback is logged and not rethrown, so commit does not fail after
                    // the procedures have been applied.
                    Log.wtf("Failure during onCommit callback,", e);
                }
            }
        });
    }

}
