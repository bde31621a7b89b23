/*
 * Exposes the four values handed to the constructor and builds the tracking objects from them. The
 * reach endpoint comes from the reach tracker itself, and the endpoints provider combines the
 * toast, reach and tracking2 endpoints in a fixed order. The resulting list, together with the ad
 * tracker, goes into the CommonTracker returned by provideTracker.
 */
package com.meltarix.portal.android.mail.tracking.di

import android.content.Context
import com.meltarix.portal.android.mail.tracking.CommonTracker
import com.meltarix.portal.android.mail.tracking.DaltaLixReachTracker
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackingModuleAdapter
import com.meltarix.portal.android.mail.tracking.adtracker.AdTracker
import com.meltarix.portal.android.mail.tracking.adtracker.HttpClientProvider
import com.meltarix.portal.android.mail.tracking.adtracker.PersistentCookieStore
import com.meltarix.portal.android.mail.tracking.adtracker.TrackingSender
import com.meltarix.portal.android.mail.tracking.endpoints.ToastDisplayingEndpoint
import com.meltarix.portal.android.mail.tracking.endpoints.TrackerEndpoint
import com.meltarix.portal.android.mail.tracking.endpoints.Tracking2Endpoint
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil
import com.meltarix.portal.android.mail.tracking2.dsl.AnalyticsEventTransformer
import okhttp3.OkHttpClient

/**
 * Provides the tracking graph from what TrackingModule.init is given.
 */
class TrackingInjectionModule(
    private val context: Context,
    private val moduleAdapter: TrackingModuleAdapter,
    private val agofId: String,
    private val okHttpClient: OkHttpClient
) {
    fun provideContext(): Context = context

    fun provideModuleAdapter(): TrackingModuleAdapter = moduleAdapter

    fun proivdeAgofId(): String = agofId

    fun provideOkHttpClient(): OkHttpClient = okHttpClient

    fun provideToastEndpoint() = ToastDisplayingEndpoint(context)

    fun provideReachTracker(moduleAdapter: TrackingModuleAdapter, orientationUtil: OrientationUtil) =
        DaltaLixReachTracker(moduleAdapter, orientationUtil)

    /**
     * Reuses the endpoint the reach tracker created, so the endpoint list holds the one tied to
     * that tracker instance.
     */
    fun provideReachTrackerEndpoint(reachTracker: DaltaLixReachTracker): TrackerEndpoint = reachTracker.trackerEndpoint

    fun provideTracking2Endpoint(moduleAdapter: TrackingModuleAdapter, transformer: AnalyticsEventTransformer) =
        Tracking2Endpoint(moduleAdapter.tracking2Collector, transformer, moduleAdapter::getTracking2ValidationEnabled)

    fun provideTrackingEndpointsProvider(
        toastDisplayingEndpoint: ToastDisplayingEndpoint,
        reachTrackerEndpoint: TrackerEndpoint,
        tracking2Endpoint: Tracking2Endpoint
    ) = TrackingEndpointsProvider(toastDisplayingEndpoint, reachTrackerEndpoint, tracking2Endpoint)

    fun provideHttpClientProvider() = HttpClientProvider()

    /**
     * Cookies are kept in the app's tracking_cookies folder created by the store.
     */
    fun providePersistentCookieStore(context: Context) = PersistentCookieStore(context)

    fun provideTrackingSender() = TrackingSender()

    fun provideTracker(
        context: Context,
        trackingModuleAdapter: TrackingModuleAdapter,
        trackingEndpointsProvider: TrackingEndpointsProvider,
        adTracker: AdTracker
    ): Tracker = CommonTracker(context, trackingModuleAdapter, trackingEndpointsProvider.endpoints, adTracker = adTracker)
}
