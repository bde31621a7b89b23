/*
 * Queues attendee edits for a VEvent and applies them on commit. deleteEntity and putEntity first
 * check that the id type is AttendeeData and throw IllegalArgumentException for any other type.
 * Otherwise they queue a RemoveAttendeeData or PutAttendeeData procedure. The event is obtained
 * from the Single only in commit, which runs the queued procedures in insertion order and then
 * notifies the callback if one was given. Deleting the directory, deleting by HashId and opening
 * subtree editors all throw UnsupportedOperationException.
 */
package com.meltarix.davsync.syncframework.caldav.attendees;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import biweekly.component.VEvent;

import com.meltarix.davsync.syncframework.caldav.attendees.procedures.PutAttendeeData;
import com.meltarix.davsync.syncframework.caldav.attendees.procedures.RemoveAttendeeData;
import com.meltarix.davsync.syncframework.contracts.calendars.Attendees;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AttendeeData;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.util.ArrayList;
import java.util.List;

import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.procedure.composite.Composite;
import org.dmfs.jems.single.Single;

public final class AttendeesEditor implements TreeEditor<Attendees>
{

    public final Single<VEvent> event;

    /**
     * Procedures run in the order they were added, so a put followed by a remove of the same
     * attendee ends with the removal. Entries remain in the list after commit.
     */
    public final List<Procedure<VEvent>> updateProcedures = new ArrayList<>();


    public AttendeesEditor(final Single<VEvent> event)
    {
        this.event = event;
    }


    @Override
    public void delete()
    {
        throw new UnsupportedOperationException("Can't delete the Attendees Directory.");
    }


    @Override
    public <V> void deleteEntity(final Id<V> entityId)
    {

        // Checking the type here makes a wrong id fail at the call rather than during commit.
        if (AttendeeData.TYPE.equals(entityId.type()))
        {
            // UnsafeCast is okay, since TYPE.equals() has ensured the "owner" of the Id.
            updateProcedures.add(new RemoveAttendeeData((Id<AttendeeData>) entityId));
        }
        else
        {
            throw new IllegalArgumentException(String.format("Can't remove entity with Id %s", entityId));
        }
    }


    @Override
    public void deleteEntity(final HashId hashId)
    {

        throw new UnsupportedOperationException("Not implemented yet");
    }


    @Override
    public <V> void putEntity(final Entity<V> entity)
    {
        // The type check uses the entity's id, so the cast below depends on the entity reporting
        // its own type correctly.
        if (AttendeeData.TYPE.equals(entity.id().type()))
        {
            // UnsafeCast to AttendeeData okay, since TYPE.equals() has ensured the type of the Entity.
            updateProcedures.add(new PutAttendeeData((AttendeeData) entity));
        }
        else
        {
            throw new IllegalArgumentException(String.format("Attendees don't take entities with ID %s", entity.id()));
        }

    }


    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> directoryId)
    {
        throw new UnsupportedOperationException("Attendees have no subtrees");
    }


    @Override
    public void commit(final String reason, final OnCommitCallback<Attendees> callback)
        throws RemoteException, OperationApplicationException
    {
        // Apply all pending update Procedures to the event.
        new Composite<>(updateProcedures).process(event.value());
        // A null callback is allowed; the procedures have already been applied by this point. The
        // callback receives Attendees.ID and the fixed string "n/a".
        if (callback != null)
        {
            callback.onCommit(Attendees.ID, "n/a");
        }
    }

}
