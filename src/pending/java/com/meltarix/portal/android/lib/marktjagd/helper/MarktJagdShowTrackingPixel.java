/*
 * Builds a "show" event for one brochure page in one of two modes fixed at construction. A new
 * pixel is POSTed as JSON to baseUrl plus "/trackings"; an update pixel, made by the constructor
 * that takes a duration, is PUT to baseUrl unchanged and also carries that duration. Both read
 * visitor, location, screen and client data from clientInfo, which must be set before the body is
 * written. setBaseUrl lets the caller repoint the pixel before getRequest runs.
 */
package com.meltarix.portal.android.lib.marktjagd.helper;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.meltarix.portal.android.lib.marktjagd.BrochureResult;

import java.io.IOException;

import okio.BufferedSink;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MarktJagdShowTrackingPixel extends MarktJagdTrackingPixel {

    private String baseUrl;
    private final BrochureResult brochure;
    private final int pageToTrack;
    /**
     * Set only by the four-argument constructor; it picks the URL, the HTTP method and whether
     * duration is sent.
     */
    private boolean updatePixel = false;
    /**
     * Left at 0 and never sent when the three-argument constructor is used.
     */
    private int duration;

    public MarktJagdShowTrackingPixel(String baseUrl, BrochureResult brochure, int pageToTrack) {
        this.baseUrl = baseUrl;
        this.brochure = brochure;
        this.pageToTrack = pageToTrack;
    }

    /**
     * Creates the update form: PUT to the given baseUrl, with the duration added to the body.
     */
    public MarktJagdShowTrackingPixel(String baseUrl, BrochureResult brochure, int pageToTrack, int duration) {
        this.baseUrl = baseUrl;
        this.brochure = brochure;
        this.pageToTrack = pageToTrack;
        this.duration = duration;
        updatePixel = true;
    }

    @Override
    public String getTrackingBody() {
        if (clientInfo == null) throw new IllegalStateException("Client info was not set");
        String result;
        try {
            JSONObject objJSON = new JSONObject();
            objJSON.put("resource", "tracking");
            JSONObject jsonBrochure = new JSONObject();
            jsonBrochure.put("type", "brochure");
            jsonBrochure.put("id", brochure.getBrochureId());
            // Unlike the click pixels, the tracked object also names the page.
            jsonBrochure.put("page", pageToTrack);
            objJSON.put("object", jsonBrochure);
            objJSON.put("action", "show");
            objJSON.put("visitorId", clientInfo.visitorId);
            objJSON.put("latitude", clientInfo.latitude);
            objJSON.put("longitude", clientInfo.longitude);
            JSONObject screenInfo = new JSONObject();
            screenInfo.put("width", clientInfo.screenWidth);
            screenInfo.put("height", clientInfo.screenHeight);
            objJSON.put("screen", screenInfo);
            objJSON.put("client", clientInfo.clientInfo);
            // Only update pixels report a duration, e.g. duration 12 adds "duration": 12 at top
            // level.
            if (updatePixel) {
                objJSON.put("duration", duration);
            }
            result = objJSON.toString();
        } catch (JSONException e) {
            Timber.i(e, "could not parse json");
            result = null;
        }
        return result;
    }

    @Override
    public String getTrackingUrl() {
        // An update pixel uses baseUrl as given, while a new one gets "/trackings" appended.
        return updatePixel ? baseUrl : baseUrl + "/trackings";
    }

    @Override
    public Request getRequest() {
        Request.Builder builder = new Request.Builder();
        builder.url(getTrackingUrl());
        builder.addHeader("Content-Type", getContentType());
        builder.addHeader("Accept", getAcceptHeader());
        if (!updatePixel) {
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse(getContentType());
                }

                @Override
                public void writeTo(BufferedSink bufferedSink) throws IOException {
                    IOUtils.write(getTrackingBody(), bufferedSink.outputStream());
                }
            };
            builder.post(body);
        } else {
            // Same lazily written JSON body as the POST branch; only the method passed to the
            // builder differs.
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse(getContentType());
                }

                @Override
                public void writeTo(BufferedSink bufferedSink) throws IOException {
                    IOUtils.write(getTrackingBody(), bufferedSink.outputStream());
                }
            };
            builder.put(body);
        }
        return builder.build();
    }

    public int getPageToTrack() {
        return pageToTrack;
    }

    public boolean isUpdatePixel() {
        return updatePixel;
    }

    /**
     * The URL is read when getRequest runs, so this must be called before the request is built to
     * take effect.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
