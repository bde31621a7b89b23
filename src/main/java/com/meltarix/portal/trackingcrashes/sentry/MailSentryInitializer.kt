/*
 * Builds the Sentry dependency graph and keeps the stored crash-tracking settings in step with
 * remote config. initialize must be called first: it creates the coroutine scope and component
 * that the other two public methods read, and calling them earlier throws IllegalStateException.
 * The same sentryConfigStore is passed to the component as its config provider and is later
 * written by the remote-config observer. The scope runs on the IO dispatcher with a SupervisorJob,
 * so a failing child does not cancel the scope.
 */
package com.meltarix.portal.trackingcrashes.sentry

import android.content.Context

import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.CrashTrackingConfig
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.di.DaggerSentryComponent
import com.meltarix.portal.trackingcrashes.sentry.di.SentryComponent

import dagger.Lazy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Initializes sentry-android with mail-specific configurations.
 *
 *
 * Uses [MailSentryExtrasContributor] to gather metadata when a crash is captured.
 *
 *
 * Uses [MailNetworkStateProvider] to provide network state values for metadata.
 */
class MailSentryInitializer(
    private val context: Context,
    internal val sentryConfigStore: SentryConfigStore,
    private val mailNetworkStateProvider: MailNetworkStateProvider,
    private val mailSentryExtrasContributor: MailSentryExtrasContributor,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
) {

    /**
     * Set once observation starts; while non-null, further observation calls do nothing.
     */
    private var configMonitoringJob: Job? = null
    private lateinit var scope: CoroutineScope
    private lateinit var sentryComponent: SentryComponent

    fun initialize(dispatcherComponent: DispatcherComponent): SentryComponent {
        // top level scope for monitoring observation of sentry config changes
        scope = CoroutineScope(dispatcherComponent.ioDispatcher() + SupervisorJob())

        // The environment info is passed as fixed literal values.
        sentryComponent = DaggerSentryComponent.factory().create(
            context = context,
            sentryConfigProvider = sentryConfigStore,
            scope = scope,
            networkStateProvider = mailNetworkStateProvider,
            sentryEnvironmentInfo = SentryEnvironmentInfo(false, 405223, "gmx", "release"),
        )

        // The mail contributor is added only after the component exists, because the registry
        // comes from it.
        sentryComponent.sentryExtrasContributorRegistry().run {
            register(mailSentryExtrasContributor)
        }

        return sentryComponent
    }

    fun startRemoteConfigObservation() {
        // Checking the lateinit field avoids an UninitializedPropertyAccessException and reports a
        // clearer error instead.
        if (this::scope.isInitialized) {
            observeRemoteConfigChanges(scope)
        } else {
            error("SentryComponent was not initialized")
        }
    }

    fun crashManager(): CrashManager {
        return if (this::sentryComponent.isInitialized) {
            sentryComponent.crashManager()
        } else {
            error("SentryComponent was not initialized")
        }
    }

    private fun observeRemoteConfigChanges(scope: CoroutineScope) {
        if (configMonitoringJob != null) return
        configMonitoringJob = scope.launch {
            // The repository is resolved through Lazy only inside the coroutine, so it is not
            // built on the caller's thread. Because collectLatest is used, a save that is still
            // running is cancelled when a newer config arrives.
            remoteConfigsRepository.get()
                .getAppConfigFlow(CrashTrackingConfig::class)
                .collectLatest { crashTrackingConfig ->
                    sentryConfigStore.saveSentryConfig(crashTrackingConfig)
                }
        }
    }
}
