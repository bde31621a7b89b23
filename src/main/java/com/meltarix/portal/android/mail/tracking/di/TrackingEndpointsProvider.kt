/*
 * Fixes the order of the tracker endpoints as toast, then reach, then tracking2; the list is built
 * once, when the provider is constructed.
 */
package com.meltarix.portal.android.mail.tracking.di

import com.meltarix.portal.android.mail.tracking.endpoints.ToastDisplayingEndpoint
import com.meltarix.portal.android.mail.tracking.endpoints.TrackerEndpoint
import com.meltarix.portal.android.mail.tracking.endpoints.Tracking2Endpoint

/**
 * The endpoints every tracked pixel and event goes to.
 */
class TrackingEndpointsProvider(
    toastDisplayingEndpoint: ToastDisplayingEndpoint,
    reachTrackerEndpoint: TrackerEndpoint,
    tracking2Endpoint: Tracking2Endpoint
) {
    val endpoints: List<TrackerEndpoint> = listOf(toastDisplayingEndpoint, reachTrackerEndpoint, tracking2Endpoint)
}
