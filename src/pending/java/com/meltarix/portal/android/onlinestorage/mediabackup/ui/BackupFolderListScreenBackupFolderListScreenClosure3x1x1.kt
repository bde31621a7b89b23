package com.meltarix.portal.android.onlinestorage.mediabackup.ui

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to BackupFolderListViewModel.onAction
internal class BackupFolderListScreenBackupFolderListScreenClosure3x1x1(
    receiver: Any?,
) : FunctionReferenceImpl(
        1,
        receiver,
        com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListViewModel::class.java,
        "onAction",
        "onAction(Lcom/meltarix/portal/android/onlinestorage/mediabackup/ui/BackupFolderListScreen\$Action;)V",
        0,
    ),
    Function1<BackupFolderListScreen.Action, Unit> {
    /**
     * The receiver is cast back to BackupFolderListViewModel, so it only works for a bound
     * reference built with that type.
     */
    override fun invoke(p1: BackupFolderListScreen.Action) {
        (this.receiver as BackupFolderListViewModel).onAction(p1)
    }
}
