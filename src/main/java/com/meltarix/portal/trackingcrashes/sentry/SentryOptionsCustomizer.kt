/*
 * Copies a CrashTrackingConfig onto Sentry's Android options and installs two SDK callbacks. build
 * applies the config and environment name first, then sets the release from the application
 * version, then adds a breadcrumb filter and a beforeSend hook. The enricher and environment info
 * are held for the customizer's lifetime and are used again on every event that Sentry sends.
 */
package com.meltarix.portal.trackingcrashes.sentry

import com.meltarix.portal.trackingcrashes.sentry.provider.ApplicationInformationProvider

import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.timber.SentryTimberIntegration

class SentryOptionsCustomizer(
    private val applicationInfo: ApplicationInformationProvider,
    private val enricher: SentryEventEnricher,
    private val environment: SentryEnvironmentInfo
) {

    fun build(options: SentryAndroidOptions, config: CrashTrackingConfig) {
        options.applyConfig(config)
        options.release = applicationInfo.versionName
        // Returning null from this callback makes Sentry discard the breadcrumb, so
        // SentryEventFactory.shouldDropBreadcrumb alone decides which breadcrumbs are kept.
        options.beforeBreadcrumb = SentryOptions.BeforeBreadcrumbCallback { breadcrumb, _ ->
            if (SentryEventFactory.shouldDropBreadcrumb(breadcrumb)) null else breadcrumb
        }
        // The enricher changes the event in place, and the same instance is returned, so this hook
        // adds data but never drops an event.
        options.beforeSend = SentryOptions.BeforeSendCallback { event, _ ->
            enricher.enrich(event)
            event
        }
    }

    private fun SentryAndroidOptions.applyConfig(crashTrackingConfig: CrashTrackingConfig) {
        dsn = crashTrackingConfig.sentryDsn
        // Inside this extension, a bare `environment` is the options property, so the customizer's
        // field must be reached through this@SentryOptionsCustomizer; debug builds report
        // "development" and all others report "live".
        environment = if (this@SentryOptionsCustomizer.environment.isDebug) "development" else "live"
        isEnableUserInteractionTracing = crashTrackingConfig.tracing.userInteraction
        isEnableAutoActivityLifecycleTracing = crashTrackingConfig.tracing.autoActivityLifecycle
        sampleRate = crashTrackingConfig.sampling.error
        profilesSampleRate = crashTrackingConfig.sampling.profile
        tracesSampleRate = crashTrackingConfig.sampling.trace
        isAttachScreenshot = crashTrackingConfig.attachment.screenshot
        isAttachViewHierarchy = crashTrackingConfig.attachment.viewHierarchy
        isEnableNetworkEventBreadcrumbs = crashTrackingConfig.breadcrumbs.networkEvent
        isEnableActivityLifecycleBreadcrumbs = crashTrackingConfig.breadcrumbs.activityLifecycle
        isEnableAppLifecycleBreadcrumbs = crashTrackingConfig.breadcrumbs.appLifecycle
        isEnableSystemEventBreadcrumbs = crashTrackingConfig.breadcrumbs.systemEvent
        isEnableAppComponentBreadcrumbs = crashTrackingConfig.breadcrumbs.appComponent
        isEnableUserInteractionBreadcrumbs = crashTrackingConfig.breadcrumbs.userInteraction
        // The first level is the minimum for Timber logs to become Sentry events and the second is
        // the minimum for breadcrumbs, so only FATAL logs are sent as events while ERROR and above
        // become breadcrumbs.
        addIntegration(SentryTimberIntegration(SentryLevel.FATAL, SentryLevel.ERROR))
    }
}
