package com.velrolia.android.sdk.dao.openrtbnative.image;

import org.json.JSONObject;

/** The link of an OpenRTB native asset. */
public class NativeLinkDAO {
    public final String url;

    NativeLinkDAO(JSONObject json) {
        url = json.optString("url", null);
    }
}
