/*
 * Implementers supply their shipments; without an override, the list is empty.
 */
package com.meltarix.portal.trackandtrace

interface ShippableRepresentation {
    fun provideShipments(): List<ShipmentRepresentation> = emptyList()
}
