/*
 * Uploads new content with PUT under If-None-Match: *, so an existing resource at the target is
 * not overwritten, and yields the new ETag as a String. Only 201 Created counts as success; any
 * other status, including 200 or 204, goes to the fail handler. On success the ETag is read from
 * the response headers.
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

/**
 * CARE: sets if-none-match header.
 */
public final class CreateRequest implements HttpRequest<String> {

    public final StreamableContent content;

    // returns the ETag of the response, or a placeholder ETag if the server didn't send one
    public static final HttpResponseHandler<String> PUT_RESPONSE_HANDLER = response -> {
        Headers headers = response.headers();
        // The placeholder keeps the result a string when the server omits the header, so callers
        // still get an ETag-shaped value to store.
        return headers.contains(DavHeaders.ETAG) ? headers.header(DavHeaders.ETAG).value() : "\"com.meltarix.fake-etag\"";
    };

    public CreateRequest(StreamableContent content) {
        this.content = content;
    }

    @Override
    public HttpMethod method() {
        return HttpMethod.PUT;
    }

    @Override
    public Headers headers() {
        return new SingletonHeaders(DavHeaders.IF_NONE_MATCH.entity("*"));
    }

    @Override
    public HttpRequestEntity requestEntity() {
        return new StreamableRequestEntity(content);
    }

    @Override
    public HttpResponseHandler<String> responseHandler(HttpResponse response) {
        // Example: a 201 leads to PUT_RESPONSE_HANDLER, while a 204 or a 412 ends in
        // FailResponseHandler.
        if (!HttpStatus.CREATED.equals(response.status())) {
            return FailResponseHandler.getInstance();
        }
        return PUT_RESPONSE_HANDLER;
    }
}
