/*
 * Asks the view model's backup folder helper to enable the camera backup folder when invoked as a
 * suspend function.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import kotlinx.coroutines.CoroutineScope

internal class AutoUploadViewModelEnableCameraBackupFolderClosure1x1(
    private val viewModel: AutoUploadViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.backupFolderHelper.enableCameraBackupFolder()
    }
}
