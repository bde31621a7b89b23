/*
 * Reads an entry point whose products are full product objects and reduces it to the id-only
 * CocosEntryPoints form, so it can take the same mapping to Room rows.
 */
package com.meltarix.portal.android.inapppurchase.cocos.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An entry point of the premium config format, holding its products instead of their ids.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CocosPremiumEntryPoint(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("products") val products: List<CocosPremiumProduct> = emptyList(),
    @JsonProperty("preselectedProduct") val preselectedProduct: String = "",
    @JsonProperty("bestSellerProduct") val bestSellerProduct: String = "",
    @JsonProperty("specialProduct") val specialProduct: String? = null,
    @JsonProperty("campaign") val campaign: String = "",
    @JsonProperty("variant") val variant: String = "",
)

/**
 * Keeps the product order and copies the other fields positionally; products with cocosIds "x" and
 * "y" become ["x", "y"]. Being a getter, it builds a new object on each read.
 */
val CocosPremiumEntryPoint.toCocosEntryPoint: CocosEntryPoints
    get() = CocosEntryPoints(
        id, products.map { it.cocosId }, preselectedProduct, bestSellerProduct, specialProduct, campaign, variant
    )
