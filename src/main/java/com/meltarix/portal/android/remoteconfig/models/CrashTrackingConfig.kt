/*
 * Holds app-level crash tracking settings: handled-crash reporting, the reporting endpoint and
 * type, three sample rates and five breadcrumb switches that default to off. The companion, an
 * app-brand default factory, returns an instance built from these declared defaults.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

/**
 * App Config for proxy and Sentry crash tracking settings
 */
@JsonRootName("CrashTracking")
public data class CrashTrackingConfig(
    val reportHandledCrashesEnabled: Boolean = true,
    val sentryDsn: String = "https://SENTRY_PUBLIC_KEY@crash-proxy.example/android/3",
    val crashTrackingType: String = "SENTRY",
    val sampleRate: Double = 0.5,
    val tracesSampleRate: Double = 1.0,
    val profilesSampleRate: Double = 1.0,
    val isEnableActivityLifecycleBreadcrumbs: Boolean = false,
    val isEnableAppLifecycleBreadcrumbs: Boolean = false,
    val isEnableSystemEventBreadcrumbs: Boolean = false,
    val isEnableAppComponentBreadcrumbs: Boolean = false,
    val isEnableUserInteractionBreadcrumbs: Boolean = false
) : AppConfig {
    public companion object: AppBrandConfigFactory<CrashTrackingConfig> {
        override fun default(): CrashTrackingConfig = CrashTrackingConfig()
    }
}

/**
 * Internal to this module; being a const, it is inlined at each use site.
 */
@InternalRemoteConfigGeneratedApi
internal const val DISABLED = 1.0
