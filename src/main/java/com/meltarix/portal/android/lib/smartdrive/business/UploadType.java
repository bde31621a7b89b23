/*
 * Upload methods, each bound by Jackson to the JSON strings simple, uri and chunked.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum UploadType {
    @JsonProperty("simple")
    SIMPLE,
    @JsonProperty("uri")
    URI,
    @JsonProperty("chunked")
    CHUNKED
}
