/*
 * Writes the constructor's flag into the debug drawer ID5 preference, overwriting any earlier
 * stored value.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.MutablePreferences

internal class Id5EnabledInDebugDrawerEdit(private val isEnabled: Boolean) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[DEBUG_ID5_ENABLED] = isEnabled
    }
}
