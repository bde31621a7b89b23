/*
 * Describes one entry of ContentDTO's cards list: an optional badge, icon and illustration, plus a
 * required product and its list of offers, all bound from JSON by Jackson.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class CardDTO @JsonCreator constructor(
    @param:JsonProperty("badge") val badge: TextDTO?,
    @param:JsonProperty("icon") val icon: String?,
    @param:JsonProperty("illustration") val illustration: String?,
    @param:JsonProperty("product") val product: ProductDTO,
    @param:JsonProperty("offers") val offers: List<OfferDTO>,
)
