package com.meltarix.portal.android.lib.sentrythrottling

/**
 * Encapsulates two values:
 *   - how often the current fingerprint was seen
 *   - whether the event should be sent to Sentry or not
 */
data class CaptureResult(
    val eventCount: Long,
    val shouldSendEvent: Boolean,
)
