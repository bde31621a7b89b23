/*
 * Wraps one config document from a lookup reply; Jackson sets it from the document field, which
 * stays null if that field is absent.
 */
package com.meltarix.portal.cocosconfig.network;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ConfigLookupPayload {

    @SuppressWarnings("unused")
    @JsonProperty
    private ConfigDocument document;

    public ConfigDocument getDocument() {
        return document;
    }

    @Override
    public String toString() {
        return "ConfigLookupPayload{" +
                "document=" + document +
                '}';
    }
}
