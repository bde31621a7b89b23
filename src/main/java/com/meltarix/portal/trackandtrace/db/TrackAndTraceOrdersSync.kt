/*
 * Selects the local orders whose order ID is absent from the second list.
 */
package com.meltarix.portal.trackandtrace.db

import com.meltarix.portal.trackandtrace.api.model.Order

class TrackAndTraceOrdersSync {

    fun getLocalOnlyOrdersToDelete(
        localOrders: List<Order>,
        orders: List<Order>
    ): List<Order> {
        // Holds the IDs of the second list, so an empty second list selects every local order.
        val localOrdersIds = orders.map { it.orderId }
        return localOrders.filter { localOrder -> !localOrdersIds.contains(localOrder.orderId) }
    }
}
