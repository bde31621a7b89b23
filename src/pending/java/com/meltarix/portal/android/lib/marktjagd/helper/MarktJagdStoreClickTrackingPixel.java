/*
 * Builds a click event for the store of a brochure as JSON: resource "tracking", action "click",
 * an object of type "store" with the brochure's store id, plus visitor, location, screen and
 * client details from clientInfo. The inherited getRequest posts it to baseUrl plus "/trackings".
 */
package com.meltarix.portal.android.lib.marktjagd.helper;

import com.meltarix.portal.android.lib.marktjagd.BrochureResult;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MarktJagdStoreClickTrackingPixel extends MarktJagdTrackingPixel {

    private final String baseUrl;
    private final BrochureResult brochure;

    public MarktJagdStoreClickTrackingPixel(String baseUrl, BrochureResult brochure) {
        this.baseUrl = baseUrl;
        this.brochure = brochure;
    }

    @Override
    public String getTrackingBody() {
        // Because the body is produced while OkHttp writes the request, a missing setClientInfo
        // call fails at send time.
        if (clientInfo == null) throw new IllegalStateException("Client info was not set");
        String result;
        try {
            JSONObject objJSON = new JSONObject();
            objJSON.put("resource", "tracking");
            JSONObject jsonBrochure = new JSONObject();
            jsonBrochure.put("type", "store");
            // The id comes from getStoreId, not getBrochureId, which is what sets this apart from
            // the brochure click pixel.
            jsonBrochure.put("id", brochure.getStoreId());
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
            // A JSON error gives a null body and is only logged at info level.
            Timber.i(e, "could not parse json");
            result = null;
        }
        return result;
    }

    @Override
    public String getTrackingUrl() {
        return baseUrl + "/trackings";
    }

}
