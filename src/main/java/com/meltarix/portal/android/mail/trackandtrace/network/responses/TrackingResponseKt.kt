/*
 * Turns a decoded tracking response into the database row type; JvmName fixes the Java class name
 * that Java callers use for this extension.
 */
@file:JvmName("TrackingResponseKt")

package com.meltarix.portal.android.mail.trackandtrace.network.responses

import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.TrackingEntity

/**
 * The response has no shipment link, so the caller passes shipmentId; every other field is copied
 * as is, so the row keeps the server's id.
 */
fun TrackingResponse.mapToDatabaseEntity(shipmentId: String) = TrackingEntity(
    id = id,
    shipmentId = shipmentId,
    carrier = carrier,
    trackingId = trackingId,
    timestamp = timestamp,
    country = country,
    location = location,
    carrierMessage = carrierMessage,
    commonMessage = commonMessage,
    trackingState = trackingState,
    trackingStateDetailed = trackingStateDetailed,
    estimatedDeliveryDate = estimatedDeliveryDate,
    estimatedDeliveryTimeFrom = estimatedDeliveryTimeFrom,
    estimatedDeliveryTimeTo = estimatedDeliveryTimeTo
)
