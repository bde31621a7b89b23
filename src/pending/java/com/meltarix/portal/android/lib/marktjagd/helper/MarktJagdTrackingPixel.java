/*
 * Base for tracking requests: subclasses supply a URL and a body string, and getRequest wraps them
 * in an OkHttp POST with JSON Content-Type and Accept headers. The body is not built in getRequest
 * but each time OkHttp writes it, so it reflects the subclass state and clientInfo at send time.
 * Subclasses whose bodies read clientInfo need setClientInfo called before the request is sent.
 */
package com.meltarix.portal.android.lib.marktjagd.helper;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.meltarix.portal.android.lib.marktjagd.MarktJagdTracker;

import java.io.IOException;

import okio.BufferedSink;

import org.apache.commons.io.IOUtils;

public abstract class MarktJagdTrackingPixel {

    /**
     * Shared with subclasses, which read it while building the body; it stays null until
     * setClientInfo is called.
     */
    protected MarktJagdTracker.ClientInfo clientInfo;

    public abstract String getTrackingBody();

    public abstract String getTrackingUrl();

    public String getContentType() {
        return "application/json";
    }

    public String getAcceptHeader() {
        return "application/json";
    }

    public void setClientInfo(MarktJagdTracker.ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public Request getRequest() {
        Request.Builder builder = new Request.Builder();
        builder.url(getTrackingUrl());
        builder.addHeader("Content-Type", getContentType());
        builder.addHeader("Accept", getAcceptHeader());
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(getContentType());
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                // Calls getTrackingBody on every write, so a body written twice is rebuilt each
                // time.
                IOUtils.write(getTrackingBody(), bufferedSink.outputStream());
            }
        };
        builder.post(body);
        return builder.build();
    }

}
