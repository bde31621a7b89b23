/*
 * Keeps the creative's resize JSON as is and reads each property from it on demand.
 */
package com.velrolia.android.sdk.creativeProperties;

import org.json.JSONException;
import org.json.JSONObject;

/** MRAID resize properties sent by a creative. */
public class ResizeProperties {
    private final JSONObject json;

    public ResizeProperties(JSONObject json) {
        this.json = json;
    }

    public int getWidth() {
        // Missing or non-numeric width, height and offsets read as 0.
        return json.optInt("width");
    }

    public int getHeight() {
        return json.optInt("height");
    }

    public int getOffsetX() {
        return json.optInt("offsetX");
    }

    public int getOffsetY() {
        return json.optInt("offsetY");
    }

    public String getCustomClosePosition() {
        // Defaults apply per key: customClosePosition "top-right" and allowOffscreen true.
        return json.optString("customClosePosition", "top-right");
    }

    public boolean isAllowOffscreen() {
        return json.optBoolean("allowOffscreen", true);
    }

    public JSONObject toJSON() throws JSONException {
        // Returns a copy made by reparsing, so changes to it leave this object untouched, and keys
        // beyond the known getters are kept.
        return new JSONObject(json.toString());
    }
}
