/*
 * Writes the captured boolean under COCOS_META_NATIVE_BANNER_ENABLED when invoked with mutable
 * preferences. Its shape matches the suspend transform that DataStore's edit accepts.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.MutablePreferences

internal class AdsFeatureFlagsManagerSetIsMetaNativeBannerAdEnabledByCocosClosure2(
    private val metaNativeBannerEnabled: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[COCOS_META_NATIVE_BANNER_ENABLED] = metaNativeBannerEnabled
    }
}
