package com.meltarix.portal.ui.main

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Writes a single feature flag into the data store's preferences.
internal class MainFragmentViewModelFeaturesStateStoreUpdateDataClosure1x1<T>(
    private val handle: Preferences.Key<T>,
    private val value: T,
) : suspend (MutablePreferences) -> Unit {

    /**
     * Replaces any value already stored under this key; the key's type parameter ties the value's
     * type to it.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[handle] = value
    }
}
