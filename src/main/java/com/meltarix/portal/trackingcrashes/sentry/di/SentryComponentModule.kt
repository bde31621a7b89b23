/*
 * Builds the two top-level crash-tracking objects. A SentryApi combines the context, the options
 * customizer and throttling. A CrashManager wraps that SentryApi together with the config provider
 * and the SentryScope-marked coroutine scope.
 */
package com.meltarix.portal.trackingcrashes.sentry.di

import android.content.Context

import com.meltarix.portal.android.lib.sentrythrottling.SentryThrottling
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.SentryApi
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigProvider
import com.meltarix.portal.trackingcrashes.sentry.SentryOptionsCustomizer

import kotlinx.coroutines.CoroutineScope

object SentryComponentModule {

    fun provideSentryApi(
        context: Context,
        optionsCustomizer: SentryOptionsCustomizer,
        sentryThrottling: SentryThrottling
    ): SentryApi {
        return SentryApi(context, optionsCustomizer, sentryThrottling)
    }

    /**
     * The SentryScope qualifier selects which CoroutineScope binding is passed on, so CrashManager
     * runs its work in the scope tagged for crash tracking.
     */
    fun provideCrashManager(sentryApi: SentryApi, sentryConfigProvider: SentryConfigProvider, @SentryScope scope: CoroutineScope): CrashManager {
        return CrashManager(sentryApi, sentryConfigProvider, scope)
    }
}
