/*
 * Stores crash-tracking settings in a Preferences DataStore and reads them back as a stream of
 * local CrashTrackingConfig values, using defaultConfig for any key that was never written.
 * saveSentryConfig writes the remotely supplied fields, while setCrashTrackingAllowedByUser writes
 * the user's consent on its own key. configFlow reads both groups and emits again whenever the
 * store changes. Because saveSentryConfig never touches the consent key, saving new remote
 * settings keeps whatever the user chose.
 */
package com.meltarix.portal.trackingcrashes.sentry

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.firebase.datastorage.getOrDefault
import com.meltarix.portal.android.remoteconfig.models.CrashTrackingConfig as RemoteCrashTrackingConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * defaultConfig is read field by field in configFlow, so each missing key falls back on its own.
 */
class SentryConfigStore(
    private val dataStore: DataStore<Preferences>,
    val defaultConfig: CrashTrackingConfig
) : SentryConfigProvider {

    /**
     * Fallbacks come from the remote config's default, so until saveSentryConfig first runs,
     * readers see those values.
     */
    constructor(context: Context) : this(
        dataStore = context.crashTrackingStore,
        defaultConfig = RemoteCrashTrackingConfig.default().toLocalConfig(true)
    )

    internal suspend fun saveSentryConfig(config: RemoteCrashTrackingConfig) {
        // All ten fields are written inside one edit transaction, so collectors of configFlow see
        // either the old set or the new one, never a mix.
        dataStore.edit { preferences ->
            with(config) {
                // The type is stored as a string and turned back into a type by
                // crashTrackingTypeOrNone when read.
                preferences[Keys.crashTrackingType] = crashTrackingType
                preferences[Keys.reportHandledCrashesEnabled] = reportHandledCrashesEnabled
                preferences[Keys.sentryDsn] = sentryDsn
                preferences[Keys.sampleRate] = sampleRate
                preferences[Keys.profilesSampleRate] = profilesSampleRate
                preferences[Keys.isEnableActivityLifecycleBreadcrumbs] = isEnableActivityLifecycleBreadcrumbs
                preferences[Keys.isEnableAppLifecycleBreadcrumbs] = isEnableAppLifecycleBreadcrumbs
                preferences[Keys.isEnableSystemEventBreadcrumbs] = isEnableSystemEventBreadcrumbs
                preferences[Keys.isEnableAppComponentBreadcrumbs] = isEnableAppComponentBreadcrumbs
                preferences[Keys.isEnableUserInteractionBreadcrumbs] = isEnableUserInteractionBreadcrumbs
            }
        }
    }

    /**
     * Each emission rebuilds the whole config. For example, on an empty store it yields crash
     * tracking allowed as true and every other field taken from defaultConfig.
     */
    override fun configFlow(): Flow<CrashTrackingConfig> = dataStore.data.map { preferences ->
        val crashTrackingAllowed =
            preferences[Keys.crashTrackingEnabled]?.let { it != 0 } ?: true
        // The type's fallback is defaultConfig's type name, so both stored and default values go
        // through the same string parsing.
        CrashTrackingConfig(
            isCrashTrackingAllowedByUser = crashTrackingAllowed,
            handledCrashTrackingEnabled = preferences.getOrDefault(
                key = Keys.reportHandledCrashesEnabled,
                defaultValue = defaultConfig.handledCrashTrackingEnabled
            ),
            crashTrackingType = preferences.getOrDefault(
                key = Keys.crashTrackingType,
                defaultValue = defaultConfig.crashTrackingType.name
            ).let { it.crashTrackingTypeOrNone() },
            sentryDsn = preferences.getOrDefault(
                key = Keys.sentryDsn,
                defaultValue = defaultConfig.sentryDsn
            ),
            sampling = Sampling(
                error = preferences.getOrDefault(Keys.sampleRate, defaultConfig.sampling.error),
                profile = preferences.getOrDefault(Keys.profilesSampleRate, defaultConfig.sampling.profile)
            ),
            breadcrumbs = Breadcrumbs(
                activityLifecycle = preferences.getOrDefault(Keys.isEnableActivityLifecycleBreadcrumbs, defaultConfig.breadcrumbs.activityLifecycle),
                appLifecycle = preferences.getOrDefault(Keys.isEnableAppLifecycleBreadcrumbs, defaultConfig.breadcrumbs.appLifecycle),
                systemEvent = preferences.getOrDefault(Keys.isEnableSystemEventBreadcrumbs, defaultConfig.breadcrumbs.systemEvent),
                userInteraction = preferences.getOrDefault(Keys.isEnableUserInteractionBreadcrumbs, defaultConfig.breadcrumbs.userInteraction),
                appComponent = preferences.getOrDefault(Keys.isEnableAppComponentBreadcrumbs, defaultConfig.breadcrumbs.appComponent)
            )
        )
    }

    /**
     * Only the consent key is written, so the remote fields stay as they were; configFlow then
     * emits with the new consent value.
     */
    override suspend fun setCrashTrackingAllowedByUser(allowed: Boolean) {
        dataStore.edit { preferences ->
            preferences[Keys.crashTrackingEnabled] = if (allowed) 1 else 0
        }
    }

    /**
     * These strings are the names persisted on disk. Changing one leaves the old value unread, and
     * that field falls back to defaultConfig.
     */
    private object Keys {
        val reportHandledCrashesEnabled = booleanPreferencesKey("reportHandledCrashesEnabled")
        /**
         * Stored as an int under a name that differs from the property, and written only as 1 or
         * 0.
         */
        val crashTrackingEnabled = intPreferencesKey("crash_tracking_allowed")
        val crashTrackingType = stringPreferencesKey("crashTrackingType")
        val sentryDsn = stringPreferencesKey("sentryDsn")
        val sampleRate = doublePreferencesKey("sampleRate")
        val profilesSampleRate = doublePreferencesKey("profilesSampleRate")
        val isEnableActivityLifecycleBreadcrumbs = booleanPreferencesKey("isEnableActivityLifecycleBreadcrumbs")
        val isEnableAppLifecycleBreadcrumbs = booleanPreferencesKey("isEnableAppLifecycleBreadcrumbs")
        val isEnableSystemEventBreadcrumbs = booleanPreferencesKey("isEnableSystemEventBreadcrumbs")
        val isEnableAppComponentBreadcrumbs = booleanPreferencesKey("isEnableAppComponentBreadcrumbs")
        val isEnableUserInteractionBreadcrumbs = booleanPreferencesKey("isEnableUserInteractionBreadcrumbs")
    }
}
