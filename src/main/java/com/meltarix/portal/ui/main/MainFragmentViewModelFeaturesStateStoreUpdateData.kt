/*
 * Writes one fixed key and value into the given MutablePreferences each time it is invoked,
 * overwriting any previous value.
 */
package com.meltarix.portal.ui.main

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private class FeaturesStateStoreUpdateData(
    private val key: Preferences.Key<Any>,
    private val value: Any
) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences[key] = value
    }
}
