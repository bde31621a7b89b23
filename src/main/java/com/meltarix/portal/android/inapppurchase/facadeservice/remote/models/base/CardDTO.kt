/*
 * Holds one card read from JSON: an optional badge and images, plus a product and its offers.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * product and offers are non-null, unlike badge, icon and illustration.
 */
internal data class CardDTO @JsonCreator constructor(
    @JsonProperty("badge") val badge: BulletDTO?,
    @JsonProperty("icon") val icon: String?,
    @JsonProperty("illustration") val illustration: String?,
    @JsonProperty("product") val product: ProductDTO,
    @JsonProperty("offers") val offers: List<OfferDTO>
)
