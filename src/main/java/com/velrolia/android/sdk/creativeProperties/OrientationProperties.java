/*
 * Reads allowOrientationChange and forceOrientation from a creative's JSON and writes the same two
 * values back through toJSON.
 */
package com.velrolia.android.sdk.creativeProperties;

import org.json.JSONException;
import org.json.JSONObject;

/** MRAID orientation properties sent by a creative. */
public class OrientationProperties {
    private final boolean allowOrientationChange;
    private final String forceOrientation;

    public OrientationProperties(JSONObject json) {
        // Missing keys default to true and "none", so {} gives allowOrientationChange true and
        // forceOrientation "none".
        allowOrientationChange = json.optBoolean("allowOrientationChange", true);
        forceOrientation = json.optString("forceOrientation", "none");
    }

    public boolean isAllowOrientationChange() {
        return allowOrientationChange;
    }

    public String getForceOrientation() {
        return forceOrientation;
    }

    /**
     * Always writes both keys, defaults included.
     */
    public JSONObject toJSON() throws JSONException {
        return new JSONObject().put("allowOrientationChange", allowOrientationChange).put("forceOrientation", forceOrientation);
    }
}
