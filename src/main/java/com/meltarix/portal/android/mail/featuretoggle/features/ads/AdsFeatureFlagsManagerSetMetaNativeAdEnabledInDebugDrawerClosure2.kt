/*
 * Writes isEnabled under DEBUG_META_PIBA_ENABLED when invoked. The boolean is fixed at
 * construction, so each instance always writes the same value.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.MutablePreferences

internal class AdsFeatureFlagsManagerSetMetaNativeAdEnabledInDebugDrawerClosure2(
    private val isEnabled: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DEBUG_META_PIBA_ENABLED] = isEnabled
    }
}
