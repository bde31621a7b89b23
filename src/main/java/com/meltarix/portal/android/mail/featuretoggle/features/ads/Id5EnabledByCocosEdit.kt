/*
 * Writes the constructor's flag into the Cocos ID5 preference, replacing any value previously
 * stored under that key.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.MutablePreferences

internal class Id5EnabledByCocosEdit(private val id5Enabled: Boolean) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[COCOS_ID5_ENABLED] = id5Enabled
    }
}
