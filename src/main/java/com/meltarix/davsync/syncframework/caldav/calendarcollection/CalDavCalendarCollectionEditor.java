/*
 * Edits the calendar home only by handing out editors for its calendars; deleting the home and
 * every entity operation throw UnsupportedOperationException. Each editor it creates shares the
 * same backend, and committing flushes that backend.
 */
package com.meltarix.davsync.syncframework.caldav.calendarcollection;

import com.meltarix.davsync.syncframework.caldav.backend.DavBackend;
import com.meltarix.davsync.syncframework.caldav.calendars.CalDavCalendarEditor;
import com.meltarix.davsync.syncframework.contracts.calendars.CalendarCollection;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

/**
 * The {@link TreeEditor} for a {@link CalendarCollection}.
 */
public final class CalDavCalendarCollectionEditor implements TreeEditor<CalendarCollection> {

    public final DavBackend backend;

    public CalDavCalendarCollectionEditor(DavBackend backend) {
        this.backend = backend;
    }

    @Override
    public void delete() {
        throw new UnsupportedOperationException("You can't delete the CalDAV calendar home");
    }

    @Override
    public <V> void deleteEntity(Id<V> id) {
        throw new UnsupportedOperationException("A CalendarCollection doesn't maintain entities.");
    }

    @Override
    public void deleteEntity(HashId id) {
        throw new UnsupportedOperationException("A CalendarCollection doesn't maintain entities.");
    }

    @Override
    public <V> void putEntity(Entity<V> entity) {
        throw new UnsupportedOperationException("A CalendarCollection doesn't maintain entities.");
    }

    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> id) {
        // A fresh calendar editor is built on each call, whatever the id; the calendar editor then
        // checks which kinds of subtrees it accepts.
        return new CalDavCalendarEditor<>(backend, id);
    }

    @Override
    public void commit(String tag, OnCommitCallback<CalendarCollection> callback) {
        // Only flushes the backend; the tag and callback are not used here.
        backend.flush();
    }

}
