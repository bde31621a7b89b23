/*
 * Top-level rating dialog response, holding a merge status string and a list of lookup payloads,
 * each wrapping a Document. Jackson fills the private fields.
 */
package com.meltarix.portal.network.responses.ratingdialog;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RatingDialogResponse {

    @JsonProperty
    private String mergeStatus;

    /**
     * Stays null, not empty, if the response has no lookupPayload, so callers must check it before
     * iterating.
     */
    @JsonProperty
    private List<LookupPayload> lookupPayload = null;


    public String getMergeStatus() {
        return mergeStatus;
    }

    public List<LookupPayload> getLookupPayload() {
        return lookupPayload;
    }

    @Override
    public String toString() {
        return "RatingDialogResponse{" +
                "mergeStatus='" + mergeStatus + '\'' +
                ", lookupPayload=" + lookupPayload +
                '}';
    }
}
