package com.meltarix.portal.trackingcrashes.sentry

/**
 * Controls which breadcrumbs are captured with Sentry events.
 * Breadcrumbs are disabled by default.
 */
data class Breadcrumbs(
    val activityLifecycle: Boolean = false,
    val appLifecycle: Boolean = false,
    val systemEvent: Boolean = false,
    val networkEvent: Boolean = false,
    val userInteraction: Boolean = false,
    val appComponent: Boolean = false,
) {
    companion object {
        /**
         * Turns on every breadcrumb category, the opposite of the all-false default.
         */
        fun allowAll() = Breadcrumbs(true, true, true, true, true, true)
    }
}
