package com.velrolia.android.sdk.dao;

import org.json.JSONObject;

/** An ad shown as markup in a WebView; "body" holds the markup. */
public class AdDAO extends AdContainer {
    public AdDAO(JSONObject json) {
        super(json);
    }

    public String getBody() {
        return json.optString("body", "");
    }
}
