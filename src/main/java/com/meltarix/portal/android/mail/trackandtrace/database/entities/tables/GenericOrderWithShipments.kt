/*
 * Room relation result bundling one generic order with the shipments linked to it by join rows.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.entities.tables

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * An order with no join rows yields an empty shipmentList.
 */
data class GenericOrderWithShipments(
    @Embedded val genericOrderEntity: GenericOrderEntity,
    @Relation(
        parentColumn = "genericOrderId",
        entityColumn = "shipmentId",
        associateBy = Junction(GenericOrderShipmentCrossRefEntity::class)
    )
    val shipmentList: List<ShipmentEntity>
)
