/*
 * Uploads new content with PUT and an If-None-Match: * precondition, so the server stores it only
 * where no resource exists yet. Unlike CreateRequest it checks no status. Every response, success
 * or not, is passed to a ResponseHttpResponseHandler and comes back as a Response for the caller
 * to inspect.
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

/**
 * CARE: sets if-none-match header.
 */
public final class CreateForResponse implements HttpRequest<Response> {

    public final StreamableContent content;

    public CreateForResponse(StreamableContent content) {
        this.content = content;
    }

    @Override
    public HttpMethod method() {
        return HttpMethod.PUT;
    }

    @Override
    public Headers headers() {
        // The wildcard makes the server refuse the PUT if anything already lives at the target
        // URL, instead of overwriting it.
        return new SingletonHeaders(DavHeaders.IF_NONE_MATCH.entity("*"));
    }

    @Override
    public HttpRequestEntity requestEntity() {
        return new StreamableRequestEntity(content);
    }

    @Override
    public HttpResponseHandler<Response> responseHandler(HttpResponse response) {
        return new ResponseHttpResponseHandler(response);
    }
}
