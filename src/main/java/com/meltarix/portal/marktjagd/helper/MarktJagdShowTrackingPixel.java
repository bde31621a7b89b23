/*
 * Builds page-view tracking for one brochure page in two modes. The three-argument constructor
 * creates a new show event that is POSTed to baseUrl + "/trackings". The four-argument constructor
 * adds a duration and switches to update mode, where the body is PUT to baseUrl unchanged, so
 * baseUrl must then already name the target resource; setBaseUrl can change it after construction.
 * Both modes share the JSON layout of the click pixels, plus the page number and, in update mode,
 * the duration. Both need setClientInfo before the request body is written.
 */
package com.meltarix.portal.marktjagd.helper;

import com.meltarix.portal.marktjagd.BrochureResult;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MarktJagdShowTrackingPixel extends MarktJagdTrackingPixel {
    private String baseUrl;
    private final BrochureResult brochure;
    private final int pageToTrack;
    private int duration;
    /**
     * Only the constructor sets this: it stays false for the three-argument form and becomes true
     * for the four-argument one. It selects the URL, the HTTP method and whether duration is sent.
     */
    private boolean updatePixel = false;

    public MarktJagdShowTrackingPixel(String baseUrl, BrochureResult brochure, int pageToTrack) {
        this.baseUrl = baseUrl;
        this.brochure = brochure;
        this.pageToTrack = pageToTrack;
    }

    public MarktJagdShowTrackingPixel(String baseUrl, BrochureResult brochure, int pageToTrack, int duration) {
        this.baseUrl = baseUrl;
        this.brochure = brochure;
        this.pageToTrack = pageToTrack;
        this.duration = duration;
        updatePixel = true;
    }

    @Override
    public String getTrackingBody() {
        if(clientInfo == null)
        {
            throw new IllegalStateException("Client info was not set");
        }

        try {
            JSONObject trackingData = new JSONObject();
            trackingData.put("resource", "tracking");

            JSONObject object = new JSONObject();
            object.put("type", "brochure");
            object.put("id", brochure.getBrochureId());
            object.put("page", pageToTrack);
            trackingData.put("object", object);

            trackingData.put("action", "show");
            trackingData.put("visitorId", clientInfo.getVisitorId());
            trackingData.put("latitude", clientInfo.getLatitude());
            trackingData.put("longitude", clientInfo.getLongitude());

            JSONObject screen = new JSONObject();
            screen.put("width", clientInfo.getScreenWidth());
            screen.put("height", clientInfo.getScreenHeight());
            trackingData.put("screen", screen);

            trackingData.put("client", clientInfo.getClientInfo());

            // Duration is left out of new show events and sent only when updating.
            if (updatePixel) {
                trackingData.put("duration", duration);
            }

            return trackingData.toString();
        } catch (JSONException jsonEx) {
            Timber.i(jsonEx, "could not parse json");
        }

        return null;
    }

    @Override
    public String getTrackingUrl() {
        // For example, base "x" gives "x" in update mode and "x/trackings" for a new event.
        return (updatePixel) ? baseUrl : baseUrl + "/trackings";
    }

    /**
     * Repeats the base-class request setup but picks PUT instead of POST in update mode. The body
     * is produced lazily from getTrackingBody when OkHttp writes it, so clientInfo and duration
     * are read at send time, not when the request is built.
     */
    @Override
    public Request getRequest() {
        Request.Builder builder = new Request.Builder();
        builder.url(getTrackingUrl());
        builder.addHeader("Content-Type", getContentType());
        builder.addHeader("Accept", getAcceptHeader());
        if (!updatePixel) {
            builder.post(new RequestBody() {

                @Override
                public MediaType contentType() {
                    return MediaType.parse(MarktJagdShowTrackingPixel.this.getContentType());
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    IOUtils.write(MarktJagdShowTrackingPixel.this.getTrackingBody(), sink.outputStream());
                }
            });
        } else {
            builder.put(new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse(MarktJagdShowTrackingPixel.this.getContentType());
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    IOUtils.write(MarktJagdShowTrackingPixel.this.getTrackingBody(), sink.outputStream());
                }
            });
        }

        return builder.build();
    }

    public int getPageToTrack() {
        return pageToTrack;
    }

    public boolean isUpdatePixel() {
        return updatePixel;
    }

    public void setBaseUrl(String url){
        baseUrl = url;
    }
}
