/*
 * Resolves string fields of a JSON object against a fixed base URI.
 */
package com.meltarix.portal.k9ui.model;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

class BaseURIJsonResolver {
    private final JSONObject jsonObject;
    private final URI baseURI;

    BaseURIJsonResolver(URI baseURI, JSONObject jsonObject) {
        this.baseURI = baseURI;
        this.jsonObject = jsonObject;
    }

    URI createAbsolutUri(String uriStr) throws JSONException {
        URI relative = URI.create(jsonObject.getString(uriStr));
        // Relative values replace the last path segment of the base, so c against /a/b gives /a/c,
        // while an absolute value is returned unchanged.
        return baseURI.resolve(relative);
    }
}
