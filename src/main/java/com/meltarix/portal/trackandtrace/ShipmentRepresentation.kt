/*
 * Models one shipment's tracking data and converts it into the smart inbox shipment info, which
 * keeps only the carrier and the two tracking states.
 */
package com.meltarix.portal.trackandtrace

import com.meltarix.portal.android.mail.tracking2.model.SmartInboxShipmentInfo

data class ShipmentRepresentation(
    val carrier: String?,
    val shipmentDescription: String?,
    val carrierSupported: Boolean,
    val trackingGenericUrl: String?,
    val trackingCustomUrl: String?,
    val trackingState: String?,
    val trackingStateDetailed: String?,
    val trackingHistory: List<TrackingStepRepresentation>?
) {

    /**
     * Prefers the custom tracking URL and falls back to the generic one; the result is null only
     * when both are null.
     */
    val carrierLink: String?
        get() = trackingCustomUrl ?: trackingGenericUrl

    fun toShipmentInfo(): SmartInboxShipmentInfo =
        SmartInboxShipmentInfo(carrier = carrier, trackingState = trackingState, trackingStateDetailed = trackingStateDetailed)
}
