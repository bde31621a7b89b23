/*
 * Builds the tree operations that create a calendar found only on the server, together with its
 * events. It stores the calendar entity made from the PROPFIND response and the owner entity in
 * one composite operation, then queries the calendar's events and turns each valid event response
 * into a new-event change set. If building this fails with a SyncError, the calendar is still
 * stored with its owner, but its events are skipped and the error is logged.
 */
package com.meltarix.davsync.syncframework.caldav.calendars;

import com.meltarix.davsync.davclient.DavProperties;
import com.meltarix.davsync.davclient.model.webdav.ArrayPropTypes;
import com.meltarix.davsync.davclient.model.webdav.Expanded;
import com.meltarix.davsync.davclient.model.webdav.PropertyType;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.syncframework.caldav.backend.CalendarQueryResult;
import com.meltarix.davsync.syncframework.caldav.backend.DavBackend;
import com.meltarix.davsync.syncframework.caldav.calendars.entities.CalDavCalendarOwnerEntity;
import com.meltarix.davsync.syncframework.caldav.calendars.entities.CalDavResponseCalendarEntity;
import com.meltarix.davsync.syncframework.caldav.events.CalDavNewEventChangeSet;
import com.meltarix.davsync.syncframework.contracts.calendars.Calendar;
import com.meltarix.davsync.syncframework.defaults.ApplyChangeSetOperation;
import com.meltarix.davsync.syncframework.defaults.CompositeOperation;
import com.meltarix.davsync.syncframework.defaults.FirstOwner;
import com.meltarix.davsync.syncframework.defaults.PutEntityOperation;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.exceptions.SyncError;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeOperation;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.httpessentials.types.StringMediaType;
import org.dmfs.iterators.SingletonIterator;
import org.dmfs.iterators.decorators.Sieved;
import org.dmfs.jems.iterator.decorators.Mapped;

import timber.log.Timber;

public final class CalDavNewCalendarChangeSet implements ChangeSet<Calendar> {
    public final DavBackend backend;
    /**
     * The PROPFIND response for the calendar; its href is both the source of this change set's id
     * and the target of the event query.
     */
    public final Response calendarResponse;
    public final CalDavCalendarOwnerEntity ownerAccounts;

    public CalDavNewCalendarChangeSet(DavBackend backend, Response calendarResponse, CalDavCalendarOwnerEntity ownerAccounts) {
        this.backend = backend;
        this.calendarResponse = calendarResponse;
        this.ownerAccounts = ownerAccounts;
    }

    @Override
    public Id<Calendar> id() {
        // Uses the href path, the same key the collection diff matched this response by.
        return new StringId<>(Calendar.TYPE, calendarResponse.href().getPath());
    }

    @Override
    public TreeTransformation<Calendar> treeTransformation() {
        try {
            CalDavResponseCalendarEntity calendarEntity = new CalDavResponseCalendarEntity(calendarResponse);
            // Serialized yields the composite put operation before any event operation. Event
            // responses are kept only when their own status is NONE, content type, calendar data
            // and ETag all came back OK, and the content type is text/calendar. Each kept response
            // becomes a new-event change set built from its href, a supplier that reads its
            // calendar data when asked, its ETag and a FirstOwner of ownerAccounts, with the ETag
            // also used as the version tag.
            return new TreeTransformation.DelegatingTreeTransformation<>(
                    new org.dmfs.iterators.decorators.Serialized<>(
                            new SingletonIterator<TreeOperation<Calendar>>(new CompositeOperation<>(new PutEntityOperation<Calendar>(calendarEntity), new PutEntityOperation<Calendar>(ownerAccounts))),
                            new Mapped<>(response -> new ApplyChangeSetOperation<>(new CalDavNewEventChangeSet(
                                    response.href(),
                                    () -> response.propertyValue(DavProperties.CALENDAR_DATA),
                                    response.propertyValue(DavProperties.GETETAG),
                                    new FirstOwner(ownerAccounts)),
                                    response.propertyValue(DavProperties.GETETAG)),
                                    new Sieved<>(
                                            response -> HttpStatus.NONE.equals(response.status())
                                                    && HttpStatus.OK.equals(response.propertyStatus(DavProperties.CONTENT_TYPE))
                                                    && HttpStatus.OK.equals(response.propertyStatus(DavProperties.CALENDAR_DATA))
                                                    && HttpStatus.OK.equals(response.propertyStatus(DavProperties.GETETAG))
                                                    && new StringMediaType("text/calendar").equals(response.propertyValue(DavProperties.CONTENT_TYPE)),
                                            new Expanded(new CalendarQueryResult(backend, calendarResponse.href(), new ArrayPropTypes(new PropertyType<?>[] {
                                                    DavProperties.CONTENT_TYPE, DavProperties.CALENDAR_DATA, DavProperties.GETETAG })).iterator()))))
            );
        }
        catch (SyncError e) {
            // The error is logged with the calendar href and not rethrown.
            Timber.e(e, "Unable to sync calendar %s. Skipping it for now.", calendarResponse.href());
            // A fresh calendar entity is built here, and the fallback carries only the put
            // operations for the calendar and owner entities, with no event operations.
            CalDavResponseCalendarEntity calendarEntity = new CalDavResponseCalendarEntity(calendarResponse);
            return new TreeTransformation.DelegatingTreeTransformation<>(
                    new CompositeOperation<>(
                            new PutEntityOperation<Calendar>(calendarEntity),
                            new PutEntityOperation<Calendar>(ownerAccounts)));
        }
    }
}
