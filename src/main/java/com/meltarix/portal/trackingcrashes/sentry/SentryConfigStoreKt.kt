/*
 * Holds the keys and conversion helpers for crash-tracking settings. It parses a crash tracking
 * type name leniently, stores doubles as strings in SharedPreferences, and maps the remote crash
 * tracking config into the local CrashTrackingConfig. It also declares a Preferences DataStore on
 * Context that, on first access, copies the allowed flag over from an older SharedPreferences
 * file. Neither type-parsing helper throws on an unknown name: they fall back to a supplied
 * default or to NONE.
 */
@file:JvmName("SentryConfigStoreKt")

package com.meltarix.portal.trackingcrashes.sentry

import android.content.SharedPreferences

import com.meltarix.portal.trackingcrashes.CrashTrackingType

import timber.log.Timber
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import com.meltarix.portal.android.remoteconfig.models.CrashTrackingConfig as RemoteCrashTrackingConfig

const val SENTRY_DSN = "sentryDsn"
const val CRASH_TRACKING_TYPE = "crashTrackingType"
const val ACTIVE_CRASH_TRACKING_TYPE = "activeCrashTrackingType"
const val CRASH_TRACKING_HANDLED_CRASHES_ENABLED = "reportHandledCrashesEnabled"

const val SAMPLE_RATE = "sampleRate"
const val PROFILES_SAMPLE_RATE = "profilesSampleRate"
const val TRACES_SAMPLE_RATE = "tracesSampleRate"

const val IS_ENABLE_USER_INTERACTION_TRACING = "isEnableUserInteractionTracing"
const val IS_ENABLE_AUTO_ACTIVITY_LIFECYCLE_TRACING = "isEnableAutoActivityLifecycleTracing"

const val IS_ATTACH_VIEW_HIERARCHY = "isAttachViewHierarchy"
const val IS_ATTACH_SCREENSHOT = "isAttachScreenshot"

const val IS_ENABLE_ACTIVITY_LIFECYCLE_BREADCRUMBS = "isEnableActivityLifecycleBreadcrumbs"
const val IS_ENABLE_APP_LIFECYCLE_BREADCRUMBS = "isEnableAppLifecycleBreadcrumbs"
const val IS_ENABLE_SYSTEM_EVENT_BREADCRUMBS = "isEnableSystemEventBreadcrumbs"
const val IS_ENABLE_APP_COMPONENT_BREADCRUMBS = "isEnableAppComponentBreadcrumbs"
const val IS_ENABLE_USER_INTERACTION_BREADCRUMBS = "isEnableUserInteractionBreadcrumbs"
const val IS_ENABLE_NETWORK_EVENT_BREADCRUMBS = "isEnableNetworkEventBreadcrumbs"

/**
 * Null or blank input logs a warning and returns default. Otherwise the text is uppercased and
 * matched exactly against enum names, so "none" matches NONE, but " none" does not because nothing
 * is trimmed. valueOf throws when nothing matches, and runCatching turns that into a logged
 * warning and the default.
 */
fun String?.crashTrackingTypeOrDefault(default: CrashTrackingType): CrashTrackingType {
    if (this.isNullOrBlank()) {
        Timber.w("Empty crash tracking type")
        return default
    }

    val result = runCatching { CrashTrackingType.valueOf(this.uppercase()) }
        .onFailure { Timber.w(it, "Could not match crashTrackingType by value $this") }
        .getOrNull()
    return result ?: default
}

/**
 * Doubles are kept as strings, so a missing key and text that doesn't parse, such as "abc", both
 * read back as null.
 */
internal fun SharedPreferences.getNullableDouble(key: String): Double? {
    return getString(key, null)?.toDoubleOrNull()
}

/**
 * Writes the value's toString form. A null value passes null to putString, which SharedPreferences
 * treats as removing the key, so getNullableDouble then returns null.
 */
internal fun SharedPreferences.Editor.putNullableDouble(key: String, value: Double?) {
    putString(key, value?.toString())
}

fun RemoteCrashTrackingConfig.toLocalConfig(
    isCrashTrackingAllowedByUser: Boolean,
): CrashTrackingConfig = CrashTrackingConfig(
    isCrashTrackingAllowedByUser = isCrashTrackingAllowedByUser,
    handledCrashTrackingEnabled = reportHandledCrashesEnabled,
    crashTrackingType = crashTrackingType.crashTrackingTypeOrNone(),
    sentryDsn = sentryDsn,
    sampling = Sampling(
        error = sampleRate.toDouble(),
        profile = profilesSampleRate.toDouble(),
        trace = tracesSampleRate.toDouble(),
    ),
    breadcrumbs = Breadcrumbs(
        activityLifecycle = isEnableActivityLifecycleBreadcrumbs,
        appLifecycle = isEnableAppLifecycleBreadcrumbs,
        systemEvent = isEnableSystemEventBreadcrumbs,
        userInteraction = isEnableUserInteractionBreadcrumbs,
        appComponent = isEnableAppComponentBreadcrumbs,
    ),
)

/**
 * Unlike crashTrackingTypeOrDefault, this compares case-insensitively without uppercasing or
 * logging, so "None" and "none" both give NONE, and an empty or unknown string also yields NONE.
 */
fun String.crashTrackingTypeOrNone(): CrashTrackingType =
    CrashTrackingType.entries.firstOrNull { it.name.equals(this, ignoreCase = true) }
        ?: CrashTrackingType.NONE

// region Preference Keys

private const val PREF_CRASH_TRACKING_ALLOWED = "crash_tracking_allowed"

/**
 * This is the name of the older SharedPreferences file, not a key; only
 * PREF_CRASH_TRACKING_ALLOWED is migrated out of it.
 */
private const val CRASH_TRACKING_OPT_OUT = "CRASH_TRACKING_OPT_OUT"

// endregion

// region DataStore

/**
 * Migrates from the old SharedPreferences based opt out storage to DataStore.
 * This way users who already set their opt out choice in previous app versions
 * do not need to renew their decision again.
 *
 * This is currently implemented for the critical crash tracking value, but
 * no additional extras. If needed, additional extras could be added here as well.
 */
internal val Context.crashTrackingStore: DataStore<Preferences> by preferencesDataStore(
    name = "CrashTrackingSettings",
    produceMigrations = {
        listOf(
            SharedPreferencesMigration(
                context = it,
                sharedPreferencesName = CRASH_TRACKING_OPT_OUT,
                keysToMigrate = setOf(PREF_CRASH_TRACKING_ALLOWED),
            ),
        )
    },
)

// endregion
