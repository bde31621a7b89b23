/*
 * Builds a WebDAV PROPFIND whose XML body is the given PropFind and whose only header is Depth,
 * built from the caller's Depth value. The inherited handler accepts only 207 Multi-Status and
 * parses it into a MultistatusReader; other statuses fail.
 */
package com.meltarix.davsync.davclient.http.requests;

import com.meltarix.davsync.davclient.DavHeaders;
import com.meltarix.davsync.davclient.DavMethods;
import com.meltarix.davsync.davclient.http.requestentities.XmlRequestEntity;
import com.meltarix.davsync.davclient.model.webdav.Depth;
import com.meltarix.davsync.davclient.model.webdav.PropFind;

import org.dmfs.httpessentials.HttpMethod;
import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.httpessentials.headers.Headers;
import org.dmfs.httpessentials.headers.SingletonHeaders;

public final class PropFindRequest extends AbstractMultistatusRequest {

    public final PropFind request;

    public final Depth depth;

    public PropFindRequest(PropFind request, Depth depth) {
        this.request = request;
        this.depth = depth;
    }

    @Override
    public HttpMethod method() {
        // PROPFIND is a DAV method, so it comes from DavMethods rather than HttpMethod.
        return DavMethods.PROPFIND;
    }

    @Override
    public Headers headers() {
        return new SingletonHeaders(DavHeaders.DEPTH.entity(depth));
    }

    @Override
    public HttpRequestEntity requestEntity() {
        return new XmlRequestEntity(request);
    }
}
