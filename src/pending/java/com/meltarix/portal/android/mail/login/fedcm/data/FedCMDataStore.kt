package com.meltarix.portal.android.mail.login.fedcm.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * These name strings are persisted on disk; renaming one silently orphans stored values.
 */
internal val DISPLAY_TIME_KEY = longPreferencesKey("fedCMPageShowTime")
internal val POST_INSTALLATION_THRESHOLD_KEY = intPreferencesKey("postInstallationThreshold")
val DEBUG_OVERRIDE_KEY = booleanPreferencesKey("debugOverride")
