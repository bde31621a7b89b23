/*
 * Builds a WebDAV sync-collection REPORT that asks the server for changes since a sync token, sent
 * as an XML body with no extra headers. It extends AbstractDavRequest directly instead of
 * AbstractMultistatusRequest because its result is a SyncMultistatusReader. It therefore repeats
 * the same 207-only check with its own handler. Callers either pass a ready SyncCollection or let
 * the three-argument constructor build a PropertySyncCollection.
 */
package com.meltarix.davsync.davclient.http.requests;

import com.meltarix.davsync.davclient.DavMethods;
import com.meltarix.davsync.davclient.http.requestentities.XmlRequestEntity;
import com.meltarix.davsync.davclient.http.responsehandlers.SyncMultistatusResponseHandler;
import com.meltarix.davsync.davclient.model.webdav.PropTypes;
import com.meltarix.davsync.davclient.model.webdav.PropertySyncCollection;
import com.meltarix.davsync.davclient.model.webdav.SyncCollection;
import com.meltarix.davsync.davclient.model.webdav.SyncLevel;
import com.meltarix.davsync.davclient.model.webdav.SyncMultistatusReader;

import java.io.IOException;

import org.dmfs.httpessentials.HttpMethod;
import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.httpessentials.client.HttpResponse;
import org.dmfs.httpessentials.client.HttpResponseHandler;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.httpessentials.headers.EmptyHeaders;
import org.dmfs.httpessentials.headers.Headers;
import org.dmfs.httpessentials.responsehandlers.FailResponseHandler;

public final class SyncCollectionRequest extends AbstractDavRequest<SyncMultistatusReader> {

    public final SyncCollection request;

    /**
     * Wraps the properties to report, the sync level and the token into a PropertySyncCollection;
     * the token is passed through unchanged.
     */
    public SyncCollectionRequest(PropTypes props, SyncLevel level, String syncToken) {
        this(new PropertySyncCollection(props, level, syncToken));
    }

    public SyncCollectionRequest(SyncCollection request) {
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

    @Override
    public HttpResponseHandler<SyncMultistatusReader> responseHandler(HttpResponse response)
            throws IOException, ProtocolError, ProtocolException {
        // Any status but 207, such as 200 or 403, ends in the fail handler, so a
        // SyncMultistatusResponseHandler is only built for a Multi-Status reply.
        if (!HttpStatus.MULTISTATUS.equals(response.status())) {
            return FailResponseHandler.getInstance();
        } else {
            return new SyncMultistatusResponseHandler();
        }
    }
}
