/*
 * Decides, when a folder is chosen, whether the selected state's mail list should switch to the
 * folder captured at construction. folderSelectionAction wraps that check as a suspend lambda.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.OneInboxState
import com.meltarix.portal.model.Folder

internal class FolderInboxSelection(
    private val viewModel: NavigationDrawerViewModelImpl,
    private val outerFolder: Folder
) {
    suspend operator fun invoke(folder: Folder) = with(viewModel) {
        val oneInboxState = oneInboxRepository.userIdOneInboxStateMapFlow.value[selectedAccountId]
        // A missing state entry for selectedAccountId counts as the one-inbox feature being off.
        val isOneInboxFeatureEnabled = oneInboxState?.isOneInboxFeatureEnabled ?: false

        // The list switches to outerFolder, not to the passed folder, when the folder is invalid
        // or is an IMAP inbox with one inbox enabled. Any other folder leaves the selected state
        // unchanged.
        when {
            folder.isInvalidFolder() -> selectedStateRepository.updateMailList(outerFolder)
            folderManager.getFolderType(folder) is FolderType.ImapFolder.Inbox && isOneInboxFeatureEnabled ->
                selectedStateRepository.updateMailList(outerFolder)
            else -> { }
        }
    }
}

/**
 * Each call builds a new FolderInboxSelection bound to folderToSelect.
 */
internal fun folderSelectionAction(viewModel: NavigationDrawerViewModelImpl, folderToSelect: Folder): suspend (Folder) -> Unit {
    val selection = FolderInboxSelection(viewModel, folderToSelect)
    return { folder -> selection(folder) }
}
