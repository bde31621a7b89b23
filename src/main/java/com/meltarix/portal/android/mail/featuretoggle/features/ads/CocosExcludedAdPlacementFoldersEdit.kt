/*
 * Overwrites the Cocos excluded ad placement folders preference with the given set, replacing any
 * earlier value entirely.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.MutablePreferences

internal class CocosExcludedAdPlacementFoldersEdit(private val folders: Set<String>) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[COCOS_AD_PLACEMENT_EXCLUDED_FOLDERS] = folders
    }
}
