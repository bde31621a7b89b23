/*
 * Builds the JSON body for a store click event with the brochure-click layout, but with object
 * type "store" and the brochure's store id. The inherited getRequest posts it to baseUrl +
 * "/trackings".
 */
package com.meltarix.portal.marktjagd.helper;

import com.meltarix.portal.marktjagd.BrochureResult;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MarktJagdStoreClickTrackingPixel extends MarktJagdTrackingPixel {
	private final BrochureResult brochure;
	private final String baseUrl;
	
	public MarktJagdStoreClickTrackingPixel(String baseUrl, BrochureResult brochure){
		this.baseUrl = baseUrl;
		this.brochure = brochure;
	}
	
	@Override
	public String getTrackingBody() {
		// Throws unless setClientInfo was called first, since the visitor, location, screen and
		// client fields all come from it.
		if(clientInfo == null)
		{
			throw new IllegalStateException("Client info was not set");
		}
		
		try
		{
			JSONObject clickData = new JSONObject();
			clickData.put("resource", "tracking");
			
			JSONObject object = new JSONObject();
			object.put("type", "store");
			object.put("id", brochure.getStoreId());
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
		}
		catch (JSONException exception)
		{
			Timber.i(exception, "could not parse json");
		}
		
		// Only reached after a JSONException, which is logged at info level; the body is then
		// null.
		return null;
	}
	
	@Override
	public String getTrackingUrl() {
		return baseUrl + "/trackings";
	}
}
