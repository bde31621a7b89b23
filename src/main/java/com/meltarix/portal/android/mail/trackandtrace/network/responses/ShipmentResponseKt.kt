/*
 * Converts a network shipment into its database row, tagged with the account it belongs to.
 * JvmName fixes the generated Java class name.
 */
@file:JvmName("ShipmentResponseKt")

package com.meltarix.portal.android.mail.trackandtrace.network.responses

import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.ShipmentEntity

/**
 * Arguments are passed by position, so their order must match ShipmentEntity's constructor.
 * accountUid goes second, right after shipmentId.
 */
fun ShipmentResponse.mapToDatabaseEntity(accountUid: String): ShipmentEntity = ShipmentEntity(
    shipmentId,
    accountUid,
    carrier,
    trackingId,
    trackingState,
    trackingStateDetailed,
    trackingMessageShort,
    trackingMessageCarrier,
    description,
    manualStateChange,
    carrierSupported,
    trackingGenericUrl,
    trackingCustomUrl,
    modificationTime
)
