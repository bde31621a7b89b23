/*
 * Logs the key and value before setting it on a MutablePreferences, such as one passed to a
 * DataStore edit block.
 */
package com.meltarix.portal.core

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

import timber.log.Timber

internal suspend fun <T> MutablePreferences.updateDataStoreValue(
    key: Preferences.Key<T>,
    value: T
) {
    Timber.d("UpdateDataStore $key: $value")
    set(key, value)
}
