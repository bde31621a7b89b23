/*
 * Holds the tracking steps read from the JSON key content, starting as an empty list so the getter
 * returns a list, not null, when that key is missing.
 */
package com.meltarix.portal.trackandtrace.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class TrackingHistory {

    @JsonProperty("content")
    private List<TrackingStep> trackingStatuses;

    public TrackingHistory() {
        this.trackingStatuses = new ArrayList<>();
    }

    public List<TrackingStep> getTrackingStatuses() {
        return trackingStatuses;
    }
}
