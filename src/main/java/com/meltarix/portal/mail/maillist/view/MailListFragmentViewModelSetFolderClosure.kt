/*
 * Suspend job that switches the view model to a folder for an account: it resolves a usable
 * folder, saves it, rebuilds the flows, refreshes only when the folder really changed, and updates
 * the visit date. Any exception is logged as a warning and swallowed.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.model.Folder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

import timber.log.Timber

internal class MailListFragmentViewModelSetFolderClosure(
    private val folder: Folder,
    private val viewModel: MailListFragmentViewModel,
    private val accountId: Long,
    private val previouslySelectedFolder: MailListRepresentation?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A folderId above zero, or the unified inbox, is kept as is; for example, id 0 falls
            // back to the account's default folder.
            val validFolder = if (folder.folderId > 0 || folder == Folder.UnifiedInbox) {
                folder
            } else {
                viewModel.getDefaultFolder(accountId)
            }
            viewModel.savedStateHandle["MailListFragment.Folder"] = validFolder
            // If the scope was cancelled after the save, this throws, and the catch below logs it
            // like any other error.
            scope.ensureActive()
            viewModel.setupFlows(accountId, validFolder)
            // When the previous selection has the same id and virtual flag, the ad reset and the
            // refresh are both skipped.
            if (!(previouslySelectedFolder is FolderRepresentation &&
                  validFolder.folderId == previouslySelectedFolder.id &&
                  validFolder.isVirtual == previouslySelectedFolder.isVirtual
                )
            ) {
                viewModel._endlessAdsLoadedFlow.emit(emptyMap())
                viewModel.refreshFolder(accountId, validFolder)
            }
            viewModel.mailListModuleAdapter.updateLastVisitDateOfFolder(accountId, validFolder)
        } catch (exception: Exception) {
            Timber.w(exception, "couldn't load folder")
        }
    }
}
