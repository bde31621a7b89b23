/*
 * Builds a CalDAV calendar-query REPORT. The CalendarQuery goes out as an XML body, and the
 * caller's Depth becomes the single Depth header. Response handling is inherited, so any status
 * other than 207 Multi-Status fails and a 207 yields a MultistatusReader.
 */
package com.meltarix.davsync.davclient.http.requests;

import com.meltarix.davsync.davclient.DavHeaders;
import com.meltarix.davsync.davclient.DavMethods;
import com.meltarix.davsync.davclient.http.requestentities.XmlRequestEntity;
import com.meltarix.davsync.davclient.model.caldav.CalendarQuery;
import com.meltarix.davsync.davclient.model.webdav.Depth;

import org.dmfs.httpessentials.HttpMethod;
import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.httpessentials.headers.Headers;
import org.dmfs.httpessentials.headers.SingletonHeaders;

public class CalendarQueryRequest extends AbstractMultistatusRequest {

    public final CalendarQuery request;

    public final Depth depth;

    public CalendarQueryRequest(CalendarQuery request, Depth depth) {
        this.request = request;
        this.depth = depth;
    }

    @Override
    public HttpMethod method() {
        return DavMethods.REPORT;
    }

    @Override
    public Headers headers() {
        // Exactly one header is sent, and it is built from the stored Depth, so the caller's
        // choice decides how far below the target the query reaches.
        return new SingletonHeaders(DavHeaders.DEPTH.entity(depth));
    }

    @Override
    public HttpRequestEntity requestEntity() {
        return new XmlRequestEntity(request);
    }
}
