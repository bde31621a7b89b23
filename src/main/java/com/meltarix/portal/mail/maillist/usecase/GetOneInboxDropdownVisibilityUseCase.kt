/*
 * Decides, from an account's current OneInbox state, whether the folder dropdown is shown. The
 * IMAP inbox depends on the smart inbox setup flag, any smart folder depends on OneInbox being on,
 * and every other folder type never shows it.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.OneInboxRepository

class GetOneInboxDropdownVisibilityUseCase(
    private val oneInboxRepository: OneInboxRepository,
) {
    operator fun invoke(
        folderType: FolderType,
        accountId: Long,
    ): Boolean {
        val isDropdownAvailable = hasOneInboxActive(accountId)
        return when (folderType) {
            is FolderType.ImapFolder.Inbox -> hasSmartInboxSetupFeatureActive(accountId)
            is FolderType.SmartFolder.General -> isDropdownAvailable
            is FolderType.SmartFolder -> isDropdownAvailable
            else -> false
        }
    }

    /**
     * An account missing from the state map counts as off.
     */
    fun hasOneInboxActive(accountId: Long): Boolean =
        oneInboxRepository.userIdOneInboxStateMapFlow.value[accountId]?.isOn ?: false

    private fun hasSmartInboxSetupFeatureActive(accountId: Long): Boolean =
        oneInboxRepository.userIdOneInboxStateMapFlow.value[accountId]?.isSmartInboxSetupFeatureEnabled ?: false
}
