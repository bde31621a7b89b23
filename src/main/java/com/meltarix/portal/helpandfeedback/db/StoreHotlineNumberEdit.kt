package com.meltarix.portal.helpandfeedback.db

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A transform function for a [MutablePreferences] that sets
 * the [KEY_HOTLINE_NUMBER] to a [String] given value.
 */
internal class StoreHotlineNumberEdit(private val number: String) : suspend (MutablePreferences) -> Unit {

    /**
     * Any string is stored as given, including an empty one, and replaces the previous number.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[KEY_HOTLINE_NUMBER] = number
    }

}
