/*
 * Suspend job that refreshes a folder. It first requests ads for the folder, optionally flags the
 * refresh as manual and shows loading indicators, then asks the module adapter to refresh the
 * folder.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import kotlinx.coroutines.CoroutineScope

internal class MailListFragmentViewModelRefreshFolderClosure3x1(
    private val viewModel: MailListFragmentViewModel,
    private val validAccountId: Long,
    private val validFolder: Folder,
    private val showRefreshIndicator: Boolean,
    private val mailList: MailList
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mailListModuleAdapter.retrieveInboxAdsForFolderTypeOnDemand(validAccountId, validFolder)
        if (showRefreshIndicator) {
            viewModel._isManualRefreshFlow.emit(true)
            viewModel._showLoadMoreMailsLoadingIndicator.emit(true)
            // The cast requires the mail list to be a Folder; otherwise it throws before the
            // adapter refresh runs.
            viewModel.mailListRepo.updateFolderIsRefreshing(mailList as Folder, true)
        }
        viewModel.mailListModuleAdapter.refreshFolder(validAccountId, validFolder)
    }
}
