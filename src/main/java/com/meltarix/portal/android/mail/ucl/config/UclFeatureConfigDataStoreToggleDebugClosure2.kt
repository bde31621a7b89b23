/*
 * Serves as the transform that toggleDebug passes to DataStore.edit, and always writes the debug
 * flag first.
 */
package com.meltarix.portal.android.mail.ucl.config

import androidx.datastore.preferences.core.MutablePreferences

// Enabling debug forces fixed sections and capabilities; disabling drops them again.
internal class UclFeatureConfigDataStoreToggleDebugClosure2(
    private val enabled: Boolean
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UCL_ENABLED_DEBUG_KEY] = enabled
        if (enabled) {
            preferences[UCL_SUPPORTED_SECTIONS_REMOTE_KEY] = setOf(
                "app_and/inbox",
                "app_and/general"
            )
            preferences[UCL_CAPABILITIES_REMOTE_KEY] = setOf(
                "ucl_pcl",
                "ucl_pcl_iap"
            )
        } else {
            // The keys are removed rather than set to empty sets, so the getters fall back to
            // their empty defaults. Any sections and capabilities stored earlier by storeCocosData
            // are also dropped.
            preferences.remove(UCL_SUPPORTED_SECTIONS_REMOTE_KEY)
            preferences.remove(UCL_CAPABILITIES_REMOTE_KEY)
        }
    }
}
