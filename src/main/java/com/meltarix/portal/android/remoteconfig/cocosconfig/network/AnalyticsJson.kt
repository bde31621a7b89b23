/*
 * Holds two analytics flags read from remote config JSON under the same key names, each defaulting
 * to false.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class AnalyticsJson(
        @JsonProperty("screenTimeTrackingEnabled") val screenTimeTrackingEnabled: Boolean = false,
        @JsonProperty("mailSyncErrorTrackingEnabled") val mailSyncErrorTrackingEnabled: Boolean = false
)
