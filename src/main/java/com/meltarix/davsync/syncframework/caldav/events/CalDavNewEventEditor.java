/*
 * Builds an event that does not exist on the server yet: instance editors add or change VEvents in
 * an in-memory calendar, and commit uploads the whole calendar with one create request under
 * calendarUri. Instance changes run right away, because commit serializes the calendar as it is
 * then and nothing is queued. delete has nothing to undo, and entity operations throw.
 */
package com.meltarix.davsync.syncframework.caldav.events;


import biweekly.ICalendar;
import biweekly.component.VEvent;

import com.meltarix.davsync.davclient.DavProperties;
import com.meltarix.davsync.davclient.ICalendarContent;
import com.meltarix.davsync.davclient.http.requests.CreateForResponse;
import com.meltarix.davsync.syncframework.caldav.backend.DavBackend;
import com.meltarix.davsync.syncframework.caldav.instances.CalDavInstanceEditor;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.defaults.InstanceId;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.net.URI;


import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.optional.adapters.Conditional;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.jems.single.elementary.Frozen;

/**
 * A {@link TreeEditor} for an {@link Event} that doesn't exist on the server yet.
 *
 */
public final class CalDavNewEventEditor implements TreeEditor<Event> {
    public final URI calendarUri;
    public final DavBackend backend;
    public final Id<Event> id;
    public final Single<ICalendar> event;

    public CalDavNewEventEditor(final URI calendarUri, final DavBackend backend, final Id<Event> id,
                                final Single<ICalendar> event) {
        this.calendarUri = calendarUri;
        this.backend = backend;
        this.id = id;
        this.event = event;
    }

    @Override
    public void delete() {
        // the event has not been created on the server, so there is nothing to delete
    }

    @Override
    public <V> void deleteEntity(final Id<V> id) {
        // Events have only instance subtrees and no entities, so every entity operation throws.
        throw new UnsupportedOperationException("Events do not support entities");
    }

    @Override
    public <V> void putEntity(final Entity<V> entity) {
        throw new UnsupportedOperationException("Events do not support entities");
    }

    @Override
    public <V> TreeEditor<V> subtreeEditor(final Id<V> id) throws OutOfSyncException {
        if (!Instance.TYPE.equals(id.type())) {
            throw new UnsupportedOperationException(String.format("Unsupported id %s", id));
        }
        // Reads the calendar right now and looks for the first VEvent whose InstanceId equals the
        // id; if none matches, one new VEvent is added to the calendar and reused. Passing
        // Runnable::run makes the instance editor's changes apply immediately instead of being
        // queued.
        return (TreeEditor<V>) new CalDavInstanceEditor((Id<Instance>) id, event,
            new Backed<>(
                new First<>(
                    new Sieved<>(
                        (e) -> new InstanceId(e).equals(id),
                        event.value().getEvents())
                ),
                new Frozen<>(() -> {
                    VEvent event = new VEvent();
                    this.event.value().addEvent(event);
                    return event;
                })
            ),
            Runnable::run
        );
    }

    @Override
    public void deleteEntity(final HashId id) {
        throw new UnsupportedOperationException("Events do not support entities");
    }

    @Override
    public void commit(String org, OnCommitCallback<Event> callback) {
        // A calendar with no VEvent at all is rejected, since there would be no instance to
        // create.
        if (!event.value().getEvents().isEmpty()) {
            // The target is resolved against calendarUri by standard URI rules. A calendar path
            // /cal/ with a relative id e1.ics gives /cal/e1.ics, while /cal without the trailing
            // slash would give /e1.ics.
            backend.request(calendarUri.resolve(id.toString()),
                () -> new CreateForResponse(new ICalendarContent(event)),
                response -> {
                    try {
                        // A 412 status still commits the id, but with the empty version, because
                        // the ETag condition excludes it. Any other failing status, or a null
                        // callback, leads to no callback at all.
                        if (callback != null && (response.status().isSuccess()
                            || HttpStatus.PRECONDITION_FAILED.equals(response.status()))) {
                            callback.onCommit(
                                new StringId<>(Event.TYPE, response.href().getPath()),
                                new Backed<>(
                                    new Mapped<>(
                                        o -> o.propertyValue(DavProperties.GETETAG),
                                        new Conditional<>(
                                            it -> HttpStatus.OK.equals(it.propertyStatus(DavProperties.GETETAG))
                                                && !HttpStatus.PRECONDITION_FAILED.equals(response.status()),
                                            response)
                                    ),
                                    "")
                                    .value()
                            );
                        }
                    } catch (Exception ignored) {
                        // Exceptions from the callback are rethrown unchecked with an empty
                        // message.
                        throw new RuntimeException("", ignored);
                    }
                }
            );
        } else {
            throw new IllegalStateException("Created an event without instances.");
        }
    }
}
