package com.meltarix.portal.mail.maillist.domain

import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.model.Folder
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.repository.SelectedStateRepository

/**
 * After One Inbox is switched on or off, selects the folder that now stands for the inbox of the
 * selected account: the general category with One Inbox, the classic inbox without it.
 */
class SelectCorrectFolderInDrawerUseCase(
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val mailListRepository: MailListRepository,
    private val selectedStateRepository: SelectedStateRepository,
    private val trackerHelper: Tracker,
) {

    /**
     * With [withReload] the inbox folder is always selected (the user chose the mode); otherwise
     * only when an inbox view (classic inbox or a category) is shown at the moment.
     */
    suspend operator fun invoke(currentOneInboxChecked: Boolean, withReload: Boolean) {
        val accountId = selectedStateRepository.selectedAccountIdFlow.value
        if (!withReload) {
            val current = selectedStateRepository.selectedFolderFlow.value as? Folder ?: return
            val currentType = mailListModuleAdapter.getFolderType(current)
            if (currentType != FolderType.ImapFolder.Inbox && currentType !is FolderType.SmartFolder) return
        }
        val folderType = if (currentOneInboxChecked) FolderType.SmartFolder.General else FolderType.ImapFolder.Inbox
        selectedStateRepository.updateMailList(mailListModuleAdapter.getFolderForType(folderType, accountId))
    }
}
