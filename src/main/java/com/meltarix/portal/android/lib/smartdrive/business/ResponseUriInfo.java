/*
 * Wraps the "ui:fs" object of a resource URI response and shows it in toString.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ResponseUriInfo {

    @JsonProperty("ui:fs")
    public ResponseUriResourceInfo info;

    @Override
    public String toString() {
        return "ResponseUriInfo{" +
                "info=" + info +
                '}';
    }
}
