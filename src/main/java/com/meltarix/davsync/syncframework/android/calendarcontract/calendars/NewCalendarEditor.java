/*
 * Creates a new calendar row by storing the calendar and owner entities passed to putEntity and
 * writing them all in one Put when commit runs. Nothing is queued before commit. Event editors
 * from subtreeEditor are decorated so that initialCommitProcedure can run commit(null, null) on
 * their behalf, and then it replaces itself with a no-op. The owner test handed to those editors
 * reads calendarOwnerEntity each time it is called, so an owner put after the editor was created
 * is still seen.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.calendars;

import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.SyncDecorator;
import com.meltarix.davsync.syncframework.android.calendarcontract.calendars.rowdata.Owned;
import com.meltarix.davsync.syncframework.android.calendarcontract.calendars.rowdata.Versioned;
import com.meltarix.davsync.syncframework.android.calendarcontract.events.AndroidNewEventEditor;
import com.meltarix.davsync.syncframework.contracts.calendars.Calendar;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarEntity;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarOwnerEntity;
import com.meltarix.davsync.syncframework.defaults.FragileProcedure;
import com.meltarix.davsync.syncframework.defaults.OnCommitDecor;
import com.meltarix.davsync.syncframework.defaults.SubTreeEditorDecorator;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.util.Locale;

import org.dmfs.android.calendarpal.calendars.Accessible;
import org.dmfs.android.calendarpal.calendars.Colored;
import org.dmfs.android.calendarpal.calendars.Named;
import org.dmfs.android.calendarpal.calendars.Sourced;
import org.dmfs.android.calendarpal.calendars.Synced;
import org.dmfs.android.calendarpal.calendars.Visible;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.iterables.SingletonIterable;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.iterable.elementary.Seq;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.optional.decorators.MapCollapsed;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.optional.elementary.Present;
import org.dmfs.jems.predicate.elementary.Equals;

/**
 * A TreeEditor which creates a new calendar.
 */
public final class NewCalendarEditor implements TreeEditor<Calendar>
{
    public final OperationsQueue queue;
    public final SyncDecorator syncDecorator;
    /**
     * Written as the calendar's source through Sourced in commit.
     */
    public final Id<Calendar> id;
    /**
     * The row the Put in commit writes and that event editors use as their calendar.
     */
    public final RowSnapshot<CalendarContract.Calendars> row;

    /**
     * Holds the latest CalendarEntity put; a later put of the same type replaces it. While absent,
     * commit writes no name, access level or color.
     */
    public Optional<CalendarEntity> calendarEntity = Absent.absent();
    /**
     * Holds the latest CalendarOwnerEntity put; while absent, commit writes no owner columns and
     * the event owner test is always false.
     */
    public Optional<CalendarOwnerEntity> calendarOwnerEntity = Absent.absent();


    public NewCalendarEditor(OperationsQueue queue, SyncDecorator syncDecorator, Id<Calendar> id, RowSnapshot<CalendarContract.Calendars> row)
    {
        this.queue = queue;
        this.syncDecorator = syncDecorator;
        this.id = id;
        this.row = row;
    }

    @Override
    public void delete()
    {
        // Only existing calendars support deletion.
        throw new UnsupportedOperationException("Newly synced calendars can't be deleted.");
    }

    @Override
    public <V> void deleteEntity(Id<V> id)
    {
        throw new UnsupportedOperationException("Not supported yet");
    }

    @Override
    public void deleteEntity(HashId hashId)
    {
        throw new UnsupportedOperationException("Not supported yet");
    }

    @Override
    public <V> void putEntity(Entity<V> entity)
    {
        // Compares entity types, unlike ExistingCalendarEditor, which compares exact IDs.
        if (CalendarEntity.TYPE.equals(entity.id().type()))
        {
            calendarEntity = new Present<>((CalendarEntity) entity);
        }
        else if (CalendarOwnerEntity.TYPE.equals(entity.id().type()))
        {
            calendarOwnerEntity = new Present<>((CalendarOwnerEntity) entity);
        }
        else
        {
            // Any other entity is rejected and both stored optionals are left as they were.
            throw new UnsupportedOperationException(String.format("Can't put entity with ID %s into Calendar", entity.id()));
        }
    }

    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> id)
    {
        if (Event.TYPE.equals(id.type()))
        {
            // Returns a new-event editor in every case, since a new calendar has no event rows to
            // look up. The decorator wraps it with OnCommitDecor. The factory reads
            // initialCommitProcedure when it runs, so after the first run it gets the no-op. The
            // owner test is true when ownerId is among the stored owner entity's accounts.
            return (TreeEditor<V>) (TreeEditor<?>) new SubTreeEditorDecorator<Event>(
                    editor -> new OnCommitDecor<>(initialCommitProcedure, editor),
                    new AndroidNewEventEditor(syncDecorator, row, queue, (Id<Event>) id, (ownerId) -> new First<>(
                            new Joined<>(
                                    new Mapped<>(
                                            CalendarOwnerEntity::ownerAccounts,
                                            new PresentValues<>(calendarOwnerEntity))),
                            new Equals<>(ownerId)).isPresent()));
        }
        // Ids of any type other than Event are rejected.
        throw new IllegalArgumentException("Calendars only support Event directories.");
    }

    /**
     * Runs a commit without a version, so no Versioned data is written. It is synchronized on this
     * procedure object.
     */
    public FragileProcedure<String, EditorException> initialCommitProcedure = new FragileProcedure<String, EditorException>()
    {
        @Override
        public synchronized void process(String s) throws EditorException
        {
            try
            {
                commit(null, null);
            }
            catch (RemoteException | OperationApplicationException e)
            {
                // Provider failures are rethrown as EditorException. The field is not replaced in
                // that case, so a later call tries the commit again.
                throw new EditorException("unable to execute initial commit", e);
            }
            // Reached only after commit returns. Replacing the field means later reads of
            // initialCommitProcedure get a procedure that does nothing.
            initialCommitProcedure = ignored -> { };
        }
    };

    /**
     * @param version optional revision
     */
    @Override
    public void commit(String version, OnCommitCallback<Calendar> onCommitCallBack) throws RemoteException, OperationApplicationException
    {
        // Always writes the source id, the synced flag, the reminders settings (ALERT,EMAIL with a
        // maximum of 5) and the visible flag. Owner, name and access are added only when their
        // entities are present. Color is added only when a CalendarEntity is present and has a
        // color, through MapCollapsed. Versioned is added only for a non-null version.
        queue.enqueue(new SingletonIterable<Put<CalendarContract.Calendars>>(new Put<>(row, new Composite<>(
                new Joined<RowData<? super CalendarContract.Calendars>>(
                        new Seq<RowData<? super CalendarContract.Calendars>>(
                                new Sourced(id.toString()),
                                new Synced(),
                                new CharSequenceRowData<>("allowedReminders", String.format(Locale.ENGLISH, "%d,%d", CalendarContract.Reminders.METHOD_ALERT, CalendarContract.Reminders.METHOD_EMAIL)),
                                new CharSequenceRowData<>("maxReminders", String.valueOf(5)),
                                new Visible()),
                        new PresentValues<RowData<? super CalendarContract.Calendars>>(
                                new org.dmfs.jems.optional.decorators.Mapped<>(Owned::new, calendarOwnerEntity),
                                new org.dmfs.jems.optional.decorators.Mapped<>(entity -> new Named(entity.name()), calendarEntity),
                                new org.dmfs.jems.optional.decorators.Mapped<>(
                                        entity -> new Accessible(entity.writable() ? CalendarContract.Calendars.CAL_ACCESS_OWNER : CalendarContract.Calendars.CAL_ACCESS_READ),
                                        calendarEntity)),
                        new PresentValues<RowData<? super CalendarContract.Calendars>>(
                                new MapCollapsed<>(
                                        entity -> new org.dmfs.jems.optional.decorators.Mapped<>(Colored::new, entity.color()),
                                        calendarEntity),
                                new org.dmfs.jems.optional.decorators.Mapped<>(Versioned::new, new NullSafe<>(version))))))));
    }
}
