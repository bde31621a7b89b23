package com.meltarix.portal.trackandtrace

/**
 * Shipping data which doesn't provide any order information for the representation of shipping deliveries
 *
 * @property shipments list of available shipping deliveries
 */
data class ShipmentsOnlyRepresentation(
    val shipments: List<ShipmentRepresentation>
) : ShippableRepresentation {
    /**
     * Returns the constructor list itself, so an empty list yields no shipments rather than
     * falling back to anything.
     */
    override fun provideShipments() = shipments
}
