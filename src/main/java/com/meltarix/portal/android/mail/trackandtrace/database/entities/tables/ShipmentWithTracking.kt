/*
 * Pairs one shipment with the list of its tracking entries.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.entities.tables

data class ShipmentWithTracking(
    val shipmentEntity: ShipmentEntity,
    val trackingEntityList: List<TrackingEntity>
)
