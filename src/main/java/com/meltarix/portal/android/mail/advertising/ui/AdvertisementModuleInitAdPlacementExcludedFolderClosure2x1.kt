/*
 * Suspend callback that writes a set of excluded folders back into the debug drawer's text field
 * as a comma-joined string, so {"a", "b"} shows as "a,b".
 */
package com.meltarix.portal.android.mail.advertising.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdvertisementModuleInitAdPlacementExcludedFolderClosure2x1(
    private val module: AdvertisementModule,
) : suspend (Set<String>) -> Unit {

    override suspend fun invoke(excludedFolders: Set<String>) {
        // The comparison and setText touch an Android view, so both run on the main dispatcher
        // whatever thread calls invoke.
        withContext(Dispatchers.Main) {
            val folders = excludedFolders.joinToString(",")
            // Only update the field when it differs, to avoid overwriting the user's input
            if (folders != module.binding.debugExcludedAdPlacementFolder.text.toString()) {
                module.binding.debugExcludedAdPlacementFolder.setText(excludedFolders.joinToString(","))
            }
        }
    }
}
