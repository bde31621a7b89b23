/*
 * Response from a materialize call: Jackson fills resultMap through the annotated setter, so it
 * stays null if the JSON has no resultMap.
 */
package com.meltarix.portal.android.onlinestorage.transfer.network;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.Map;

public class MaterializeResponse {

    public static final String REGISTERED = "REGISTERED";
    private Map<String, String> resultMap;

    @JsonSetter("resultMap")
    public void setResultMap(Map<String, String> resultMap) {
        this.resultMap = resultMap;
    }

    public Map<String, String> getResultMap() {
        return resultMap;
    }
}
