/*
 * Returns, as a suspend function object, the number of folders that the view model's backup folder
 * helper reports as enabled for backup.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import kotlinx.coroutines.CoroutineScope

internal class AutoUploadViewModelLoadBackupFolderCountNumberOfFoldersEnabledForBackupClosure2x1(
    private val viewModel: AutoUploadViewModel,
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int =
        viewModel.backupFolderHelper.numberOfFoldersEnabledForBackup
}
