/*
 * Reads width, height and useCustomClose from a creative's JSON, using 0 and false for missing
 * keys, and writes them back through toJSON.
 */
package com.velrolia.android.sdk.creativeProperties;

import org.json.JSONException;
import org.json.JSONObject;

/** MRAID expand properties sent by a creative. */
public class ExpandProperties {
    private int width;
    private int height;
    private final boolean useCustomClose;

    public ExpandProperties(JSONObject json) {
        width = json.optInt("width");
        height = json.optInt("height");
        useCustomClose = json.optBoolean("useCustomClose");
    }

    /**
     * Width and height stay mutable, so toJSON can send sizes that differ from the parsed ones;
     * useCustomClose is fixed at construction.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isUseCustomClose() {
        return useCustomClose;
    }

    /**
     * Always writes all three keys, even when the input lacked them.
     */
    public JSONObject toJSON() throws JSONException {
        return new JSONObject().put("width", width).put("height", height).put("useCustomClose", useCustomClose);
    }
}
