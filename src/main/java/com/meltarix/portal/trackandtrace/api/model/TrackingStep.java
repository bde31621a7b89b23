/*
 * Holds one tracking event that Jackson fills from the JSON keys named in the annotations. The
 * fields are package-private so that TrackingStepConverter, in the same package, can set them
 * directly from a database row.
 */
package com.meltarix.portal.trackandtrace.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltarix.portal.trackandtrace.TrackingState;

public class TrackingStep {

    @JsonProperty("carrierTimestamp")
    String carrierTimestamp;

    @JsonProperty("carrierMessage")
    String carrierMessage;

    @JsonProperty("trackingState")
    String trackingState;

    @JsonProperty("carrierTrackingLocation")
    String carrierTrackingLocation;

    @JsonProperty("carrierTrackingCountry")
    String carrierTrackingCountry;

    public String getCarrierTimestamp() {
        return carrierTimestamp;
    }

    public String getCarrierMessage() {
        return carrierMessage;
    }

    /**
     * Falls back to the name of TrackingState.INITIAL when no state was set, so this getter never
     * returns null. The raw field, which toString and the converter use, can still be null.
     */
    public String getTrackingState() {
        if(trackingState == null) {
            return TrackingState.INITIAL.name();
        }
        return trackingState;
    }

    public String getCarrierTrackingLocation() {
        return carrierTrackingLocation;
    }

    public String getCarrierTrackingCountry() {
        return carrierTrackingCountry;
    }

    public void setTrackingState(String trackingState) {
        this.trackingState = trackingState;
    }

    @Override
    public String toString() {
        return "TrackingStep{" +
                "carrierTimestamp='" + carrierTimestamp + '\'' +
                ", carrierMessage='" + carrierMessage + '\'' +
                ", trackingState='" + trackingState + '\'' +
                ", carrierTrackingLocation='" + carrierTrackingLocation + '\'' +
                ", carrierTrackingCountry='" + carrierTrackingCountry + '\'' +
                '}';
    }
}
