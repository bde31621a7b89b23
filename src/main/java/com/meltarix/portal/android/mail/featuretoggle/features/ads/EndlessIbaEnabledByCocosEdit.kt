/*
 * Writes the constructor's flag into the Cocos endless IBA preference, overwriting whatever value
 * was stored there before.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.MutablePreferences

internal class EndlessIbaEnabledByCocosEdit(private val isEnabled: Boolean) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[COCOS_ENDLESS_IBA_ENABLED] = isEnabled
    }
}
