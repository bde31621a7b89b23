package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class representing the UCL config retrieved from the server
 * in it's json form
 */
data class UclConfigJson(
    @JsonProperty("enabled") val enabled: Boolean = false,
    @JsonProperty("capabilities") val capabilities: Set<String> = emptySet(),
    @JsonProperty("supportedSections") val supportedSections: Set<String> = emptySet()
)
