/*
 * Room table of shipments, one row per shipmentId, holding carrier, tracking status texts, links
 * and flags for an account.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.entities.tables

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Generic orders link to these rows through genericOrderShipmentCref, matched on shipmentId.
 */
@Entity(tableName = "shipment")
data class ShipmentEntity(
    @PrimaryKey
    val shipmentId: String,
    val accountUid: String,
    val carrier: String?,
    val trackingId: String?,
    val trackingState: String?,
    val trackingStateDetailed: String?,
    val trackingMessageShort: String?,
    val trackingMessageCarrier: String?,
    val description: String?,
    val manualStateChange: Boolean,
    val carrierSupported: Boolean,
    val trackingGenericUrl: String?,
    val trackingCustomUrl: String?,
    val modificationTime: Date
)
