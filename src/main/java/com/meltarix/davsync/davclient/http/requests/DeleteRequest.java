/*
 * Deletes a resource with DELETE, guarded by If-Match on the ETag the caller last saw, so the
 * server removes it only if it is unchanged. The request has no body. A 200, 202 or 204 status
 * maps to a shared handler that yields true without reading the response. Every other status goes
 * to the fail handler.
 */
package com.meltarix.davsync.davclient.http.requests;

import com.meltarix.davsync.davclient.DavHeaders;

import java.io.IOException;

import org.dmfs.httpessentials.HttpMethod;
import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.httpessentials.client.HttpRequest;
import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.httpessentials.client.HttpResponse;
import org.dmfs.httpessentials.client.HttpResponseHandler;
import org.dmfs.httpessentials.entities.EmptyHttpRequestEntity;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.httpessentials.headers.Headers;
import org.dmfs.httpessentials.headers.SingletonHeaders;
import org.dmfs.httpessentials.responsehandlers.FailResponseHandler;

public final class DeleteRequest implements HttpRequest<Boolean> {

    /**
     * Becomes the value of the If-Match header.
     */
    public final String currentEtag;

    /**
     * Holds no state, so one instance is shared; it ignores the response body and always answers
     * true.
     */
    public static final HttpResponseHandler<Boolean> DELETE_RESPONSE_HANDLER = new HttpResponseHandler<Boolean>() {
        @Override
        public Boolean handleResponse(HttpResponse response)
                throws IOException, ProtocolError, ProtocolException {
            return true;
        }
    };

    public DeleteRequest(String currentEtag) {
        this.currentEtag = currentEtag;
    }

    @Override
    public HttpMethod method() {
        return HttpMethod.DELETE;
    }

    @Override
    public Headers headers() {
        return new SingletonHeaders(DavHeaders.IF_MATCH.entity(currentEtag));
    }

    @Override
    public HttpRequestEntity requestEntity() {
        return EmptyHttpRequestEntity.INSTANCE;
    }

    @Override
    public HttpResponseHandler<Boolean> responseHandler(HttpResponse response)
            throws IOException, ProtocolError, ProtocolException {
        HttpStatus status = response.status();
        // 202 Accepted also counts as success, even though under HTTP it only means the server has
        // taken the delete on and may not have finished it.
        if (HttpStatus.OK.equals(status)
                || HttpStatus.NO_CONTENT.equals(status)
                || HttpStatus.ACCEPTED.equals(status)) {
            return DELETE_RESPONSE_HANDLER;
        } else {
            return FailResponseHandler.getInstance();
        }
    }
}
