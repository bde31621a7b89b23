/*
 * Extracts the redirect target from a response. Only status 302 is accepted; the first Location
 * header is then parsed into a java.net.URI and logged at debug level. A wrong status, a missing
 * header or a malformed URI each throw UiResponseHandlerException, and the URI syntax error is
 * kept as the cause.
 */
package com.meltarix.portal.k9ui.responsehandler;

import android.util.Log;

import com.meltarix.portal.k9ui.utils.UiStringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

public final class LocationResponseHandler implements ResponseHandler<URI> {
    private static final String TAG = "k9ui." + LocationResponseHandler.class.getSimpleName();

    @Override
    public URI handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
        final StatusLine statusLine = response.getStatusLine();
        // Other redirect codes such as 301 or 303 are rejected too, not just error statuses.
        if (statusLine.getStatusCode() != 302) {
            throw new UiResponseHandlerException("Got unexpected Status "
                    + UiStringUtils.toString(statusLine));
        }
        final Header locationHeader = response.getFirstHeader("Location");
        if (locationHeader == null) {
            throw new UiResponseHandlerException("No location header found");
        }
        final String locationString = locationHeader.getValue();
        final URI locationURI;
        try {
            // The value is not resolved against the request URI, so a relative Location comes back
            // as a relative URI.
            locationURI = new URI(locationString);
        } catch (URISyntaxException e) {
            throw new UiResponseHandlerException(locationString + " is not a valid URI.", e);
        }
        Log.d(TAG, locationURI.toString());

        return locationURI;
    }

}
