package com.meltarix.portal.android.inapppurchase.cocos.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An entry point of the cocos IAP config with the cocos ids of the products it offers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CocosEntryPoints(
    @JsonProperty("products") val products: List<String> = emptyList(),
)
