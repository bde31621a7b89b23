package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class representing the is web login enabled config retrieved from the server
 * in it's json form
 */
data class WebLoginJson(
    @JsonProperty("reloginEnabled") val reloginEnabled: Boolean = false,
    @JsonProperty("loginEnabled") val loginEnabled: Boolean = false
)
