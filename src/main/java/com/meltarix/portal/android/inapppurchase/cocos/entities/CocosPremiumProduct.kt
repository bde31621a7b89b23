/*
 * Holds a product nested inside a premium entry point, with the same fields and defaults as
 * CocosProduct.
 */
package com.meltarix.portal.android.inapppurchase.cocos.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A product nested in a premium entry point ("entry_points" format of the config).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CocosPremiumProduct(
    @JsonProperty("cocosId") val cocosId: String = "",
    @JsonProperty("productIds") val productIds: List<String> = emptyList(),
    @JsonProperty("image") val image: String = "",
    @JsonProperty("uiOptions") val uiOptions: UiOptions = UiOptions(),
    @JsonProperty("languages") val languages: List<Language> = emptyList(),
)

/**
 * Copies each field positionally into a CocosProduct, in the order both classes declare them; a
 * new object is built on every read.
 */
val CocosPremiumProduct.toCocosProduct: CocosProduct
    get() = CocosProduct(cocosId, productIds, image, uiOptions, languages)
