package com.meltarix.portal.android.inapppurchase.cocos.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A product of the cocos IAP config; one without Play Store product ids is a free product.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CocosProduct(
    @JsonProperty("cocosId") val cocosId: String = "",
    @JsonProperty("productIds") val productIds: List<String> = emptyList(),
)

val CocosProduct.isFreeProduct: Boolean
    get() = productIds.isEmpty()
