/*
 * Pairs a parsed JSON body with its ETag and, optionally, the HTTP status code of the response
 * that produced them.
 */
package com.meltarix.portal.k9ui.restmail;

import org.json.JSONObject;

public class JsonAndEtag {

    private final JSONObject jsonObject;
    private final String eTag;
    /**
     * Stays -1 when the two-argument constructor is used, which marks that no status code was
     * recorded.
     */
    private int httpStatusCode = -1;

    public JsonAndEtag(final JSONObject jsonObject, final String eTag) {
        this.jsonObject = jsonObject;
        this.eTag = eTag;
    }

    public JsonAndEtag(final JSONObject jsonObject, final String eTag, int httpStatusCode) {
        this.jsonObject = jsonObject;
        this.eTag = eTag;
        this.httpStatusCode = httpStatusCode;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String geteTag() {
        return eTag;
    }

    /**
     * True only when both JSON and ETag are null; a status code alone does not count.
     */
    public boolean isEmpty() {
        return jsonObject == null && eTag == null;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
