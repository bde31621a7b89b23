/*
 * Suspend block that saves the text of the images folders field through the trusted-dialog data
 * store manager.
 */
package com.meltarix.portal.debug

import kotlinx.coroutines.CoroutineScope

internal class AppSettingsModuleFoldersWithTrustedDialogImagesTextWatcherClosure1x1(
    private val appSettingsModule: AppSettingsModule
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The field is read when the block runs, so the stored value matches the latest text.
        appSettingsModule.trustedDialogDataStoreManager.get().setDebugDrawerFoldersWithImages(
            appSettingsModule.binding.debugFoldersWithTrustedDialogImages.text.toString()
        )
    }
}
