/*
 * Maps traffic-control timings from JSON, defaulting each field to a TrafficControlJsonKt
 * constant, and the param use-site target places each annotation on the constructor parameter that
 * Jackson binds.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class TrafficControlJson(
    @param:JsonProperty("warnTimeout") val warnTimeout: Long = WARN_MODE_DEFAULT_TIMEOUT,
    @param:JsonProperty("warnStep") val warnStep: Long = WARN_MODE_DEFAULT_WAITING_STEP,
    @param:JsonProperty("blockMaximumRetryAfter") val blockMaximumRetryAfter: Long = BLOCK_MODE_DEFAULT_MAXIMUM_RETRY_AFTER,
    @param:JsonProperty("recoveryStepPeriod") val recoveryStepPeriod: Long = DEFAULT_RECOVERY_STEP_PERIOD,
)
