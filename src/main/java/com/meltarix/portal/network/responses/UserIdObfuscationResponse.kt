package com.meltarix.portal.network.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class UserIdObfuscationResponse(
    @JsonProperty("obfuscatedUserId") val obfuscatedUserId: String? = null
)
