/*
 * Immutable pair of a parsed JSON body and its ETag; for a 304 result jsonObject is null.
 */
package com.meltarix.portal.k9ui.responsehandler;

import org.json.JSONObject;

public class JsonAndEtag {
    public final JSONObject jsonObject;
    public final String eTag;

    public JsonAndEtag(JSONObject jsonObject, String eTag) {
        super();
        this.jsonObject = jsonObject;
        this.eTag = eTag;
    }
}
