/*
 * Starts an on-demand folder refresh: it fetches the folder's inbox ads, optionally raises the
 * manual-refresh and spinner flags, then asks the module adapter to refresh.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList

internal suspend fun MailListFragmentViewModel.refreshFolderWork(
    currentAccountId: Long,
    currentFolder: Folder,
    shouldShowIndicator: Boolean,
    folderToRefresh: MailList
) {
    retrieveInboxAdsForFolderTypeOnDemand(currentAccountId, currentFolder)
    // The flags are emitted before the adapter call, so observers can show indicators while it
    // runs.
    if (shouldShowIndicator) {
        _isManualRefreshFlow.emit(true)
        _showLoadMoreMailsLoadingIndicator.emit(true)
        // The cast throws unless folderToRefresh is a Folder.
        mailListRepo.updateFolderIsRefreshing(folderToRefresh as Folder, true)
    }
    mailListModuleAdapter.refreshFolder(currentAccountId, currentFolder)
}
