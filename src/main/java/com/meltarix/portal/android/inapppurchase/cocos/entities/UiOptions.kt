/*
 * Holds display options read from JSON: whether to hide the purchase button, and a crown type
 * defaulting to NONE.
 */
package com.meltarix.portal.android.inapppurchase.cocos.entities

import com.fasterxml.jackson.annotation.JsonProperty

data class UiOptions(
    @JsonProperty("hidePurchaseButton") val hidePurchaseButton: Boolean = false,
    @JsonProperty("crownType") val crownType: String = "NONE"

)
