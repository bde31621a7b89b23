/*
 * Overwrites an existing resource with PUT under If-Match on the caller's current ETag and yields
 * the resource's new ETag. Only 200 OK and 204 No Content count as success; 201 Created, 412
 * Precondition Failed and every other status go to the fail handler. On success the ETag is taken
 * from the response headers, with the same fallback as CreateRequest.
 */
package com.meltarix.davsync.davclient.http.requests;

import com.meltarix.davsync.davclient.DavHeaders;
import com.meltarix.davsync.davclient.StreamableContent;
import com.meltarix.davsync.davclient.http.requestentities.StreamableRequestEntity;

import org.dmfs.httpessentials.HttpMethod;
import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.httpessentials.client.HttpRequest;
import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.httpessentials.client.HttpResponse;
import org.dmfs.httpessentials.client.HttpResponseHandler;
import org.dmfs.httpessentials.headers.Headers;
import org.dmfs.httpessentials.headers.SingletonHeaders;
import org.dmfs.httpessentials.responsehandlers.FailResponseHandler;

public final class UpdateRequest implements HttpRequest<String> {

    public final StreamableContent data;

    public final String currentEtag;

    // returns the ETag of the response, or a placeholder ETag if the server didn't send one
    public static final HttpResponseHandler<String> PUT_RESPONSE_HANDLER = response -> {
        Headers headers = response.headers();
        // Example: a 204 that carries no ETag header yields the placeholder string rather than
        // null.
        return headers.contains(DavHeaders.ETAG) ? headers.header(DavHeaders.ETAG).value() : "\"com.meltarix.fake-etag\"";
    };

    public UpdateRequest(StreamableContent data, String currentEtag) {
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
    public HttpResponseHandler<String> responseHandler(HttpResponse response) {
        HttpStatus status = response.status();
        // 201 is not accepted here. With If-Match set, a successful write replaces an existing
        // resource rather than creating one.
        if (HttpStatus.OK.equals(status) || HttpStatus.NO_CONTENT.equals(status)) {
            return PUT_RESPONSE_HANDLER;
        } else {
            return FailResponseHandler.getInstance();
        }
    }
}
