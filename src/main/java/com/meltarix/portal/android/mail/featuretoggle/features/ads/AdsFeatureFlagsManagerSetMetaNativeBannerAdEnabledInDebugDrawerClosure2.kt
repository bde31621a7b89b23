/*
 * Records isEnabled under DEBUG_META_NATIVE_BANNER_AD_ENABLED in the supplied mutable preferences.
 * Each call writes the same constructor-captured value and changes no other key.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.MutablePreferences

internal class AdsFeatureFlagsManagerSetMetaNativeBannerAdEnabledInDebugDrawerClosure2(
    private val isEnabled: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DEBUG_META_NATIVE_BANNER_AD_ENABLED] = isEnabled
    }
}
