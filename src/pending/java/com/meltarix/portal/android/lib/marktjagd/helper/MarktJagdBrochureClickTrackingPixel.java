/*
 * Builds a click event for one brochure as JSON: resource "tracking", action "click", an object of
 * type "brochure" with the brochure id, plus visitor, location, screen and client details read
 * from clientInfo. The inherited getRequest posts this body to baseUrl plus "/trackings".
 */
package com.meltarix.portal.android.lib.marktjagd.helper;

import com.meltarix.portal.android.lib.marktjagd.BrochureResult;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MarktJagdBrochureClickTrackingPixel extends MarktJagdTrackingPixel {

    private final String baseUrl;
    private final BrochureResult brochure;

    public MarktJagdBrochureClickTrackingPixel(String baseUrl, BrochureResult brochure) {
        this.baseUrl = baseUrl;
        this.brochure = brochure;
    }

    @Override
    public String getTrackingBody() {
        // The body is built only when OkHttp writes the request, so a missing setClientInfo call
        // surfaces as this exception at send time.
        if (clientInfo == null) throw new IllegalStateException("Client info was not set");
        String result;
        try {
            JSONObject objJSON = new JSONObject();
            objJSON.put("resource", "tracking");
            JSONObject jsonBrochure = new JSONObject();
            jsonBrochure.put("type", "brochure");
            jsonBrochure.put("id", brochure.getBrochureId());
            objJSON.put("object", jsonBrochure);
            objJSON.put("action", "click");
            objJSON.put("visitorId", clientInfo.visitorId);
            objJSON.put("latitude", clientInfo.latitude);
            objJSON.put("longitude", clientInfo.longitude);
            JSONObject screenInfo = new JSONObject();
            screenInfo.put("width", clientInfo.screenWidth);
            screenInfo.put("height", clientInfo.screenHeight);
            objJSON.put("screen", screenInfo);
            objJSON.put("client", clientInfo.clientInfo);
            result = objJSON.toString();
        } catch (JSONException e) {
            // A JSON error yields a null body instead of an exception; the cause is only logged at
            // info level.
            Timber.i(e, "could not parse json");
            result = null;
        }
        return result;
    }

    @Override
    public String getTrackingUrl() {
        // Appends the fixed path, so baseUrl is expected without a trailing "/trackings".
        return baseUrl + "/trackings";
    }

}
