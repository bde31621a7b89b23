/*
 * Names the kinds of link a shipment may carry and converts them to and from their JSON text.
 */
package com.meltarix.portal.trackandtrace.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Possible types to for the {@link Link}.
 */
public enum LinkType {
    SELF("self"),
    ORDER("order"),
    TRACKING_HISTORY("trackinghistory"),
    CARRIER_LINK("carrier_link"),
    UNKNOWN("unknown");

    private String text;

    LinkType(String text) {
        this.text = text;
    }

    @JsonValue
    public String getText() {
        return this.text;
    }

    @JsonCreator
    public static LinkType fromString(String text) {
        // The match ignores case, so "SELF" and "self" both give SELF; null or unrecognised text
        // falls through to UNKNOWN.
        for (LinkType type : LinkType.values()) {
            if (type.text.equalsIgnoreCase(text)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
