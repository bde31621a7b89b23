/*
 * Overwrites an existing resource with PUT, guarded by If-Match on the caller's current ETag, so
 * the write lands only if the resource has not changed since it was read. No status is checked.
 * Every response goes to a ResponseHttpResponseHandler and comes back as a Response, which leaves
 * a 412 or any other error for the caller to examine.
 */
package com.meltarix.davsync.davclient.http.requests;

import com.meltarix.davsync.davclient.DavHeaders;
import com.meltarix.davsync.davclient.StreamableContent;
import com.meltarix.davsync.davclient.http.requestentities.StreamableRequestEntity;
import com.meltarix.davsync.davclient.http.responsehandlers.ResponseHttpResponseHandler;
import com.meltarix.davsync.davclient.model.webdav.Response;

import org.dmfs.httpessentials.HttpMethod;
import org.dmfs.httpessentials.client.HttpRequest;
import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.httpessentials.client.HttpResponse;
import org.dmfs.httpessentials.client.HttpResponseHandler;
import org.dmfs.httpessentials.headers.Headers;
import org.dmfs.httpessentials.headers.SingletonHeaders;

public final class UpdateForResponse implements HttpRequest<Response> {

    public final StreamableContent data;

    public final String currentEtag;

    public UpdateForResponse(StreamableContent data, String currentEtag) {
        this.data = data;
        this.currentEtag = currentEtag;
    }

    @Override
    public HttpMethod method() {
        return HttpMethod.PUT;
    }

    @Override
    public Headers headers() {
        return new SingletonHeaders(DavHeaders.IF_MATCH.entity(currentEtag));
    }

    @Override
    public HttpRequestEntity requestEntity() {
        return new StreamableRequestEntity(data);
    }

    @Override
    public HttpResponseHandler<Response> responseHandler(HttpResponse response) {
        // Unlike UpdateRequest, a status outside 200 and 204 is not turned into a failure here.
        return new ResponseHttpResponseHandler(response);
    }
}
