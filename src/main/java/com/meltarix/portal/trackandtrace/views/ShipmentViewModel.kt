/*
 * Immutable holder pairing an optional Shipment with its description and layout flags.
 */
package com.meltarix.portal.trackandtrace.views

import com.meltarix.portal.trackandtrace.api.model.Shipment

data class ShipmentViewModel(
    val shipment: Shipment?,
    val orderDescription: String,
    val isLastItem: Boolean,
    val isSmallView: Boolean
)
