package com.meltarix.portal.manager

import com.meltarix.portal.TimeRetriever

private const val RATING_REQUEST_TIMEOUT = 30000

/**
 * Check are we able to request in app review or not
 */
class InAppRatingManager(private val timeRetriever: TimeRetriever) {

    /**
     * Starts at 0, so the first call always succeeds.
     */
    private var lastRequestedReviewFlow: Long = 0L

    fun canRequestInAppReviewFlow(): Boolean {
        // Allows a request only once more than 30000 ms have passed since the last granted one. A
        // granted call records the time, so a second call within 30000 ms returns false.
        return if (lastRequestedReviewFlow + RATING_REQUEST_TIMEOUT < timeRetriever.currentTimeMillis) {
            lastRequestedReviewFlow = timeRetriever.currentTimeMillis
            true
        } else false
    }
}
