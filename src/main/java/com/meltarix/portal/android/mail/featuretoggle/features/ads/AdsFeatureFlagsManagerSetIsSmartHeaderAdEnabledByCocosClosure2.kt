/*
 * Stores the captured flag under COCOS_SMART_HEADER_AD_ENABLED on each invocation, overwriting any
 * earlier value. The type fits DataStore's suspend edit transform.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.MutablePreferences

internal class AdsFeatureFlagsManagerSetIsSmartHeaderAdEnabledByCocosClosure2(
    private val smartHeaderAdEnabled: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[COCOS_SMART_HEADER_AD_ENABLED] = smartHeaderAdEnabled
    }
}
