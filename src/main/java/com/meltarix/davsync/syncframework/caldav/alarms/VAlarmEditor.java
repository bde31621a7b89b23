/*
 * Records alarm changes for one VEvent as procedures and applies them only in commit. deleteEntity
 * and putEntity accept only AlarmData ids and queue a RemoveAlarmData or a conditional
 * PutAlarmData into updateProcedures; the event itself is not read until commit calls
 * event.value() and runs every queued procedure against it in the order they were added. Deleting
 * the directory, deleting by HashId and opening subtrees throw. commit does not clear the list, so
 * the queue keeps growing over the editor's lifetime.
 */
package com.meltarix.davsync.syncframework.caldav.alarms;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import biweekly.component.VAlarm;
import biweekly.component.VEvent;
import biweekly.io.TimezoneInfo;
import biweekly.property.Action;

import com.meltarix.davsync.syncframework.caldav.alarms.entities.VAlarmAlarmData;
import com.meltarix.davsync.syncframework.caldav.alarms.procedures.PutAlarmData;
import com.meltarix.davsync.syncframework.caldav.alarms.procedures.RemoveAlarmData;
import com.meltarix.davsync.syncframework.caldav.instances.entities.VEventInstantData;
import com.meltarix.davsync.syncframework.contracts.calendars.Alarms;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;
import com.meltarix.davsync.syncframework.defaults.Count;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.util.ArrayList;
import java.util.List;

import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.predicate.composite.Having;
import org.dmfs.jems.predicate.composite.Not;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.procedure.composite.Composite;
import org.dmfs.jems.procedure.decorators.Conditional;
import org.dmfs.jems.single.Single;

public final class VAlarmEditor implements TreeEditor<Alarms>
{
    /**
     * Evaluated only in commit, so the VEvent is obtained once per commit rather than per queued
     * change.
     */
    public final Single<VEvent> event;
    /**
     * Shared between the put/delete methods, which append, and commit, which runs the entries in
     * insertion order.
     */
    public final List<Procedure<VEvent>> updateProcedures = new ArrayList<>();

    /**
     * Passed to RemoveAlarmData and used in putEntity to derive the ids of the event's existing
     * alarms, so both sides compute ids the same way.
     */
    public final Optional<TimezoneInfo> timezoneInfo;

    public VAlarmEditor(Single<VEvent> event, Optional<TimezoneInfo> timezoneInfo) {
        this.event = event;
        this.timezoneInfo = timezoneInfo;
    }

    @Override
    public void delete() {
        throw new UnsupportedOperationException("Can't delete the Alarms Directory.");
    }

    @Override
    public <V> void deleteEntity(Id<V> id) {
        if (AlarmData.TYPE.equals(id.type())) {
            // The unchecked cast is backed by the type check above; any other id type is rejected
            // instead of being queued.
            updateProcedures.add(new RemoveAlarmData((Id<AlarmData>) id, timezoneInfo));
        } else {
            throw new IllegalArgumentException(
                    String.format("Can't remove entity with Id %s", id));
        }
    }

    @Override
    public void deleteEntity(HashId hashId) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    @Override
    public <V> void putEntity(Entity<V> entity) {
        // The condition runs at commit against the event as left by earlier queued procedures;
        // each existing VAlarm is wrapped as VAlarmAlarmData and its id compared with the entity's
        // id. Example: if the event already holds five alarms whose action is not display, a new
        // non-ALERT alarm is skipped, while an ALERT alarm with an unseen id is still added; an
        // alarm whose id already exists is never added.
        if (AlarmData.TYPE.equals(entity.id().type())) {
            // only add the alarm if the event doesn't have it yet and, unless it's an alert, the event has less than 5 non-display alarms
            updateProcedures.add(new Conditional<>(
                    event -> !new First<>(new Sieved<>(
                    eventId -> eventId.equals(entity.id()),
                    new Mapped<>(alarm -> new VAlarmAlarmData(alarm, new VEventInstantData(timezoneInfo, event)).id(), event.getAlarms())))
                            .isPresent()
                            && (((AlarmData) entity).action() == AlarmData.Action.ALERT
                            || new Count(new Not<>(new Having<>(VAlarm::getAction, Action::isDisplay)), event.getAlarms()).value().intValue() < 5
                    ),
                    new PutAlarmData((AlarmData) entity)));
        } else {
            throw new IllegalArgumentException(
                    String.format("Alarms don't take entities with ID %s", entity.id()));
        }
    }

    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> id) {
        throw new UnsupportedOperationException("Alarms have no subtrees");
    }

    @Override
    public void commit(String etag, OnCommitCallback<Alarms> onCommitCallback)
            throws RemoteException, OperationApplicationException
    {
        // Composite runs the queued procedures one after another on the same VEvent instance.
        new Composite<>(updateProcedures).process(event.value());
        if (onCommitCallback != null) {
            // The callback gets Alarms.ID and the fixed string "n/a"; the etag argument is not
            // used.
            onCommitCallback.onCommit(Alarms.ID, "n/a");
        }
    }
}
