/*
 * Yields the responses of a CalDAV calendar-query REPORT at childPath, limited to VEVENT
 * components inside VCALENDAR, with Depth.ONE and the given properties. The request is sent
 * through backend.report each time an iterator is requested, so every iteration issues a fresh
 * REPORT.
 */
package com.meltarix.davsync.syncframework.caldav.backend;

import com.meltarix.davsync.davclient.http.requests.CalendarQueryRequest;
import com.meltarix.davsync.davclient.model.caldav.PropertyCalendarQuery;
import com.meltarix.davsync.davclient.model.caldav.filters.CompFilter;
import com.meltarix.davsync.davclient.model.webdav.Depth;
import com.meltarix.davsync.davclient.model.webdav.PropTypes;
import com.meltarix.davsync.davclient.model.webdav.Response;

import java.net.URI;

import org.dmfs.iterables.decorators.DelegatingIterable;

public final class CalendarQueryResult extends DelegatingIterable<Response>
{
    public CalendarQueryResult(DavBackend backend, URI childPath, PropTypes propTypes)
    {
        super(() ->
                  backend.report(childPath,
                                 new CalendarQueryRequest(
                                         new PropertyCalendarQuery(
                                                 propTypes,
                                                 new CompFilter("VCALENDAR", new CompFilter("VEVENT"))),
                                         Depth.ONE)));
    }
}
