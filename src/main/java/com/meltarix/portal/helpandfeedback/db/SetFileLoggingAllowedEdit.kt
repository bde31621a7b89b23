package com.meltarix.portal.helpandfeedback.db

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A transform function for a [MutablePreferences] that sets
 * the [KEY_ALLOW_ATTACH_LOGS] to a [Boolean] given value.
 */
internal class SetFileLoggingAllowedEdit(private val allowed: Boolean) : suspend (MutablePreferences) -> Unit {

    /**
     * Writing the key replaces any earlier value, and repeating the same value leaves the stored
     * state unchanged.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[KEY_ALLOW_ATTACH_LOGS] = allowed
    }

}
