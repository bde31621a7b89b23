/*
 * Edits one calendar on the server by creating editors for its events, while deleting the calendar
 * and every direct entity operation throw UnsupportedOperationException. subtreeEditor picks an
 * editor for an event not yet on the server or one for an existing event resource, depending on
 * whether the event id is a path. Committing flushes the shared backend.
 */
package com.meltarix.davsync.syncframework.caldav.calendars;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import biweekly.ICalendar;
import biweekly.io.TimezoneInfo;

import com.meltarix.davsync.syncframework.caldav.backend.DavBackend;
import com.meltarix.davsync.syncframework.caldav.events.CalDavEventEditor;
import com.meltarix.davsync.syncframework.caldav.events.CalDavNewEventEditor;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.net.URI;

import org.dmfs.jems.single.elementary.Frozen;

/**
 * The {@link TreeEditor} for a calendar.
 *
 * It only accepts {@link Event}s as subtrees.
 */
public final class CalDavCalendarEditor<Calendar> implements TreeEditor<Calendar> {

    public final DavBackend backend;

    /**
     * The calendar's id; its string form is parsed as the calendar URI under which new events are
     * created.
     */
    public final Id<Calendar> id;

    public CalDavCalendarEditor(DavBackend backend, Id<Calendar> id) {
        this.backend = backend;
        this.id = id;
    }

    @Override
    public void delete() {
        throw new UnsupportedOperationException("Deleting CalDAV calendars is not supported");
    }

    @Override
    public <V> void deleteEntity(Id<V> id) {
        throw new UnsupportedOperationException("Deleting entities is not supported");
    }

    @Override
    public void deleteEntity(HashId id) {
        throw new UnsupportedOperationException("Deleting entities is not supported");
    }

    @Override
    public <V> void putEntity(Entity<V> entity) {
        throw new UnsupportedOperationException("Putting entities is not supported");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> TreeEditor<V> subtreeEditor(Id<V> id) {
        // Only event ids are accepted; any other type falls through to the
        // IllegalArgumentException below.
        if (Event.TYPE.equals(id.type())) {
            // ids of events which don't exist on the server yet are not paths
            if (!id.toString().startsWith("/")) {
                // A new event gets the calendar URI and a Frozen supplier of a fresh empty
                // ICalendar, so the template with timezone info and product id is built at most
                // once, on first use.
                return (TreeEditor<V>) new CalDavNewEventEditor(URI.create(this.id.toString()), backend, (Id<Event>) id, new Frozen<>(() -> {
                    ICalendar iCalendar = new ICalendar();
                    iCalendar.setTimezoneInfo(new TimezoneInfo());
                    // The product id takes the form -//vendor//product//EN, with the package name
                    // and a version joined by a hyphen as the product part.
                    iCalendar.setProductId(String.format("-//%s//%s-%s//EN", "ExampleVendor", "com.meltarix.davsync", "9.21.1"));
                    return iCalendar;
                }));
            }
            else {
                // An existing event has a path id, so the id is parsed as a URI, and the backend
                // resource for it is wrapped in Frozen so its value is read at most once.
                return (TreeEditor<V>) new CalDavEventEditor(backend, (Id<Event>) id, new Frozen<>(backend.resource(URI.create(id.toString()))));
            }
        }
        else {
            throw new IllegalArgumentException(String.format("Unsupported type %s", id.type()));
        }
    }

    @Override
    public void commit(String tag, OnCommitCallback<Calendar> callback) throws EditorException, RemoteException, OperationApplicationException {
        backend.flush();
    }
}
