/*
 * Immutable record of one shipment for display: carrier, tracking links, current tracking state,
 * last modification time and an optional event history.
 */
package com.meltarix.portal.android.mail.trackandtrace

import java.util.Date

data class Shipment(
    val carrier: String?,
    val shipmentDescription: String?,
    val carrierSupported: Boolean,
    val trackingGenericUrl: String?,
    val trackingCustomUrl: String?,
    val trackingState: String?,
    val trackingStateDetailed: String?,
    val modificationTime: Date?,
    val trackingHistory: List<Tracking>?
)
