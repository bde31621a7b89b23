/*
 * Immutable display model of an order: unreadMailCount defaults to 0, and provideShipments returns
 * the shipments list the order was built with.
 */
package com.meltarix.portal.trackandtrace

import java.util.Date

data class OrderRepresentation(
    val orderId: String,
    val shopName: String?,
    val orderDescription: String?,
    val orderCreationTimestamp: Date,
    val orderModificationTimestamp: Date?,
    val unreadMailCount: Int = 0,
    val brandAvatarUri: String?,
    val sealUri: String?,
    val mailIds: List<String>,
    val shipments: List<ShipmentRepresentation>
) : ShippableRepresentation {
    override fun provideShipments(): List<ShipmentRepresentation> {
        return shipments
    }
}
