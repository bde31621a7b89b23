/*
 * Sets COCOS_UNIFIED_INBOX_ENABLED to the captured isEnabled value when invoked, replacing any
 * earlier entry in the mutable preferences passed in.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.MutablePreferences

internal class AdsFeatureFlagsManagerSetIsUnifiedInboxAdsEnabledByCocosClosure2(
    private val isEnabled: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[COCOS_UNIFIED_INBOX_ENABLED] = isEnabled
    }
}
