/*
 * Carries two banner flags from remote config JSON under their own key names, both defaulting to
 * false.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class BannerJson(
        @JsonProperty("applockedEnabled") val applockedEnabled: Boolean = false,
        @JsonProperty("messageListEnabled") val messageListEnabled: Boolean = false
)
