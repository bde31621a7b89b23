/*
 * Binds one offer from JSON: its sku string, a numeric offerId, an optional button, and a required
 * OfferTrackingDTO under the "tracking" key.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class OfferDTO @JsonCreator constructor(
    @param:JsonProperty("sku") val sku: String,
    @param:JsonProperty("offerId") val offerId: Long,
    @param:JsonProperty("button") val button: ButtonDTO?,
    @param:JsonProperty("tracking") val tracking: OfferTrackingDTO,
)
