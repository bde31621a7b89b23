/*
 * Writes the constructor's flag under the Cocos Meta PIBA preference key, overwriting any value
 * stored there before.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.MutablePreferences

internal class MetaNativeAdEnabledByCocosEdit(private val metaNativeEnabled: Boolean) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[COCOS_META_PIBA_ENABLED] = metaNativeEnabled
    }
}
