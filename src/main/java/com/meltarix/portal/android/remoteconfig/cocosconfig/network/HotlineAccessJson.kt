/*
 * Carries the hotline setting: an optional number, null when unset, and an enabled switch, off by
 * default.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class HotlineAccessJson(
    @JsonProperty("number") val number: String? = null,
    @JsonProperty("enabled") val enabled: Boolean = false
)
