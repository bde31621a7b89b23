/*
 * Parses a custom native ad's JSON once, in the constructor, into public fields. They hold the
 * banner object, raw assets, click URL, per-asset click and tracking URLs keyed by asset id, event
 * trackers and ext. Sections missing from the JSON give null fields or empty collections.
 */
package com.velrolia.android.sdk.dao.openrtbnative.custom;

import com.velrolia.android.sdk.dao.AdContainer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A custom native ad (ad_type "customnative"): the banner JSON a registered renderer draws, its click and tracking urls. */
public class CustomNativeAdDAO extends AdContainer {
    public final JSONObject completeBannerJson;
    public final JSONArray assets;
    public final String clickURL;
    public final Map<String, String> clickURLs = new HashMap<>();
    public final Map<String, String> trackingURLs = new HashMap<>();
    public final List<CustomNativeEventTrackerDAO> eventTrackers = new ArrayList<>();
    public final JSONObject ext;

    public CustomNativeAdDAO(JSONObject json) {
        super(json);
        completeBannerJson = json.optJSONObject("banner");
        assets = json.optJSONArray("assets");
        clickURL = getClickURL();
        // An asset gets a click or tracking entry only when it has that key, and a repeated id
        // keeps the last asset's url.
        for (int i = 0; assets != null && i < assets.length(); i++) {
            JSONObject asset = assets.optJSONObject(i);
            String id = asset.optString("id");
            if (asset.has("click_url")) clickURLs.put(id, asset.optString("click_url"));
            if (asset.has("tracking_url")) trackingURLs.put(id, asset.optString("tracking_url"));
        }
        JSONArray t = json.optJSONArray("eventtrackers");
        for (int i = 0; t != null && i < t.length(); i++) eventTrackers.add(new CustomNativeEventTrackerDAO(t.optJSONObject(i)));
        ext = json.optJSONObject("ext");
    }

    public String getBannerName() {
        // Null when there is no banner object or it has no "name".
        return completeBannerJson == null ? null : completeBannerJson.optString("name", null);
    }
}
