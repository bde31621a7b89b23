/*
 * Declares the contract for tracking destinations, which take pixel submissions for a host section
 * and analytics events. Both calls are suspend functions, so callers must invoke them from a
 * coroutine.
 */
package com.meltarix.portal.android.mail.tracking.endpoints

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent

interface TrackerEndpoint {
    /**
     * Callers may leave out tracking2Info, and implementations then get an empty list rather than
     * null.
     */
    suspend fun submitPixel(
        trackingAccountInfo: TrackingAccountInfo?,
        section: HostTrackerSection,
        labels: String?,
        tracking2Info: List<AdditionalTracking2Info> = emptyList()
    )

    /**
     * Logs an analytics event
     */
    suspend fun logEvent(
        trackingAccountInfo: TrackingAccountInfo?,
        event: AnalyticsEvent
    )
}
