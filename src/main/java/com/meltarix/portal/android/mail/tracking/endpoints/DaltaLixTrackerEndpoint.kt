/*
 * Counts section views for reach measurement: submitPixel appends the section's pixel name to
 * viewedSections when the account allows reach tracking and the reach tracker reports its session
 * active, then logs the view verbosely.
 */
package com.meltarix.portal.android.mail.tracking.endpoints

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking.DaltaLixReachTracker
import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import timber.log.Timber

/**
 * The reach tracker's endpoint: a section view counts for an account that allows reach tracking and
 * whose session was not terminated.
 */
class DaltaLixTrackerEndpoint(private val reachTracker: DaltaLixReachTracker) : TrackerEndpoint {

    /**
     * Written under a lock on the list itself, so readers on other threads should hold the same
     * lock; repeat views of a section stay as duplicates.
     */
    val viewedSections = mutableListOf<String>()

    override suspend fun submitPixel(
        trackingAccountInfo: TrackingAccountInfo?,
        section: HostTrackerSection,
        labels: String?,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        // Without account info nothing is recorded.
        val account = trackingAccountInfo ?: return
        if (account.trackingPermissions.isReachTrackingAllowed && reachTracker.isSessionActive(account.uuid)) {
            synchronized(viewedSections) { viewedSections.add(section.tropPixelSection) }
            Timber.v("Reach %s (%s): %s", account.iolSessionType, account.iolTrackingId, section.tropPixelSection)
        }
    }

    /**
     * Analytics events are ignored here.
     */
    override suspend fun logEvent(trackingAccountInfo: TrackingAccountInfo?, event: AnalyticsEvent) {}
}
