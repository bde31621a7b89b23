/*
 * Holds the client confirmation prompt timings, all in seconds, as Jackson-mapped JSON keys; each
 * field's Kotlin default comes from ClientConfirmationPromptJsonKt.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The retry delays are three fixed fields, so the defaults give a 3, 10, 30 second schedule.
 */
data class ClientConfirmationPromptJson(
    @JsonProperty("notificationExpirationSecs") val notificationExpirationSecs: Int = DEFAULT_NOTIFICATION_EXPIRATION,
    @JsonProperty("requestTimeoutSeconds") val requestTimeoutSeconds: Int = DEFAULT_TIMEOUT,
    @JsonProperty("promptFirstRetryDelaySecs") val promptFirstRetryDelaySecs: Int = DEFAULT_FIRST_RETRY_DELAY,
    @JsonProperty("promptSecondRetryDelaySecs") val promptSecondRetryDelaySecs: Int = DEFAULT_SECOND_RETRY_DELAY,
    @JsonProperty("promptThirdRetryDelaySecs") val promptThirdRetryDelaySecs: Int = DEFAULT_THIRD_RETRY_DELAY
)
