/*
 * Holds the two tracing switches copied into Sentry options; both default to off.
 */
package com.meltarix.portal.trackingcrashes.sentry

data class Tracing(
    val userInteraction: Boolean = false,
    val autoActivityLifecycle: Boolean = false
)
