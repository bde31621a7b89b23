/*
 * Holds one enabled switch for the smart header ad, default off.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class SmartHeaderAdJson(
    @JsonProperty("enabled") val enabled: Boolean = false
)
