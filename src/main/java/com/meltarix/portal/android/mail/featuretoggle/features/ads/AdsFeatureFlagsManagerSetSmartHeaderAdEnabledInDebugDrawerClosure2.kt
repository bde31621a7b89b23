/*
 * Puts the constructor's isEnabled into DEBUG_SMART_HEADER_AD_ENABLED when invoked, touching no
 * other key in the mutable preferences it receives.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.MutablePreferences

internal class AdsFeatureFlagsManagerSetSmartHeaderAdEnabledInDebugDrawerClosure2(
    private val isEnabled: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DEBUG_SMART_HEADER_AD_ENABLED] = isEnabled
    }
}
