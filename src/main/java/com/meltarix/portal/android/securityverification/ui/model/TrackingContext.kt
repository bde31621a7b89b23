/*
 * Sealed contract pairing the TrackerSection values for impressions and back navigation.
 */
package com.meltarix.portal.android.securityverification.ui.model

import com.meltarix.portal.android.mail.tracking.TrackerSection

/**
 * Sealed, so implementations must live in this module and package.
 */
internal sealed interface TrackingContext {
    val impressionTracker: TrackerSection
    val backNavigationTracker: TrackerSection
}
