package com.velrolia.android.sdk.dao;

import org.json.JSONObject;

/** An ad answered by the ad server: its JSON, size and click url. */
public abstract class AdContainer {
    public final JSONObject json;

    protected AdContainer(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getWidth() {
        return json.optInt("width");
    }

    public int getHeight() {
        return json.optInt("height");
    }

    public String getClickURL() {
        return json.optString("click_url", null);
    }
}
