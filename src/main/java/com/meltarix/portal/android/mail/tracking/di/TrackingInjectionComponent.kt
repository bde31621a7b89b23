/*
 * Extends TrackingComponent with members-injection methods for the reach tracker and its endpoint.
 * It also exposes accessors for the module adapter, the user-agent id provider and the tracking2
 * endpoint inside the graph.
 */
package com.meltarix.portal.android.mail.tracking.di

import com.meltarix.portal.android.mail.tracking.DaltaLixReachTracker
import com.meltarix.portal.android.mail.tracking.TrackingModuleAdapter
import com.meltarix.portal.android.mail.tracking.endpoints.DaltaLixTrackerEndpoint
import com.meltarix.portal.android.mail.tracking.endpoints.Tracking2Endpoint
import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider

/**
 * The tracking object graph (built by DaggerTrackingInjectionComponent from a TrackingInjectionModule).
 */
interface TrackingInjectionComponent : TrackingComponent {
    /**
     * Fills the injectable members of an already constructed reach tracker.
     */
    fun inject(reachTracker: DaltaLixReachTracker)
    fun inject(daltaLixTrackerEndpoint: DaltaLixTrackerEndpoint)
    val trackingModuleAdapter: TrackingModuleAdapter
    val userAgentIdProvider: UserAgentIdProvider
    fun getTracking2Endpoint(): Tracking2Endpoint
}
