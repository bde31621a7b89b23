/*
 * Holds a parsed Cocos purchase configuration: a product list and two separate entry-point lists,
 * each mapped by Jackson from its own JSON key.
 */
package com.meltarix.portal.android.inapppurchase.cocos.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped and null fields are left out when writing; note that entryPoints and
 * entry_points are distinct keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class IapCocosConfigDocument(
    @JsonProperty("entryPoints") val cocosEntryPoints: List<CocosEntryPoints> = emptyList(),
    @JsonProperty("products") val cocosProducts: List<CocosProduct> = emptyList(),
    @JsonProperty("entry_points") val premiumEntryPoints: List<CocosPremiumEntryPoint> = emptyList()
)
