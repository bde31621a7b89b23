/*
 * Runs the backup folder helper's folder sync through the view model when invoked with a coroutine
 * scope.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import kotlinx.coroutines.CoroutineScope

internal class AutoUploadViewModelLoadBackupFolderCountSyncJobClosure2x1(
    private val viewModel: AutoUploadViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.backupFolderHelper.syncBackupFolders()
    }
}
