/*
 * Wraps a BackupDialogViewModel as a one-argument function value that forwards each dialog action
 * to that view model.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to BackupDialogViewModel.onAction.
internal class BackupDialogComposableBackupDialogComposableClosure4x1x1(
    receiver: Any,
) : FunctionReferenceImpl(
        1,
        receiver,
        BackupDialogViewModel::class.java,
        "onAction",
        "onAction(Lcom/meltarix/portal/android/onlinestorage/search/timeline/BackupDialogInterface\$Action;)V",
        0,
    ),
    Function1<BackupDialogInterface.Action, Unit> {
    /**
     * The receiver must be a BackupDialogViewModel, because any other object makes this cast throw
     * ClassCastException.
     */
    override fun invoke(action: BackupDialogInterface.Action) = (receiver as BackupDialogViewModel).onAction(action)
}
