package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 *
 * The notification delay is send in UTC millis
 */
data class NotificationJson(
    @JsonProperty("delay")
    val notificationDelay: Long = 0
)
