package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.trackandtrace.OrderRepresentation
import com.meltarix.portal.trackandtrace.ShipmentRepresentation

/**
 * Function reference for {@link ShoppingListFragment.onCarrierLinkClicked}
 */
internal class ShoppingListFragmentOnViewCreatedClosure(
    private val fragment: ShoppingListFragment
) : (Int, OrderRepresentation, ShipmentRepresentation) -> Unit {

    /**
     * Forwards the position, order and shipment in the same order to onCarrierLinkClicked.
     */
    override fun invoke(p1: Int, p2: OrderRepresentation, p3: ShipmentRepresentation) {
        fragment.onCarrierLinkClicked(p1, p2, p3)
    }
}
