package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Texts of the netID soft and hard login; a missing text is null.
 */
data class NetIdJson(
    @JsonProperty("softLoginHeadline") val softLoginHeadline: String? = null,
    @JsonProperty("softLoginText") val softLoginText: String? = null,
    @JsonProperty("hardLoginHeadline") val hardLoginHeadline: String? = null,
    @JsonProperty("hardLoginText") val hardLoginText: String? = null
)
