/*
 * Resolves the folder an intent asked for, mapping a One Inbox folder to a general one or falling
 * back to the account default, then stores and selects it.
 */
package com.meltarix.portal.ui.main

import com.meltarix.portal.mail.maillist.data.FolderToOpen
import com.meltarix.portal.model.Folder

internal suspend fun MainFragment.handleIntentFolder(
    folderToOpen: Folder?,
    accountId: Long,
) {
    val resolvedFolder = (folderToOpen?.let { viewModel.mapToGeneralFolderIfOneInbox(accountId, it) })
        ?: viewModel.getDefaultFolderForAccount(accountId)
    val folderType = viewModel.getFolderType(resolvedFolder)

    folderToOpenFromIntent = FolderToOpen(accountId, resolvedFolder, folderType)
    viewModel.updateSelectedAccountAndFolder(accountId, resolvedFolder)
}
