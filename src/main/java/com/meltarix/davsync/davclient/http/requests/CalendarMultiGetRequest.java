/*
 * Describes a CalDAV calendar-multiget as a REPORT that carries the CalendarMultiGet as its XML
 * body and sends no Depth header, unlike CalendarQueryRequest. Response handling is inherited, so
 * a 207 Multi-Status yields a MultistatusReader and any other status fails.
 */
package com.meltarix.davsync.davclient.http.requests;

import com.meltarix.davsync.davclient.DavMethods;
import com.meltarix.davsync.davclient.http.requestentities.XmlRequestEntity;
import com.meltarix.davsync.davclient.model.caldav.CalendarMultiGet;

import org.dmfs.httpessentials.HttpMethod;
import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.httpessentials.headers.EmptyHeaders;
import org.dmfs.httpessentials.headers.Headers;

public final class CalendarMultiGetRequest extends AbstractMultistatusRequest {

    public final CalendarMultiGet request;

    public CalendarMultiGetRequest(CalendarMultiGet request) {
        this.request = request;
    }

    @Override
    public HttpMethod method() {
        return DavMethods.REPORT;
    }

    @Override
    public Headers headers() {
        return EmptyHeaders.INSTANCE;
    }

    @Override
    public HttpRequestEntity requestEntity() {
        return new XmlRequestEntity(request);
    }
}
