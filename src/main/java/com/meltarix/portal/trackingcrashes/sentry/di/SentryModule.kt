/*
 * Supplies the objects behind event enrichment and throttling. Contributors fill a registry. The
 * registry and the information providers feed a SentryEventEnricher. That enricher, plus
 * application and environment info, feeds the SentryOptionsCustomizer that installs it as Sentry's
 * beforeSend hook. Throttling keeps its records in a private SharedPreferences file and pairs them
 * with a time source and a stacktrace fingerprinter.
 */
package com.meltarix.portal.trackingcrashes.sentry.di

import android.content.Context

import com.meltarix.portal.android.lib.sentrythrottling.SentryEventStore
import com.meltarix.portal.android.lib.sentrythrottling.SentryThrottling
import com.meltarix.portal.android.lib.sentrythrottling.StacktraceFingerprint
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.trackingcrashes.SystemUserManager
import com.meltarix.portal.trackingcrashes.UserRestrictionProvider
import com.meltarix.portal.trackingcrashes.sentry.NetworkStateProvider
import com.meltarix.portal.trackingcrashes.sentry.SentryEnvironmentInfo
import com.meltarix.portal.trackingcrashes.sentry.SentryEventEnricher
import com.meltarix.portal.trackingcrashes.sentry.SentryExtrasContributor
import com.meltarix.portal.trackingcrashes.sentry.SentryExtrasContributorRegistry
import com.meltarix.portal.trackingcrashes.sentry.SentryOptionsCustomizer
import com.meltarix.portal.trackingcrashes.sentry.provider.ApplicationInformationProvider
import com.meltarix.portal.trackingcrashes.sentry.provider.DeviceInformationProvider
import com.meltarix.portal.trackingcrashes.sentry.provider.MemoryInformationProvider

class SentryModule {

    /**
     * Provides the default set of [SentryExtrasContributor] implementations to be included in
     * [SentryExtrasContributorRegistry].
     */
    fun provideDefaultSentryExtrasContributors(): Set<SentryExtrasContributor> = emptySet()

    /**
     * Registers each contributor in the set's iteration order on a new registry; an empty set
     * yields a registry with no contributors, which is the default here.
     */
    fun provideSentryExtrasContributorRegistry(
        contributors: Set<@JvmSuppressWildcards SentryExtrasContributor>
    ): SentryExtrasContributorRegistry = SentryExtrasContributorRegistry().apply {
        contributors.forEach(::register)
    }

    companion object {
        /**
         * Name of the private SharedPreferences file where throttling keeps its record of sent
         * events, so it persists across app restarts.
         */
        private const val SENTRY_EVENTS_PREFERENCE_NAME = "SentryEvents"
    }

    /**
     * The !! throws a NullPointerException at construction time if getSharedPreferences returns
     * null, rather than handing a null store to SentryEventStore.
     */
    fun provideSentryThrottling(context: Context): SentryThrottling {
        return SentryThrottling(
            SentryEventStore(
                preferences = context.getSharedPreferences(SENTRY_EVENTS_PREFERENCE_NAME, Context.MODE_PRIVATE)!!
            ),
            TimeProvider(),
            StacktraceFingerprint()
        )
    }

    /**
     * The enricher receives the same registry built above, so any contributor registered there is
     * consulted whenever beforeSend enriches an event.
     */
    fun provideSentryEventEnricher(
        applicationInformationProvider: ApplicationInformationProvider,
        deviceInformationProvider: DeviceInformationProvider,
        memoryInformationProvider: MemoryInformationProvider,
        networkStateProvider: NetworkStateProvider,
        sentryEnvironmentInfo: SentryEnvironmentInfo,
        extrasContributorRegistry: SentryExtrasContributorRegistry
    ): SentryEventEnricher {
        return SentryEventEnricher(
            applicationInformationProvider,
            deviceInformationProvider,
            memoryInformationProvider,
            networkStateProvider,
            sentryEnvironmentInfo,
            extrasContributorRegistry
        )
    }

    /**
     * Requests for a UserRestrictionProvider are answered by a SystemUserManager built on the
     * given context.
     */
    fun provideUserRestrictionProvider(context: Context): UserRestrictionProvider {
        return SystemUserManager(context)
    }

    /**
     * The customizer shares the enricher instance passed in here, which it later installs as the
     * beforeSend callback.
     */
    fun provideSentryOptionsCustomizer(
        applicationInformationProvider: ApplicationInformationProvider,
        sentryEventEnricher: SentryEventEnricher,
        sentryEnvironmentInfo: SentryEnvironmentInfo
    ): SentryOptionsCustomizer {
        return SentryOptionsCustomizer(
            applicationInformationProvider,
            sentryEventEnricher,
            sentryEnvironmentInfo
        )
    }

}
