/*
 * Top-level response holding a merge status string and a list of lookup payloads.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CocosResponse {
    @JsonProperty
    public String mergeStatus;

    @JsonProperty
    public List<CocosPayload> lookupPayload;
}
