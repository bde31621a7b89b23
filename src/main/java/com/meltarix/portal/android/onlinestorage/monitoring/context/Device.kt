/*
 * Reporting device details for monitoring JSON; osVersion is an Int, so it holds a numeric version
 * level, not a release name.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.context

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class Device(
        @get:JsonProperty("deviceType") val deviceType: String,
        @get:JsonProperty("osVersion") val osVersion: Int,
        @get:JsonProperty("manufacturer") val manufacturer: String,
        @get:JsonProperty("model") val model: String
)
