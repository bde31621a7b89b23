/*
 * Describes one purchasable offer read from JSON, tying a SKU to its button, tracking and
 * promotion.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * sku, offerId and tracking are non-null, while currentSku and proration default to null.
 */
internal data class OfferDTO @JsonCreator constructor(
    @JsonProperty("sku") val sku: String,
    @JsonProperty("currentSku") val currentSku: String? = null,
    @JsonProperty("proration") val proration: ProrationMode? = null,
    @JsonProperty("offerId") val offerId: Long,
    @JsonProperty("button") val button: ButtonDTO?,
    @JsonProperty("tracking") val tracking: OfferTrackingDTO,
    @JsonProperty("promo") val promo: OfferPromoDTO?
)
