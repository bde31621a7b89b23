/*
 * Lists shipment tracking states as pairs of stage and status numbers. Incoming JSON text is
 * mapped to a constant, and text that matches no constant becomes UNKNOWN instead of failing.
 */
package com.meltarix.portal.trackandtrace;

import com.fasterxml.jackson.annotation.JsonCreator;

import timber.log.Timber;

public enum TrackingState {
    INITIAL(1, 1),

    SHIPPING_PROGRESS(2, 1),
    SHIPPING_PROBLEM(2, 2),
    SHIPPING_INFO(2, 3),
    SHIPPING_UNKNOWN(2, 4),

    DELIVERY_PROGRESS(3, 1),
    DELIVERY_PROBLEM(3, 2),
    DELIVERY_INFO(3, 3),
    DELIVERY_UNKNOWN(3, 4),

    /**
     * Status 5 appears only here; statuses 1 to 4 repeat across stages, and stage 0 is used only
     * by UNKNOWN.
     */
    DELIVERED_SUCCESS(4, 5),
    DELIVERED_PROBLEM(4, 2),
    DELIVERED_INFO(4, 3),
    DELIVERED_UNKNOWN(4, 4),

    UNKNOWN(0, 4);

    private int stage;
    private int status;

    @JsonCreator
    public static TrackingState fromString(String string) {

        // Starts as UNKNOWN. valueOf throws IllegalArgumentException for a name that does not
        // exactly match a constant, including case, and NullPointerException for null; both are
        // logged at debug level and not rethrown.
        TrackingState trackingState = UNKNOWN;
        try {
             trackingState = TrackingState.valueOf(string);
        } catch (IllegalArgumentException | NullPointerException exc) {
            Timber.d(exc, "got an unexpected enum value %s", string);
        }

        return trackingState;
    }

    TrackingState(int stage, int status) {
        this.stage = stage;
        this.status = status;
    }

    public int getStage() {
        return stage;
    }

    public int getStatus() {
        return status;
    }


}
