/*
 * Join table pairing generic orders with shipments; the two-column key stores each pairing once.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.entities.tables

import androidx.room.Entity

@Entity(tableName = "genericOrderShipmentCref", primaryKeys = ["genericOrderId", "shipmentId"])
data class GenericOrderShipmentCrossRefEntity(
    val genericOrderId: String,
    val shipmentId: String
)
