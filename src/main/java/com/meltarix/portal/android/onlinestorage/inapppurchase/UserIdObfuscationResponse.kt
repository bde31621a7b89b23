package com.meltarix.portal.android.onlinestorage.inapppurchase

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The id defaults to null when the field is absent; the worker treats null like empty.
 */
data class UserIdObfuscationResponse(
    @JsonProperty("obfuscatedUserId")
    val obfuscatedUserId: String? = null
)
