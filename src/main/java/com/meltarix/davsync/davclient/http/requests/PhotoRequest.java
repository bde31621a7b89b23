/*
 * Describes a GET with no headers and no body whose result is the raw response body.
 * responseHandler chooses by status: only 200 OK goes to BYTES_RESPONSE_HANDLER, and any other
 * status, other 2xx codes included, goes to the library's fail handler.
 */
package com.meltarix.davsync.davclient.http.requests;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.dmfs.httpessentials.HttpMethod;
import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.httpessentials.client.HttpRequest;
import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.httpessentials.client.HttpResponse;
import org.dmfs.httpessentials.client.HttpResponseHandler;
import org.dmfs.httpessentials.entities.EmptyHttpRequestEntity;
import org.dmfs.httpessentials.headers.EmptyHeaders;
import org.dmfs.httpessentials.headers.Headers;
import org.dmfs.httpessentials.responsehandlers.FailResponseHandler;


/**
 * GET of a contact photo; yields the bytes of the response body.
 */
public final class PhotoRequest implements HttpRequest<byte[]> {

    /**
     * Stateless, so one shared instance serves every request. The whole body is buffered in
     * memory, so memory use grows with the photo's size.
     */
    public static final HttpResponseHandler<byte[]> BYTES_RESPONSE_HANDLER = response -> {
        try (InputStream in = response.responseEntity().contentStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; the try-with-resources closes
            // the stream both on success and on an exception.
            for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    };

    @Override
    public HttpMethod method() {
        return HttpMethod.GET;
    }

    @Override
    public Headers headers() {
        return EmptyHeaders.INSTANCE;
    }

    @Override
    public HttpRequestEntity requestEntity() {
        return EmptyHttpRequestEntity.INSTANCE;
    }

    @Override
    public HttpResponseHandler<byte[]> responseHandler(HttpResponse response) throws IOException {
        if (!HttpStatus.OK.equals(response.status())) {
            return FailResponseHandler.getInstance();
        }
        return BYTES_RESPONSE_HANDLER;
    }
}
