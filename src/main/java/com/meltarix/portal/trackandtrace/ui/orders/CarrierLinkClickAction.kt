/*
 * Wraps the fragment's carrier-link handler as a three-argument function object, so it can be
 * handed around wherever a plain lambda is expected.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.trackandtrace.OrderRepresentation
import com.meltarix.portal.trackandtrace.ShipmentRepresentation

/**
 * Action handler for [ShoppingListFragment.onCarrierLinkClicked]
 *
 */
internal class CarrierLinkClickAction(private val fragment: ShoppingListFragment) :
    (Int, OrderRepresentation, ShipmentRepresentation) -> Unit {
    override fun invoke(
        position: Int,
        order: OrderRepresentation,
        shipment: ShipmentRepresentation
    ) {
        // Position, order and shipment are forwarded unchanged and in the same order.
        fragment.onCarrierLinkClicked(position, order, shipment)
    }
}
