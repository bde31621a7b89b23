/*
 * Bundles an optional shipment with its order description and flags for the last item and a small
 * view.
 */
package com.meltarix.portal.trackandtrace.views

import com.meltarix.portal.trackandtrace.ShipmentRepresentation

data class ShipmentViewData(
    val shipment: ShipmentRepresentation?,
    val orderDescription: String,
    val isLastItem: Boolean,
    val isSmallView: Boolean
) {
}
