/*
 * Holds the swipe-to-upsell settings: an enabled switch, a variant string that is empty by
 * default, and a swipe count defaulting to 7.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The enabled key is annotated on both the field and the constructor parameter, so Jackson maps it
 * onto isEnabled.
 */
data class Swipe2UpsellJson(
    @field:JsonProperty("enabled") @param:JsonProperty("enabled") val isEnabled: Boolean = false,
    @JsonProperty("variant") val variant: String = "",
    @JsonProperty("numberOfSwipes") val numberOfSwipes: Int = 7
)
