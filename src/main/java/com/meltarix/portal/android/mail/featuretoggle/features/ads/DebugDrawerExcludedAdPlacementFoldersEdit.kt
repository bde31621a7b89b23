/*
 * Overwrites the debug drawer excluded ad placement folders preference with the folder set passed
 * at construction, dropping earlier entries.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.MutablePreferences

internal class DebugDrawerExcludedAdPlacementFoldersEdit(private val folders: Set<String>) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[DEBUG_DRAWER_AD_PLACEMENT_EXCLUDED_FOLDERS] = folders
    }
}
