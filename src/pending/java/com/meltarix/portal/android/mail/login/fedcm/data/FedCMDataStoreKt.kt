/*
 * Declares the typed DataStore preference keys that the edit closures in this package write to;
 * stored values are found by the key string, so renaming a string loses the values saved under the
 * old one.
 */
@file:JvmName("FedCMDataStoreKt")

package com.meltarix.portal.android.mail.login.fedcm.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

internal val DISPLAY_TIME_KEY = longPreferencesKey("fedCMPageShowTime")

internal val POST_INSTALLATION_THRESHOLD_KEY = intPreferencesKey("postInstallationThreshold")

/**
 * Public, unlike the other two keys, so code outside this module can read or write it.
 */
val DEBUG_OVERRIDE_KEY = booleanPreferencesKey("debugOverride")
