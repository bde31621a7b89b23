/*
 * Adapts the fragment's carrier-link handler to a three-argument function type, so code holding
 * only that function can report a click on a shipment's carrier link.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.trackandtrace.OrderRepresentation
import com.meltarix.portal.trackandtrace.ShipmentRepresentation

/**
 * Function reference for {@link ShoppingListFragment.onCarrierLinkClicked}
 */
internal class ShoppingListFragmentOnViewCreatedClosure(
    private val fragment: ShoppingListFragment
) : (Int, OrderRepresentation, ShipmentRepresentation) -> Unit {

    override fun invoke(
        orderPosition: Int,
        orderRepresentation: OrderRepresentation,
        shipmentRepresentation: ShipmentRepresentation
    ) {
        // Arguments pass through unchanged and in the same order, with the order position first;
        // the fragment alone decides what the click does.
        fragment.onCarrierLinkClicked(orderPosition, orderRepresentation, shipmentRepresentation)
    }
}
