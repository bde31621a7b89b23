package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.model.Folder
import kotlinx.coroutines.CoroutineScope

/**
 * Applies a valid account + folder, refreshes the mail list and then hands the
 * applied account id and folder to [pushUserEvent].
 */
internal class MailListFragmentViewModelFixInvalidFolderOrAccountClosure2x1(
    private val viewModel: MailListFragmentViewModel,
    private val defaultAccountId: Long,
    private val validFolder: Folder,
    private val pushUserEvent: suspend (Long, Folder) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // List, tracking state and refresh all use the same account id and folder, so they stay
        // consistent with each other.
        viewModel.setList(defaultAccountId, validFolder)
        viewModel.setAccountAndFolderForTracking(defaultAccountId, validFolder)
        viewModel.refreshMailList()
        // Runs last, after the refresh has been triggered, so the user event reports the account
        // and folder that were actually applied.
        pushUserEvent(defaultAccountId, validFolder)
    }
}
