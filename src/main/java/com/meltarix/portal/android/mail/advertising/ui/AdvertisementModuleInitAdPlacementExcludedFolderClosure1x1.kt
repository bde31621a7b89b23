/*
 * Suspend callback that parses the debug drawer's folder text and saves it as the excluded ad
 * placement folders through the ads feature flags manager.
 */
package com.meltarix.portal.android.mail.advertising.ui

import android.text.Editable
import kotlinx.coroutines.CoroutineScope

/**
 * Save excluded ad placement folders in debug drawer using the app's ads config management.
 */
internal class AdvertisementModuleInitAdPlacementExcludedFolderClosure1x1(
    private val text: Editable?,
    private val module: AdvertisementModule,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val inputText = text?.toString().orEmpty()
        // Null or empty text saves an empty set; otherwise the text splits on commas without
        // trimming, so "a, b,a" saves {"a", " b"}.
        module.adsFeatureFlagsManager.setDebugDrawerExcludedAdPlacementFolders(
            inputText
                .takeIf { it.isNotEmpty() }
                ?.split(",")
                ?.toSet()
                ?: emptySet(),
        )
    }
}
