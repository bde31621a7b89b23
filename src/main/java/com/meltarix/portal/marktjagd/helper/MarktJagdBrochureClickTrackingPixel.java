/*
 * Builds the JSON body for a brochure click event, pairing the brochure id with visitor, location,
 * screen and client details from the ClientInfo set on the base pixel. The inherited getRequest
 * posts it as JSON to baseUrl + "/trackings".
 */
package com.meltarix.portal.marktjagd.helper;

import com.meltarix.portal.marktjagd.BrochureResult;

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
        // setClientInfo must be called before the body is built, because every field below except
        // the brochure id comes from it.
        if(clientInfo == null)
        {
            throw new IllegalStateException("Client info was not set");
        }
    
        try
        {
            JSONObject clickData = new JSONObject();
            clickData.put("resource", "tracking");
        
            JSONObject object = new JSONObject();
            object.put("type", "brochure");
            object.put("id", brochure.getBrochureId());
            clickData.put("object", object);
        
            clickData.put("action", "click");
            clickData.put("visitorId", clientInfo.getVisitorId());
            clickData.put("latitude", clientInfo.getLatitude());
            clickData.put("longitude", clientInfo.getLongitude());
        
            JSONObject screen = new JSONObject();
            screen.put("width", clientInfo.getScreenWidth());
            screen.put("height", clientInfo.getScreenHeight());
            clickData.put("screen", screen);
        
            clickData.put("client", clientInfo.getClientInfo());
        
            return clickData.toString();
        } catch (JSONException jsonEx) {
            Timber.i(jsonEx, "could not parse json");
        }
    
        // This is reached only when a put throws JSONException, which is logged at info level;
        // callers then get a null body.
        return null;
    }
    
    @Override
    public String getTrackingUrl() {
        // A base of "x" yields "x/trackings"; no slash is added or trimmed, so a trailing slash on
        // baseUrl gives a double slash.
        return baseUrl + "/trackings";
    }
}
