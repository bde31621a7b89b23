/*
 * Client section of a monitoring context, with device, app and event details plus an untyped
 * payload.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.context

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * payloadInfo has no JsonProperty annotation, so Jackson names it by default.
 */
@Keep
data class Client(
        @get:JsonProperty("device") val device: Device,
        @get:JsonProperty("app") val app: App,
        @get:JsonProperty("event") val event: Event,
        val payloadInfo: Any
)
