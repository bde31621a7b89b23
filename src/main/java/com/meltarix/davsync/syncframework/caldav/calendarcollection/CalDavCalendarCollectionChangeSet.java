/*
 * Works out how to bring the local calendar collection in line with the server. It lists remote
 * calendars with a PROPFIND on the backend, keeps only CalDAV calendar collections, sorts them by
 * href path and walks them side by side with the local calendar directories. Each matched pair,
 * local-only calendar or remote-only calendar becomes a tree operation: a no-op, a synced-calendar
 * change set, a deletion or a new-calendar change set.
 */
package com.meltarix.davsync.syncframework.caldav.calendarcollection;

import android.text.TextUtils;

import com.meltarix.davsync.davclient.model.webdav.BasicResourceType;
import com.meltarix.davsync.davclient.model.webdav.ResourceType;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.syncframework.caldav.backend.DavBackend;
import com.meltarix.davsync.syncframework.caldav.calendars.CalDavNewCalendarChangeSet;
import com.meltarix.davsync.syncframework.caldav.calendars.CalDavSyncedCalendarChangeSet;
import com.meltarix.davsync.syncframework.caldav.calendars.entities.CalDavCalendarOwnerEntity;
import com.meltarix.davsync.syncframework.contracts.calendars.Calendar;
import com.meltarix.davsync.syncframework.contracts.calendars.CalendarCollection;
import com.meltarix.davsync.syncframework.defaults.ApplyChangeSetOperation;
import com.meltarix.davsync.syncframework.defaults.CompareBy;
import com.meltarix.davsync.syncframework.defaults.DeleteSubDirectoryOperation;
import com.meltarix.davsync.syncframework.defaults.NoOpTreeOperation;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import java.util.ArrayList;
import java.util.Iterator;

import org.dmfs.iterators.decorators.Sieved;
import org.dmfs.jems.comparator.decorators.By;
import org.dmfs.jems.function.elementary.DiffMap;
import org.dmfs.jems.iterable.decorators.Sorted;
import org.dmfs.jems.iterator.decorators.Mapped;
import org.dmfs.jems.single.elementary.Collected;
import org.dmfs.xmlobjects.QualifiedName;

import static com.meltarix.davsync.davclient.DavProperties.CALENDAR_COLOR;
import static com.meltarix.davsync.davclient.DavProperties.CURRENT_USER_PRIVILEGE_SET;
import static com.meltarix.davsync.davclient.DavProperties.DISPLAY_NAME;
import static com.meltarix.davsync.davclient.DavProperties.GET_CTAG;
import static com.meltarix.davsync.davclient.DavProperties.OWNER;
import static com.meltarix.davsync.davclient.DavProperties.RESOURCE_TYPE;
import static java.util.Arrays.asList;
import static org.dmfs.httpessentials.HttpStatus.NONE;
import static org.dmfs.httpessentials.HttpStatus.OK;

/**
 * Compares the local calendars of a {@link CalendarCollection} against the remote ones and creates the operations to synchronize them.
 */
public final class CalDavCalendarCollectionChangeSet implements ChangeSet<CalendarCollection> {

    public final DavBackend backend;

    /**
     * The local calendar collection; it supplies the local calendar directories for the diff and
     * the existing directory handed to each synced-calendar change set.
     */
    public final Directory<CalendarCollection> opposite;

    /**
     * Passed unchanged into every synced and new calendar change set.
     */
    public final CalDavCalendarOwnerEntity ownerAccounts;

    /**
     * A response counts as a calendar only if its resource type holds both this DAV collection
     * type and the CalDAV calendar type below.
     */
    public final ResourceType davCollection = new BasicResourceType(QualifiedName.get("DAV:", "collection"));

    public final ResourceType caldavCalendar = new BasicResourceType(QualifiedName.get("urn:ietf:params:xml:ns:caldav", "calendar"));

    public CalDavCalendarCollectionChangeSet(DavBackend backend, Directory<CalendarCollection> opposite, CalDavCalendarOwnerEntity ownerAccounts) {
        this.backend = backend;
        this.opposite = opposite;
        this.ownerAccounts = ownerAccounts;
    }

    @Override
    public Id<CalendarCollection> id() {
        return CalendarCollection.ID;
    }

    @Override
    public TreeTransformation<CalendarCollection> treeTransformation() {
        // Collects the filtered responses into a list and sorts them by href path, the same key
        // CompareBy uses for remote items, so the diff sees the remote side ordered by the key it
        // compares.
        Iterable<Response> remote = new Sorted<>(new By<>(response -> response.href().getPath()), new Collected<>(ArrayList::new, this::calendars).value());
        // DiffMap takes three functions in order: one for a local calendar matched to a remote
        // response, one for a calendar found only locally, which is deleted, and one for a
        // response found only remotely, which becomes a new-calendar change set tagged with its
        // CTAG. A local calendar matches a response when its id string equals the href path, so a
        // local id /cal/work/ pairs with a response at /cal/work/.
        return new TreeTransformation.DelegatingTreeTransformation<>(
                new Mapped<>(
                        new DiffMap<>(
                                (calendar, response) -> {
                                    // The local version stores the CTAG from the last sync. When
                                    // the two are equal, the calendar is left untouched.
                                    // A missing remote CTAG always counts as a change.
                                    String ctag = response.propertyValue(GET_CTAG);
                                    // For example, a stored version abc and a remote CTAG abc give
                                    // a no-op, while abc against abd applies a full synced change
                                    // set.
                                    if (ctag != null && TextUtils.equals(calendar.version(), ctag)) {
                                        return new NoOpTreeOperation<>();
                                    }
                                    else {
                                        // The synced change set gets the local directory of the
                                        // same calendar, and the remote CTAG is passed along as
                                        // the version tag.
                                        return new ApplyChangeSetOperation<>(
                                                new CalDavSyncedCalendarChangeSet(backend, response, opposite.directory(calendar.id()), ownerAccounts),
                                                ctag);
                                    }
                                },
                                calendar -> new DeleteSubDirectoryOperation<>(calendar.id()),
                                response -> new ApplyChangeSetOperation<>(
                                        new CalDavNewCalendarChangeSet(backend, response, ownerAccounts), response.propertyValue(GET_CTAG))),
                        new org.dmfs.jems.iterator.composite.Diff<>(
                                opposite.directories(Calendar.TYPE),
                                remote.iterator(),
                                new CompareBy<>(calendar -> calendar.id().toString(), response -> response.href().getPath()))));
    }

    /**
     * Queries the remote calendars.
     *
     * @return an {@link Iterator} of the {@link Response}s of the remote calendars.
     */
    private Iterator<Response> calendars() {
        // Keeps a response only if its own status is NONE, its resource type property came back OK
        // and that type contains both required types; a plain WebDAV folder, typed only as a
        // collection, is dropped. The PROPFIND also asks for the privilege set, display name,
        // CTAG, owner and color.
        return new Sieved<>(response -> NONE.equals(response.status())
                && OK.equals(response.propertyStatus(RESOURCE_TYPE))
                && response.propertyValue(RESOURCE_TYPE).containsAll(asList(davCollection, caldavCalendar)),
                backend.propfind(RESOURCE_TYPE,
                        CURRENT_USER_PRIVILEGE_SET,
                        DISPLAY_NAME,
                        GET_CTAG,
                        OWNER,
                        CALENDAR_COLOR));
    }
}
