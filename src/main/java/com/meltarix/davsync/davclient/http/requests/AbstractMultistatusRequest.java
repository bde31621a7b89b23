package com.meltarix.davsync.davclient.http.requests;

import com.meltarix.davsync.davclient.http.responsehandlers.MultistatusResponseHandler;
import com.meltarix.davsync.davclient.model.webdav.MultistatusReader;

import java.io.IOException;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.httpessentials.client.HttpResponse;
import org.dmfs.httpessentials.client.HttpResponseHandler;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.httpessentials.responsehandlers.FailResponseHandler;

/**
 * Abstract base class for all DAV requests that have a multistatus-response type.
 * <p>
 * This is the common logic shared between all dav requests that have a multi-status response-type. This base-class
 * provides the response handler, failing on any status other than 207 Multi-Status.
 * </p>
 *
 * @see AbstractDavRequest
 */
public abstract class AbstractMultistatusRequest extends AbstractDavRequest<MultistatusReader> {

    /**
     * Only 207 Multi-Status is parsed as a multistatus body; any other status, including plain
     * 200, goes to the fail handler, so subclasses cannot widen the accepted statuses because this
     * method is final.
     */
    @Override
    public final HttpResponseHandler<MultistatusReader> responseHandler(HttpResponse response)
            throws IOException, ProtocolError, ProtocolException {
        if (!HttpStatus.MULTISTATUS.equals(response.status())) {
            return FailResponseHandler.getInstance();
        } else {
            return new MultistatusResponseHandler();
        }
    }
}
