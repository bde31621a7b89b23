/*
 * Reads a mail account's base and service URIs from JSON, resolving each against the URI passed
 * in. Any JSONException is wrapped in InvalidJsonException.
 */
package com.meltarix.portal.k9ui.model;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public class MailAccountUris {
    public final URI baseURI;
    public final URI serviceURI;

    MailAccountUris(URI baseURI, URI serviceURI) {
        this.baseURI = baseURI;
        this.serviceURI = serviceURI;
    }

    public static MailAccountUris fromJson(URI addressbookURI, JSONObject json)
            throws InvalidJsonException {
        try {

            BaseURIJsonResolver jsonToUri = new BaseURIJsonResolver(addressbookURI, json);
            // Both keys must be string fields, and they are read in argument order, so a missing
            // baseURI throws before serviceURI is read.
            return new MailAccountUris(jsonToUri.createAbsolutUri("baseURI"), jsonToUri.createAbsolutUri("serviceURI"));
        } catch (JSONException e) {
            throw new InvalidJsonException("Could not parse " + json, e);
        }
    }

    @Override
    public String toString() {
        return "MailAccountUris [baseURI=" + baseURI + ", serviceURI=" + serviceURI + "]";
    }
}
