/*
 * Immutable data holder for one carrier tracking step; every field is nullable, so any part may be
 * absent.
 */
package com.meltarix.portal.trackandtrace

import java.util.Date

data class TrackingStepRepresentation(
    val carrierTimestamp: Date?,
    val carrierMessage: String?,
    val trackingState: String?,
    val trackingStateDetailed: String?,
    val carrierTrackingLocation: String?,
    val carrierTrackingCountry: String?,
    val estimatedDeliveryDate: String?,
    val estimatedDeliveryTimeFrom: String?,
    val estimatedDeliveryTimeTo: String?
)
