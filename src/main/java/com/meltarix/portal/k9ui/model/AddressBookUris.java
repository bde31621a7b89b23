/*
 * Holds the three absolute URIs of an address book, read from a JSON object whose strings are
 * resolved against the address book URI. A JSON parsing error surfaces as InvalidJsonException
 * carrying the JSON text.
 */
package com.meltarix.portal.k9ui.model;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressBookUris {

    public final URI groupsURI;
    public final URI contactsURI;
    public final URI uri;

    AddressBookUris(URI groupsURI, URI contactsURI, URI uri) {
        this.groupsURI = groupsURI;
        this.contactsURI = contactsURI;
        this.uri = uri;
    }

    public static AddressBookUris fromJson(URI addressbookURI, JSONObject json)
            throws InvalidJsonException {
        try {
            BaseURIJsonResolver jsonToUri = new BaseURIJsonResolver(addressbookURI, json);
            // The keys groupsUri, contactsUri and uri must each be present as strings. A missing
            // one throws JSONException, which is caught below.
            return new AddressBookUris(jsonToUri.createAbsolutUri("groupsUri"), jsonToUri.createAbsolutUri("contactsUri"),
                    jsonToUri.createAbsolutUri("uri"));
        } catch (JSONException e) {
            throw new InvalidJsonException("Could not parse " + json, e);
        }
    }

    @Override
    public String toString() {
        return "AddressBookUris [groupsURI=" + groupsURI + ", contactsURI=" + contactsURI + ", uri=" + uri + "]";
    }
}
