/*
 * Dispose handle that sends OnDispose to the stored BackupFolderListViewModel each time dispose is
 * called.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui

import androidx.compose.runtime.DisposableEffectResult

class BackupFolderListScreenBackupFolderListScreenLambdaLambdaInlinedOnDisposeClosure3x2x1(private val viewModel: BackupFolderListViewModel) :
    DisposableEffectResult {
    override fun dispose() {
        viewModel.onAction(BackupFolderListScreen.Action.OnDispose)
    }
}
