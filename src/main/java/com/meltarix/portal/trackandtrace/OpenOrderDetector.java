/*
 * Decides whether an order is still open by counting its shipments whose current tracking state is
 * successfully delivered. An order is closed only when every shipment is delivered, and an order
 * with no shipments counts as open.
 */
package com.meltarix.portal.trackandtrace;

import com.meltarix.portal.trackandtrace.api.model.Order;
import com.meltarix.portal.trackandtrace.api.model.Shipment;

import java.util.List;

public class OpenOrderDetector {

    private OpenOrderDetector() {
    }

    public static boolean isOrderOpen(Order order) {
        final List<Shipment> shipments = order.getShipments();

        int deliveredCount = 0;
        for (Shipment shipment : shipments) {
            final TrackingState trackingState =
                    TrackingState.fromString(shipment.getCurrentTrackingState().getTrackingState());
            if (isSuccessfullyDelivered(trackingState)) {
                deliveredCount++;
            }
        }

        // With no shipments or none delivered the order is open. Otherwise it is open unless every
        // shipment is delivered: 2 of 3 delivered gives 2 != 3, so open, while 3 of 3 gives
        // closed.
        if (deliveredCount == 0) {
            return true;
        } else {
            return deliveredCount != shipments.size();
        }
    }

    // Stage 4 with status 5 marks a successfully delivered shipment.
    private static boolean isSuccessfullyDelivered(TrackingState state) {
        return state.getStage() == 4
                && state.getStatus() == 5;
    }

}
