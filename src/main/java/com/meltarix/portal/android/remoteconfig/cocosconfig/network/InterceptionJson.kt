/*
 * Interception settings from remote-config JSON: disabled by default, with a frequency cap that
 * defaults to 24.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class InterceptionJson(
    @JsonProperty("enabled") val enabled: Boolean = false,
    @JsonProperty("frequencyCap") val frequencyCap: Int = 24
)
