/*
 * Parses an OpenRTB native image ad into lists of NativeAssetDAO and NativeEventTrackerDAO plus
 * the raw ext object. Missing arrays give empty lists, and a missing ext gives null.
 */
package com.velrolia.android.sdk.dao.openrtbnative.image;

import com.velrolia.android.sdk.dao.AdContainer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** An OpenRTB native image ad (ad_type "nativeimg"): assets, event trackers and ext. */
public class NativeAdDAO extends AdContainer {
    public final List<NativeAssetDAO> assets = new ArrayList<>();
    public final List<NativeEventTrackerDAO> eventTrackers = new ArrayList<>();
    public final JSONObject ext;

    public NativeAdDAO(JSONObject json) {
        super(json);
        JSONArray a = json.optJSONArray("assets");
        // The lists keep the array order, so assets and trackers appear as the server sent them.
        for (int i = 0; a != null && i < a.length(); i++) assets.add(new NativeAssetDAO(a.optJSONObject(i)));
        JSONArray t = json.optJSONArray("eventtrackers");
        for (int i = 0; t != null && i < t.length(); i++) eventTrackers.add(new NativeEventTrackerDAO(t.optJSONObject(i)));
        ext = json.optJSONObject("ext");
    }
}
