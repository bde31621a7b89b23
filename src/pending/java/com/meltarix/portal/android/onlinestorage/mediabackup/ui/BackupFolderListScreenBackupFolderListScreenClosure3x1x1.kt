/*
 * Function object that casts its stored receiver to BackupFolderListViewModel and passes each
 * action it gets to that view model's onAction.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui

// Bound reference to BackupFolderListViewModel.onAction
internal class BackupFolderListScreenBackupFolderListScreenClosure3x1x1(
    private val receiver: Any?,
) : Function1<BackupFolderListScreen.Action, Unit> {
    override fun invoke(p1: BackupFolderListScreen.Action) {
        (this.receiver as BackupFolderListViewModel).onAction(p1)
    }
}
