package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Which optional modules (news magazine, cloud) the app shows.
 */
data class ModulesJson(
    @JsonProperty("magazineEnabled") val magazineEnabled: Boolean = false,
    @JsonProperty("cloudEnabled") val cloudEnabled: Boolean = false
)
