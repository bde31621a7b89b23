/*
 * Writes the constructor's flag into the debug drawer endless IBA preference, replacing any value
 * stored there earlier.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.MutablePreferences

internal class EndlessIbaEnabledInDebugDrawerEdit(private val isEnabled: Boolean) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[DEBUG_ENDLESS_IBA_ENABLED] = isEnabled
    }
}
