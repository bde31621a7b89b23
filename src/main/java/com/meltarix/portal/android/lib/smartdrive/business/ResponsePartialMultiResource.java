/*
 * Base class for one part of a multi-resource response. Jackson fills the status code, Location
 * header, reason and entity text. The caller can then rewrite the Location value from a URL into
 * an internal resource key through the given children operation.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.AbstractChildrenOperation;

public abstract class ResponsePartialMultiResource {

    @JsonProperty(value = "statusCode", required = false)
    public int statusCode;

    @JsonProperty(value = "headers", required = false)
    public Headers headers;

    public String entityString;

    @JsonProperty(value = "reason", required = false)
    public String reason;

    /**
     * Takes the entity only as text; ResponsePartialChildren redeclares the "entity" mapping with
     * a JsonNode setter so it can also accept objects.
     */
    @JsonProperty(value = "entity", required = false)
    public void setEntity(String entityString) throws JsonProcessingException {
        this.entityString = entityString;
    }

    /**
     * Does nothing when the headers or the Location value are null or empty. Each call converts
     * whatever Location holds at that moment, so a second call passes an already converted key
     * back into convertToResourceId.
     */
    public void convertURLsToInternalKeys(AbstractChildrenOperation childrenOperation) {
        if (headers != null  && !TextUtils.isEmpty(headers.Location)){
            headers.Location = childrenOperation.convertToResourceId(headers.Location);
        }
    }

    public static class Headers {

        @JsonProperty
        public String Location;
    }
}
