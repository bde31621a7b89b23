/*
 * Reads a string field of a JSON object as a URI exactly as written, without resolving it against
 * any base.
 */
package com.meltarix.portal.k9ui.model;

import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

class UriFromString {
    private final JSONObject jsonObject;

    UriFromString(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    URI fromJson(String key) throws InvalidJsonException {
        try {
            // Both failure kinds become InvalidJsonException: bad URI syntax, or a missing or
            // non-string key.
            return new URI(jsonObject.getString(key));
        } catch (URISyntaxException e) {
            throw new InvalidJsonException("Could not create URI from " + jsonObject, e);
        } catch (JSONException e) {
            throw new InvalidJsonException("Could not parse key=" + key + " json=\n" + jsonObject, e);
        }
    }
}
