/*
 * Maps tracking settings from JSON to six fields, each defaulting to a constant from
 * Tracking2JsonKt.kt: tracking off, 1000 stored events, batches of 100, 10080-minute expiry (seven
 * days), 300-second send interval and 1800-second visit interval.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class Tracking2Json(
    @JsonProperty("isEnabled") val isEnabled: Boolean = DEFAULT_IS_ENABLED,
    @JsonProperty("maxEventsCountToStore") val maxEventsCountToStore: Int = DEFAULT_MAX_EVENT_COUNT_TO_STORE,
    @JsonProperty("batchSize") val batchSize: Int = DEFAULT_BATCH_SIZE,
    @JsonProperty("expireThresholdInMinutes") val expireThresholdInMinutes: Int = DEFAULT_EXPIRE_THRESHOLD_IN_MINUTES,
    @JsonProperty("sendIntervalInSeconds") val sendIntervalInSeconds: Int = DEFAULT_SEND_INTERVAL_IN_SECOND,
    @JsonProperty("visitIntervalInSeconds") val visitIntervalInSeconds: Int = DEFAULT_VISIT_INTERVAL_IN_SECOND
)
