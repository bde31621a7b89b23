package com.meltarix.portal.helpandfeedback.db

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A transform function for a [MutablePreferences] that sets
 * the [KEY_HOTLINE_ENABLED] to a [Boolean] given value.
 */
internal class SetHotlineEnabledEdit(private val enabled: Boolean) : suspend (MutablePreferences) -> Unit {

    /**
     * This only mutates the given preferences; it is persisted only when run inside a DataStore
     * edit.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[KEY_HOTLINE_ENABLED] = enabled
    }

}
