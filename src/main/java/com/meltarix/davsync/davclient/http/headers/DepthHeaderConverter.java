/*
 * Converts between the Depth header's text and the Depth enum by matching each constant's
 * stringValue. Parsing trims and ignores case, so " INFINITY " matches "infinity"; text that
 * matches no constant throws IllegalArgumentException. Formatting returns stringValue unchanged.
 */
package com.meltarix.davsync.davclient.http.headers;

import com.meltarix.davsync.davclient.model.webdav.Depth;

import org.dmfs.httpessentials.typedentity.EntityConverter;


/**
 * Header converter for the Depth header: "0", "1" or "infinity".
 */
public final class DepthHeaderConverter implements EntityConverter<Depth> {

    @Override
    public Depth value(String valueArg) {
        String value = valueArg.trim();
        for (Depth depth : Depth.values()) {
            if (depth.stringValue.equalsIgnoreCase(value)) {
                return depth;
            }
        }
        throw new IllegalArgumentException(String.format("Invalid Depth header value %s", value));
    }

    @Override
    public String valueString(Depth valueArg) {
        return valueArg.stringValue;
    }
}
