/*
 * Holds Sentry crash-tracking settings; by default the tracking type is NONE and all attachments
 * and breadcrumbs are off, so only sentryDsn must be supplied.
 */
package com.meltarix.portal.trackingcrashes.sentry

import com.meltarix.portal.trackingcrashes.CrashTrackingType

data class CrashTrackingConfig(
    val isCrashTrackingAllowedByUser: Boolean = true,
    val handledCrashTrackingEnabled: Boolean = false,
    val crashTrackingType: CrashTrackingType = CrashTrackingType.NONE,
    val sentryDsn: String,
    val tracing: Tracing = Tracing(),
    val sampling: Sampling = Sampling(),
    val attachment: Attachment = Attachment(false, false),
    val breadcrumbs: Breadcrumbs = Breadcrumbs(false, false, false, false, false, false),
) {
    /**
     * True only for SENTRY with user consent, whatever handledCrashTrackingEnabled says; a default
     * config therefore yields false.
     */
    val isEnabled: Boolean
        get() = crashTrackingType == CrashTrackingType.SENTRY && isCrashTrackingAllowedByUser
}
