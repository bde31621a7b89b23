/*
 * Builds the tracking dependency graph once through init and keeps it in a companion-level
 * lateinit property, which both getters return. init must run before either getter, and
 * getTrackingInjectionComponentReady lets callers check that first. Calling init again builds a
 * new HTTP client and component and replaces the stored one.
 */
package com.meltarix.portal.android.mail.tracking

import android.content.Context
import com.meltarix.portal.android.mail.tracking.adtracker.PersistentCookieStore
import com.meltarix.portal.android.mail.tracking.di.DaggerTrackingInjectionComponent
import com.meltarix.portal.android.mail.tracking.di.TrackingComponent
import com.meltarix.portal.android.mail.tracking.di.TrackingInjectionComponent
import com.meltarix.portal.android.mail.tracking.di.TrackingInjectionModule
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

class TrackingModule {
    companion object {

        // Connect, write and read timeout in milliseconds
        private const val TRACKING_TIMEOUT = 30000L

        /**
         * Reading this before init throws UninitializedPropertyAccessException.
         */
        internal lateinit var trackingInjectionComponent: TrackingInjectionComponent

        /**
         * Checks initialization without reading the property, so it never throws.
         */
        internal fun getTrackingInjectionComponentReady() =
            ::trackingInjectionComponent.isInitialized

        @JvmStatic
        fun getTrackingComponent(): TrackingComponent {
            // Returns the same stored instance, exposed through its TrackingComponent type.
            return getTrackingInjectionComponent()
        }

        @JvmStatic
        fun getTrackingInjectionComponent(): TrackingInjectionComponent {
            return trackingInjectionComponent
        }

        @JvmStatic
        fun init(
            context: Context,
            trackingModuleAdapter: TrackingModuleAdapter,
            agofId: String
        ) {
            // The HTTP client is created here, so each init call gets a fresh client and cookie
            // store.
            val trackingInjectionModule = TrackingInjectionModule(
                context,
                trackingModuleAdapter,
                agofId,
                createTrackingOkHttpClient(context)
            )
            trackingInjectionComponent = DaggerTrackingInjectionComponent.builder()
                .trackingInjectionModule(trackingInjectionModule)
                .build()
        }

        /**
         * Connect, write and read each time out after 30000 ms. With redirects off, a 3xx response
         * comes back to the caller unfollowed. Cookies from any host are accepted and kept in the
         * PersistentCookieStore.
         */
        private fun createTrackingOkHttpClient(context: Context): OkHttpClient {
            val persistentCookieStore = PersistentCookieStore(context)
            return OkHttpClient.Builder()
            .connectTimeout(TRACKING_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(
                    TRACKING_TIMEOUT,
                    TimeUnit.MILLISECONDS
                )
                .readTimeout(
                    TRACKING_TIMEOUT,
                    TimeUnit.MILLISECONDS
                )
                .followRedirects(false)
                .cookieJar(
                    JavaNetCookieJar(
                        CookieManager(
                            persistentCookieStore,
                            CookiePolicy.ACCEPT_ALL
                        )
                    )
                )
                .build()
        }
    }
}
