package com.meltarix.portal.apps.android.core.analytics.builder

/**
 * Builder for analytics pixels.
 */
class AnalyticsPixelBuilder {
    /**
     * Event this pixel is supposed to send.
     */
    var event: String? = null
        /**
         * Only setEventName can change the event, so every write goes through that one method.
         */
        private set

    /**
     * Labels used for the pixel.
     */
    var labels: String? = null

    /**
     * Tracking IDs that should receive the pixel.
     */
    var trop: String? = null

    /**
     * Null is accepted and clears any event set before.
     */
    fun setEventName(name: String?) {
        event = name
    }
}
