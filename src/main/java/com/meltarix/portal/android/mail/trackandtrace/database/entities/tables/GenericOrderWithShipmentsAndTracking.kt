/*
 * Loads one generic order with its linked shipments, each returned as a ShipmentWithTracking.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.entities.tables

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * The entity is named because the list holds ShipmentWithTracking values, not ShipmentEntity rows.
 */
data class GenericOrderWithShipmentsAndTracking(
    @Embedded val genericOrderEntity: GenericOrderEntity,
    @Relation(
        entity = ShipmentEntity::class,
        parentColumn = "genericOrderId",
        entityColumn = "shipmentId",
        associateBy = Junction(GenericOrderShipmentCrossRefEntity::class)
    )
    val shipmentWithTrackingList: List<ShipmentWithTracking>
)
