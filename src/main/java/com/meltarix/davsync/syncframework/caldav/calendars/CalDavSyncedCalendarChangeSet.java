/*
 * Brings one local calendar directory in line with a remote CalDAV calendar collection. It first
 * updates the local calendar and owner entities from the collection's response. It then queries
 * the collection for its event resources and diffs them, sorted by href path, against the local
 * event directories, sorted by id string. A matching pair whose ETag differs becomes an update
 * change set, a local-only event is deleted, and a remote-only event becomes a new-event change
 * set. If a SyncError is thrown while this is built, only the calendar and owner entities are
 * updated.
 */
package com.meltarix.davsync.syncframework.caldav.calendars;

import android.text.TextUtils;

import com.meltarix.davsync.davclient.DavProperties;
import com.meltarix.davsync.davclient.model.webdav.ArrayPropTypes;
import com.meltarix.davsync.davclient.model.webdav.Expanded;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.syncframework.caldav.backend.CalendarQueryResult;
import com.meltarix.davsync.syncframework.caldav.backend.DavBackend;
import com.meltarix.davsync.syncframework.caldav.calendars.entities.CalDavCalendarOwnerEntity;
import com.meltarix.davsync.syncframework.caldav.calendars.entities.CalDavResponseCalendarEntity;
import com.meltarix.davsync.syncframework.caldav.events.CalDavNewEventChangeSet;
import com.meltarix.davsync.syncframework.caldav.events.CalDavSyncedEventChangeSet;
import com.meltarix.davsync.syncframework.contracts.calendars.Calendar;
import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarEntity;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarOwnerEntity;
import com.meltarix.davsync.syncframework.defaults.ApplyChangeSetOperation;
import com.meltarix.davsync.syncframework.defaults.CompareBy;
import com.meltarix.davsync.syncframework.defaults.CompositeOperation;
import com.meltarix.davsync.syncframework.defaults.DeleteSubDirectoryOperation;
import com.meltarix.davsync.syncframework.defaults.FirstOwner;
import com.meltarix.davsync.syncframework.defaults.NoOpTreeOperation;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.defaults.UpdateOperation;
import com.meltarix.davsync.syncframework.exceptions.SyncError;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeOperation;
import com.meltarix.davsync.syncframework.model.TreeTransformation;
import com.meltarix.davsync.syncservice.utils.MappedSingle;

import java.util.Iterator;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.httpessentials.types.StringMediaType;
import org.dmfs.iterators.SingletonIterator;
import org.dmfs.iterators.decorators.Serialized;
import org.dmfs.jems.comparator.decorators.By;
import org.dmfs.jems.function.elementary.DiffMap;
import org.dmfs.jems.iterable.composite.Diff;
import org.dmfs.jems.iterator.decorators.Chunked;
import org.dmfs.jems.iterator.decorators.Mapped;

import timber.log.Timber;

/**
 * A {@link Calendar} {@link ChangeSet} that applies remote changes to local {@link Calendar}s.
 *
 */
public final class CalDavSyncedCalendarChangeSet implements ChangeSet<Calendar>
{
    /**
     * Runs the calendar-query on the collection and later fetches the calendar data of each
     * changed or new event.
     */
    public final DavBackend backend;
    /**
     * The collection's own response: its href path is this change set's id, and its properties
     * feed the local calendar entity.
     */
    public final Response calendarResponse;
    /**
     * The local calendar directory whose entities are updated and whose event subdirectories are
     * compared with the remote events.
     */
    public final Directory<Calendar> opposite;
    /**
     * Written to the local owner entity and also handed, wrapped in FirstOwner, to every event
     * change set.
     */
    public final CalDavCalendarOwnerEntity ownerAccounts;


    public CalDavSyncedCalendarChangeSet(DavBackend backend, Response calendarResponse, Directory<Calendar> opposite, CalDavCalendarOwnerEntity ownerAccounts)
    {
        this.backend = backend;
        this.calendarResponse = calendarResponse;
        this.opposite = opposite;
        this.ownerAccounts = ownerAccounts;
    }


    /**
     * The id is the collection's href path, so a response for "/cal/home/" yields a StringId of
     * type Calendar with that exact path.
     */
    @Override
    public Id<Calendar> id()
    {
        return new StringId<>(Calendar.TYPE, calendarResponse.href().getPath());
    }


    @Override
    public TreeTransformation<Calendar> treeTransformation()
    {
        try
        {
            // Only plain successful responses whose content type is text/calendar and that carry
            // an ETag take part; anything else is neither added nor counted as present, so a
            // matching local event would be deleted. Sorting by href path is required because Diff
            // walks both sides in order.
            Iterable<Response> sortedResponses = new org.dmfs.jems.iterable.decorators.Sorted<>(new By<>((Response response) -> response.href().getPath()), new org.dmfs.iterables.decorators.Sieved<>(
                    (Response response) -> HttpStatus.NONE.equals(response.status())
                            && HttpStatus.OK.equals(response.propertyStatus(DavProperties.CONTENT_TYPE))
                            && HttpStatus.OK.equals(response.propertyStatus(DavProperties.GETETAG))
                            && new StringMediaType("text/calendar").equals(response.propertyValue(DavProperties.CONTENT_TYPE)), () -> new Expanded(
                    new CalendarQueryResult(backend, calendarResponse.href(), new ArrayPropTypes(DavProperties.CONTENT_TYPE, DavProperties.GETETAG)).iterator())));

            // Sorted by id().toString(), the same key CompareBy uses below, so Diff pairs a local
            // event with the response whose href path equals that string.
            Iterable<Directory<Event>> sortedDirectories = new org.dmfs.jems.iterable.decorators.Sorted<>(new By<>((Directory<Event> eventDirectory) -> eventDirectory.id().toString()), () -> opposite.directories(Event.TYPE));

            // The entity stored under CalendarEntity.ID is cast directly, so the directory must
            // hold a CalendarEntity there.
            CalendarEntity calendarEntity = (CalendarEntity) opposite.entity(CalendarEntity.ID);

            // Serialized concatenates two iterators, so the single composite calendar update
            // always comes before every event operation; the Diff results are grouped into chunks
            // of 100 and flattened back into one sequence.
            Iterator<TreeOperation<Calendar>> treeOperationIterator = new Serialized<TreeOperation<Calendar>>(

                    // the calendar itself is updated before any of its events
                    new SingletonIterator<TreeOperation<Calendar>>(
                            new CompositeOperation<Calendar>(
                                    new UpdateOperation<Calendar>(calendarEntity, new CalDavResponseCalendarEntity(calendarResponse)),
                                    new UpdateOperation<Calendar>((CalendarOwnerEntity) opposite.entity(CalendarOwnerEntity.ID), ownerAccounts))),

                    new org.dmfs.iterators.decorators.Serialized<TreeOperation<Calendar>>(new Mapped<Iterable<TreeOperation<Calendar>>, Iterator<TreeOperation<Calendar>>>(Iterable::iterator,
                            new Chunked<>(100,
                                    new org.dmfs.jems.iterator.decorators.Mapped<>(
                                            new DiffMap<Directory<Event>, Response, TreeOperation<Calendar>>(
                                                    (directory, eventResponse) ->
                                                    {

                                                        // DiffMap uses three functions. The first is called
                                                        // for a local directory and a response with the same
                                                        // key. The second is called for a directory with no
                                                        // matching response. The third is called for a
                                                        // response with no local directory and turns it into
                                                        // a new-event change set, fetching data and handling
                                                        // ETags the same way.
                                                        Timber.d("Comparing %s (%s) and %s (%s)", directory.id(), directory.version(), eventResponse.href().getPath(), eventResponse.propertyValue(DavProperties.GETETAG));

                                                        // The local version is compared with the remote ETag
                                                        // both as given and with a "W/" prefix, so a local
                                                        // version W/"abc" against a remote ETag "abc" counts
                                                        // as unchanged.
                                                        if (!TextUtils.equals(directory.version(), eventResponse.propertyValue(DavProperties.GETETAG))
                                                                // a weak ETag with the same value counts as unchanged
                                                                && !TextUtils.equals(directory.version(), "W/" + eventResponse.propertyValue(DavProperties.GETETAG)))
                                                        {
                                                            // The calendar data is obtained from
                                                            // backend.resource and its CALENDAR_DATA property
                                                            // and wrapped in Frozen. The new ETag is passed both
                                                            // to the change set and as the version recorded by
                                                            // the operation.
                                                            return new ApplyChangeSetOperation<>(
                                                                    new CalDavSyncedEventChangeSet(
                                                                            eventResponse.href(),
                                                                            new org.dmfs.jems.single.elementary.Frozen<>(new MappedSingle<>(r -> r.propertyValue(DavProperties.CALENDAR_DATA), backend.resource(eventResponse.href()))),
                                                                            eventResponse.propertyValue(DavProperties.GETETAG),
                                                                            directory,
                                                                            new FirstOwner(ownerAccounts)),
                                                                    eventResponse.propertyValue(DavProperties.GETETAG));
                                                        }

                                                        // Equal versions produce a no-op, so an unchanged
                                                        // event is never downloaded.
                                                        Timber.d("No remote changes");
                                                        return new NoOpTreeOperation<>();
                                                    },
                                                    directory -> {
                                                        // A local event with no remote counterpart,
                                                        // including one whose response was filtered out
                                                        // above, is removed from the calendar directory.
                                                        Timber.d("Removing %s", directory.id());
                                                        return new DeleteSubDirectoryOperation<>(directory.id());
                                                    },
                                                    eventResponse -> new ApplyChangeSetOperation<>(
                                                            new CalDavNewEventChangeSet(
                                                                    eventResponse.href(),
                                                                    new org.dmfs.jems.single.elementary.Frozen<>(new MappedSingle<>(r -> r.propertyValue(DavProperties.CALENDAR_DATA), backend.resource(eventResponse.href()))),
                                                                    eventResponse.propertyValue(DavProperties.GETETAG),
                                                                    new FirstOwner(ownerAccounts)),
                                                            eventResponse.propertyValue(DavProperties.GETETAG))),
                                            new Diff<Directory<Event>, Response>(sortedDirectories, sortedResponses, new CompareBy<>(
                                                    directory -> directory.id().toString(),
                                                    response -> response.href().getPath())).iterator())))));

            // Operations are taken from this iterator in the order built above.
            return new TreeTransformation.DelegatingTreeTransformation<>(treeOperationIterator);
        }
        catch (SyncError e)
        {
            // skip calendar
            Timber.e(e, "Unable to sync calendar %s. Skipping it for now.", calendarResponse.href());
            // Fallback when a SyncError is caught: calendar metadata and owners are still
            // refreshed, but no event operations are produced, so local events are neither changed
            // nor deleted in this run.
            return new TreeTransformation.DelegatingTreeTransformation<>(new CompositeOperation<Calendar>(
                    new UpdateOperation<Calendar>((CalendarEntity) opposite.entity(CalendarEntity.ID), new CalDavResponseCalendarEntity(calendarResponse)),
                    new UpdateOperation<Calendar>((CalendarOwnerEntity) opposite.entity(CalendarOwnerEntity.ID), ownerAccounts)));
        }
    }

}
