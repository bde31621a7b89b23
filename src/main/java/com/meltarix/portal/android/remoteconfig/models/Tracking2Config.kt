/*
 * Holds the remote-config settings for Tracking2 event batching, expiry and storage, with a
 * companion factory that builds the fallbacks per brand; eue() starts from default() and only
 * switches tracking off.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

internal const val DEFAULT_BATCH_SIZE = 100
/**
 * 10080 minutes is seven days (60 × 24 × 7); below, 300 seconds is five minutes and 1800 seconds
 * thirty minutes.
 */
internal const val DEFAULT_EXPIRE_THRESHOLD_IN_MINUTES = 10080
internal const val DEFAULT_SEND_INTERVAL_IN_SECOND = 300
internal const val DEFAULT_VISIT_INTERVAL_IN_SECOND = 1800
internal const val DEFAULT_MAX_EVENT_COUNT_TO_STORE = 1000
internal const val DEFAULT_IS_ENABLED = true

/**
 * When Jackson root wrapping is on, this object is read and written under the key Tracking2.
 */
@JsonRootName("Tracking2")
data class Tracking2Config(
    val batchSize: Int,
    val expireThresholdInMinutes: Int,
    val sendIntervalInSeconds: Int,
    val visitIntervalInSeconds: Int,
    val maxEventsCountToStore: Int,
    val isTracking2Enabled: Boolean,
    val isLogcatCompactFormatEnabled: Boolean
) : AppConfig {

    companion object : AppBrandConfigFactory<Tracking2Config> {
        /**
         * The constructor has no default arguments, so the fallback values are assembled only
         * here; compact logcat output has no constant and is off.
         */
        override fun default() = Tracking2Config(
                batchSize = DEFAULT_BATCH_SIZE,
                expireThresholdInMinutes = DEFAULT_EXPIRE_THRESHOLD_IN_MINUTES,
                sendIntervalInSeconds = DEFAULT_SEND_INTERVAL_IN_SECOND,
                visitIntervalInSeconds = DEFAULT_VISIT_INTERVAL_IN_SECOND,
                maxEventsCountToStore = DEFAULT_MAX_EVENT_COUNT_TO_STORE,
                isTracking2Enabled = DEFAULT_IS_ENABLED,
                isLogcatCompactFormatEnabled = false)

        override fun eue() = default().copy(isTracking2Enabled = false)

    }
}
