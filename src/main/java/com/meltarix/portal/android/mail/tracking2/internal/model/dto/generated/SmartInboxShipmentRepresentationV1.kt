package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Shipment-related representation.
 */
data class SmartInboxShipmentRepresentationV1(
    @param:JsonProperty("id")
    @get:JsonProperty("id")
    val id: String? = null,
    @param:JsonProperty("carrier")
    @get:JsonProperty("carrier")
    val carrier: String? = null,
    @param:JsonProperty("trackingState")
    @get:JsonProperty("trackingState")
    val trackingState: String? = null,
    @param:JsonProperty("trackingStateDetailed")
    @get:JsonProperty("trackingStateDetailed")
    val trackingStateDetailed: String? = null,
)
