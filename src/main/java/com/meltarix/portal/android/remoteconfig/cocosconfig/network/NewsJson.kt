package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * News tab settings; a missing allowNewWindows leaves the block's default.
 */
data class NewsJson(
    @JsonProperty("allowNewWindows") val allowNewWindows: Boolean? = null
)
