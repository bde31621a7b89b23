/*
 * Describes a CardDAV addressbook-multiget as an HTTP REPORT. The given AddressbookMultiGet is
 * serialized as the body through XmlRequestEntity, and no headers are added. The 207 check and the
 * multistatus parsing come from AbstractMultistatusRequest, so a caller gets either a
 * MultistatusReader or a failure.
 */
package com.meltarix.davsync.davclient.http.requests;

import com.meltarix.davsync.davclient.DavMethods;
import com.meltarix.davsync.davclient.http.requestentities.XmlRequestEntity;
import com.meltarix.davsync.davclient.model.carddav.AddressbookMultiGet;

import org.dmfs.httpessentials.HttpMethod;
import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.httpessentials.headers.EmptyHeaders;
import org.dmfs.httpessentials.headers.Headers;

public final class AddressbookMultiGetRequest extends AbstractMultistatusRequest {

    /**
     * Kept public and final; requestEntity wraps it in a new XmlRequestEntity on every call.
     */
    public final AddressbookMultiGet request;

    public AddressbookMultiGetRequest(AddressbookMultiGet request) {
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
