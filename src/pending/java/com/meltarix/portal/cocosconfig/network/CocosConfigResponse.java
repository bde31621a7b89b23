/*
 * Holds the parsed body of a config lookup reply: Jackson fills a merge status string and a list
 * of lookup payloads, which are read back through getters and printed by toString.
 */
package com.meltarix.portal.cocosconfig.network;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CocosConfigResponse {

    @SuppressWarnings("unused")
    @JsonProperty
    private String mergeStatus;

    @SuppressWarnings("unused")
    @JsonProperty
    private List<ConfigLookupPayload> lookupPayload = null;

    public String getMergeStatus() {
        return mergeStatus;
    }

    public List<ConfigLookupPayload> getLookupPayload() {
        return lookupPayload;
    }

    @Override
    public String toString() {
        return "CocosConfigResponse{" +
                "mergeStatus='" + mergeStatus + '\'' +
                ", lookupPayload=" + lookupPayload +
                '}';
    }
}
