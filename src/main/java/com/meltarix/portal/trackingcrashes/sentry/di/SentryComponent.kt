/*
 * Declares the entry point of the crash-tracking object graph. Its Factory receives the Android
 * context, config provider, a coroutine scope marked with SentryScope, network state and
 * environment info. The built component then exposes the CrashManager and the extras contributor
 * registry.
 */
package com.meltarix.portal.trackingcrashes.sentry.di

import android.content.Context

import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.NetworkStateProvider
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigProvider
import com.meltarix.portal.trackingcrashes.sentry.SentryEnvironmentInfo
import com.meltarix.portal.trackingcrashes.sentry.SentryExtrasContributorRegistry

import kotlinx.coroutines.CoroutineScope

interface SentryComponent {

    interface Factory {
        fun create(
            context: Context,
            sentryConfigProvider: SentryConfigProvider,
            @SentryScope scope: CoroutineScope,
            networkStateProvider: NetworkStateProvider,
            sentryEnvironmentInfo: SentryEnvironmentInfo
        ): SentryComponent
    }

    fun crashManager(): CrashManager
    
    fun sentryExtrasContributorRegistry(): SentryExtrasContributorRegistry
}
