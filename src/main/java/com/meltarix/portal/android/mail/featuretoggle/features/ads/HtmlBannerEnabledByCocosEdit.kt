/*
 * Writes the constructor's flag into the Cocos HTML banner preference, replacing any value
 * previously stored under that key.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.MutablePreferences

internal class HtmlBannerEnabledByCocosEdit(private val isEnabled: Boolean) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[COCOS_HTML_BANNER_ENABLED] = isEnabled
    }
}
