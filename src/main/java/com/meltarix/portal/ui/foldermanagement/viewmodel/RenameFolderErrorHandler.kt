/*
 * Suspending handler for a failed folder rename: it logs the error with the folder id and tells
 * the UI through the view model.
 */
package com.meltarix.portal.ui.foldermanagement.viewmodel

import com.meltarix.portal.mail.R
import timber.log.Timber

internal class RenameFolderErrorHandler(
    private val folderId: Long,
    private val model: FolderManagementViewModel
) : suspend (Exception) -> Unit {
    override suspend fun invoke(exception: Exception) {
        Timber.e(exception, "Renaming folder %s failed", folderId)
        // Sends an ErrorMessage carrying the rename-failed string resource to the model's error
        // event channel.
        model._errorMessageEvents.send(
            FolderManagementViewModel.ErrorMessage(R.string.renamefolder_action_failed)
        )
    }
}
