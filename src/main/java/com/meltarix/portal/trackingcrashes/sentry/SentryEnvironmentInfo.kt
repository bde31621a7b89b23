/*
 * Carries build values that the event enricher copies into Sentry tags and extras.
 */
package com.meltarix.portal.trackingcrashes.sentry

data class SentryEnvironmentInfo(
    val isDebug: Boolean,
    val versionCode: Int,
    val flavor: String,
    val buildType: String,
)
