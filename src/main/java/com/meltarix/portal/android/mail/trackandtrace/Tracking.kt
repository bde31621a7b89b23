/*
 * Immutable carrier tracking snapshot; every field is nullable, and data-class equality and copy
 * cover all nine fields.
 */
package com.meltarix.portal.android.mail.trackandtrace

import java.util.Date

data class Tracking(
    val carrierTimestamp: Date?,
    val carrierMessage: String?,
    val trackingState: String?,
    val trackingStateDetailed: String?,
    val carrierTrackingLocation: String?,
    val carrierTrackingCountry: String?,
    val estimatedDeliveryDate: Date?,
    val estimatedDeliveryTimeFrom: Date?,
    val estimatedDeliveryTimeTo: Date?
)
