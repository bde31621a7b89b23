/*
 * Holds one entry point as read from the cocos config JSON and turns it into Room rows. Every
 * property has a default (empty string, empty list, or null for specialProduct), and unknown JSON
 * fields are ignored. mapToEntryPointEntity builds the entry point row and mapToXRefEntityList one
 * link row per offered product; both tag their rows with the given moduleType.
 */
package com.meltarix.portal.android.inapppurchase.cocos.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointEntity
import com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointProductXRefEntity

/**
 * An entry point of the cocos IAP config with the cocos ids of the products it offers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CocosEntryPoints(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("products") val products: List<String> = emptyList(),
    @JsonProperty("preselectedProduct") val preselectedProduct: String = "",
    @JsonProperty("bestSellerProduct") val bestSellerProduct: String = "",
    @JsonProperty("specialProduct") val specialProduct: String? = null,
    @JsonProperty("campaign") val campaign: String = "",
    @JsonProperty("variant") val variant: String = "",
)

/**
 * The products keep their configured order as the entry point's sort order.
 */
fun mapToEntryPointEntity(entryPoint: CocosEntryPoints, moduleType: String) = EntryPointEntity(
    entryPointId = entryPoint.id,
    preSelectedProductId = entryPoint.preselectedProduct,
    bestSellerProductId = entryPoint.bestSellerProduct,
    specialProductId = entryPoint.specialProduct,
    productIdsSorted = entryPoint.products,
    campaign = entryPoint.campaign,
    variant = entryPoint.variant,
    moduleType = moduleType
)

/**
 * Example: id "home" with products ["a", "b"] gives (home, a, moduleType) and (home, b,
 * moduleType); no products gives an empty list, and a product listed twice gives two equal rows.
 */
fun CocosEntryPoints.mapToXRefEntityList(moduleType: String): List<EntryPointProductXRefEntity> =
    products.map { productId -> EntryPointProductXRefEntity(id, productId, moduleType) }
