/*
 * Switches the mail list to a folder. It picks a usable folder, stores it and the account in saved
 * state, and rebuilds the observed flows. Ads are cleared and a refresh runs only when the folder
 * really changed, and then the visit is recorded.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import timber.log.Timber

internal suspend fun MailListFragmentViewModel.setFolderWork(
    folderChangeScope: CoroutineScope,
    nextFolder: Folder,
    accountId: Long,
    previousFolder: MailListRepresentation?
) {
    try {
        // folders without a real id (except the unified inbox) fall back to the account's default folder
        val validFolder = if (nextFolder.folderId > 0L || nextFolder == Folder.UnifiedInbox) {
            nextFolder
        } else {
            getDefaultFolder(accountId)
        }

        savedStateHandle.set("MailListFragment.AccountId", accountId)
        savedStateHandle.set("MailListFragment.Folder", validFolder)
        // Throws CancellationException if the scope was cancelled; that is an Exception, so the
        // catch below logs it after saved state was written.
        folderChangeScope.ensureActive()

        setupFlows(accountId, validFolder)

        // Same id and virtual flag as a previous FolderRepresentation skips the refresh; null or
        // other previous lists always refresh.
        if (!(previousFolder is FolderRepresentation && validFolder.folderId == previousFolder.id && validFolder.isVirtual == previousFolder.isVirtual)) {
            _endlessAdsLoadedFlow.emit(mapOf())
            refreshFolder(accountId, validFolder)
        }

        // update last visit date of the folder
        mailListModuleAdapter.updateLastVisitDateOfFolder(accountId, validFolder)

    } catch (e: Exception) {
        Timber.w(e, "couldn't load folder")
    }
}
