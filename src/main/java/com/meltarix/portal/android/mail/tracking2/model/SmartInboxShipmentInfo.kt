/*
 * Shipment data with nullable id, carrier and a plain and a detailed tracking state.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class SmartInboxShipmentInfo(
    val id: String? = null,
    val carrier: String? = null,
    val trackingState: String? = null,
    val trackingStateDetailed: String? = null
)
