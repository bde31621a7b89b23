/*
 * Wraps the view model as a plain function, so every dialog action goes straight to its onAction.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

internal class BackupDialogActionForwarder(
    private val viewModel: BackupDialogViewModel
) : (BackupDialogInterface.Action) -> Unit {

    override fun invoke(action: BackupDialogInterface.Action) {
        viewModel.onAction(action)
    }
}
