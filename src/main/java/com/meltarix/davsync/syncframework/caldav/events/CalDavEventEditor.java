/*
 * Edits an event that already exists on the CalDAV server by reading its calendar data from a
 * server response, handing out instance editors that change that calendar in memory, and sending
 * the whole calendar back when commit runs. subtreeEditor and delete each replace commitProcedure,
 * so commit runs whichever was called last and sends nothing if neither was called. Instance
 * editors queue their changes in instanceProcedures, and the update request runs that queue right
 * before it serializes the calendar, sending the ETag read from the original response. If the
 * update answers 404, the calendar is sent again as a create request to the same path.
 */
package com.meltarix.davsync.syncframework.caldav.events;


import android.content.OperationApplicationException;
import android.os.RemoteException;

import biweekly.ICalendar;
import biweekly.component.VEvent;

import com.meltarix.davsync.davclient.DavProperties;
import com.meltarix.davsync.davclient.ICalendarContent;
import com.meltarix.davsync.davclient.http.requests.CreateForResponse;
import com.meltarix.davsync.davclient.http.requests.UpdateForResponse;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.syncframework.caldav.backend.DavBackend;
import com.meltarix.davsync.syncframework.caldav.instances.CalDavInstanceEditor;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.defaults.Expected;
import com.meltarix.davsync.syncframework.defaults.InstanceId;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.exceptions.SyncError;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;
import com.meltarix.davsync.syncservice.utils.MappedSingle;

import java.io.FileNotFoundException;
import java.net.URI;
import java.util.LinkedList;
import java.util.List;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.iterables.elementary.SingleIterable;
import org.dmfs.jems.iterable.decorators.Expanded;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.adapters.Conditional;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.optional.adapters.SinglePresent;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.optional.elementary.Present;
import org.dmfs.jems.predicate.composite.AllOf;
import org.dmfs.jems.predicate.composite.Having;
import org.dmfs.jems.predicate.elementary.Equals;
import org.dmfs.jems.procedure.BiProcedure;
import org.dmfs.jems.procedure.composite.ForEach;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.jems.single.elementary.Frozen;

public final class CalDavEventEditor implements TreeEditor<Event> {
    public final DavBackend backend;

    /**
     * Response for this event, from which the href, the ETag and the calendar data are read.
     */
    public final Single<Response> eventResponse;

    /**
     * Shared by the commit procedure and every instance editor, so changes made through any of
     * them end up in the same calendar object.
     */
    public final Single<ICalendar> iCalendar;

    /**
     * Absent until subtreeEditor or delete sets it; a later call replaces the earlier procedure.
     */
    public Optional<BiProcedure<OnCommitCallback<Event>, String>> commitProcedure = Absent.absent();

    /**
     * Changes queued by instance editors; they run inside the update request's content supplier,
     * before the calendar is serialized.
     */
    public final List<Runnable> instanceProcedures = new LinkedList<>();

    public final Id<Event> eventId;

    /**
     * Create an event editor for updating a server side event.
     *
     * @param eventId The id of the event
     */
    public CalDavEventEditor(final DavBackend backend, final Id<Event> eventId, final Single<Response> eventResponse) {
        this.backend = backend;
        this.eventId = eventId;
        this.eventResponse = eventResponse;
        // The calendar data is used only when the response carries no overall status and the
        // calendar-data property status is OK. Otherwise it is turned into a SyncError naming the
        // response href. Frozen computes this once and then reuses the same parsed calendar.
        iCalendar = new Frozen<>(
            (new Expected<>(
                new Mapped<>(
                    response -> response.propertyValue(DavProperties.CALENDAR_DATA),
                    new Conditional<>(
                        new AllOf<>(
                            new Having<>(Response::status, new Equals<>(HttpStatus.NONE)),
                            new Having<>(response -> response.propertyStatus(
                                DavProperties.CALENDAR_DATA),
                                new Equals<>(HttpStatus.OK)
                            )
                        ),
                        eventResponse
                    )
                ),
                e -> new SyncError(
                    String.format("Unable to retrieve iCalendar data from %s", eventResponse.value().href()),
                    e
                )
            ))::value
        );
    }

    @Override
    public <V> TreeEditor<V> subtreeEditor(final Id<V> id) {
        // Only instance ids are accepted as children of an event; any other type throws.
        if (!Instance.TYPE.equals(id.type())) {
            throw new UnsupportedOperationException(String.format("Unsupported id %s", id));
        }
        // Every call installs the same update procedure again, replacing whatever delete may have
        // set before.
        commitProcedure = new SinglePresent<>(new MappedSingle<ICalendar, BiProcedure<OnCommitCallback<Event>, String>>(
            (calendar) -> (callback, s) -> {
                backend.request(URI.create(eventId.toString()),
                    () -> {
                        // Queued instance changes must be applied here, before the
                        // ICalendarContent is built, or the request would carry the unchanged
                        // calendar.
                        new ForEach<>(instanceProcedures).process(Runnable::run);
                        // The ETag from the original response is sent with the update.
                        return new UpdateForResponse(new ICalendarContent(calendar),
                            eventResponse.value().propertyValue(DavProperties.GETETAG));
                    },
                    response -> {
                        // With a null callback the response is not inspected at all, so a 404 does
                        // not trigger the create request.
                        if (callback != null) {
                            try {
                                // A 404 on update means the resource is gone on the server; the
                                // event is then recreated under its own path instead of
                                // reporting a failure.
                                if (HttpStatus.NOT_FOUND.equals(response.status())) {
                                    // The create sends the same shared calendar, which already
                                    // holds the queued instance changes.
                                    backend.request(URI.create(eventId.toString()),
                                        () -> new CreateForResponse(new ICalendarContent(iCalendar)),
                                        r -> {
                                            if (r.status().isSuccess()) {
                                                try {
                                                    // The new id is built from the href path; the
                                                    // version is the ETag only when its property status
                                                    // is OK, and the empty string otherwise.
                                                    callback.onCommit(
                                                        new StringId<>(Event.TYPE,
                                                            response.href().getPath()),
                                                        new Backed<>(
                                                            new Mapped<>(
                                                                o -> o.propertyValue(DavProperties.GETETAG),
                                                                new Conditional<>(prop -> HttpStatus.OK.equals(
                                                                    prop.propertyStatus(DavProperties.GETETAG)),
                                                                    response
                                                                )
                                                            ),
                                                            "")
                                                            .value()
                                                    );
                                                } catch (RemoteException | OperationApplicationException e) {
                                                    throw new RuntimeException("Unable to create resource", e);
                                                }
                                            } else {
                                                try {
                                                    // A create that does not succeed is reported via
                                                    // onError with the status, and no id is committed.
                                                    callback.onError(new SyncError(
                                                        String.format("Unable to recreate %s, status %s", eventId, r.status()),
                                                        null));
                                                } catch (Exception e) {
                                                    throw new RuntimeException("Unable to execute callback", e);
                                                }
                                            }
                                        }
                                    );
                                } else {
                                    // The ETag is reported only when the original ETag equals the
                                    // version s passed to commit and the ETag status is OK. For
                                    // example, an original ETag "a1" with commit("a1", ...)
                                    // reports the response's ETag, while commit("b2", ...) reports
                                    // "".
                                    callback.onCommit(
                                        new StringId<>(Event.TYPE,
                                            response.href().getPath()),
                                        new Backed<>(
                                            new Mapped<>(
                                                o -> o.propertyValue(DavProperties.GETETAG),
                                                new Conditional<>(prop ->
                                                    eventResponse.value()
                                                        .propertyValue(DavProperties.GETETAG)
                                                        .equals(s) && HttpStatus.OK
                                                        .equals(prop.propertyStatus(DavProperties.GETETAG)),
                                                    response
                                                )
                                            ),
                                            "")
                                            .value()
                                    );
                                }
                            } catch (Exception ignored) {
                                // Any exception from the callback, including RemoteException, is
                                // rethrown unchecked with an empty message.
                                throw new RuntimeException("", ignored);
                            }
                        }
                    });
            }, iCalendar));

        // The instance editor works on the first VEvent whose InstanceId equals the requested id.
        // If none matches, a new VEvent is added to the calendar once and reused. Its changes go
        // into instanceProcedures, so they only take effect when commit sends the update.
        return (TreeEditor<V>) new CalDavInstanceEditor((Id<Instance>) id, iCalendar,
            new Backed<VEvent>(
                new First<>(new Sieved<>((e) -> new InstanceId(e).equals(id),
                    new Expanded<>(ICalendar::getEvents, new SingleIterable<>(iCalendar)))),
                new Frozen<>(() -> {
                    VEvent event = new VEvent();
                    iCalendar.value().addEvent(event);
                    return event;
                })),
            instanceProcedures::add
        );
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
    public void delete() {
        // Replaces any pending update; the delete result is true when the resource was removed.
        commitProcedure = new Present<>((callback, s) ->
            backend.delete(URI.create(eventId.toString()),
                b -> {
                    try {
                        if (b) {
                            // A successful delete commits the original id with the fixed version
                            // "n/a".
                            callback.onCommit(eventId, "n/a");
                        } else {
                            callback.onError(new FileNotFoundException("File does not exist"));
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("Unable to execute callback", e);
                    }
                }, "*")
        );
    }

    @Override
    public void deleteEntity(final HashId id) {
        throw new UnsupportedOperationException("Events do not support entities");
    }

    @Override
    public void commit(String org, OnCommitCallback<Event> callback) {
        // Runs the procedure installed last with the callback and the version org; if none was
        // installed, nothing is sent and the callback is never called.
        new ForEach<>(commitProcedure).process($ -> $.process(callback, org));
    }
}
