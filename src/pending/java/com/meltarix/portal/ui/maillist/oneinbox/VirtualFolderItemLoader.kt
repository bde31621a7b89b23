/*
 * Builds one folder item from a single snapshot, passing the entity's newMessages flag to the
 * sender query as withUnreadMail.
 */
package com.meltarix.portal.ui.maillist.oneinbox

import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun loadVirtualFolderItem(
    repo: OneInboxMailListRepo,
    virtualFolder: VirtualFolderEntity,
    isOneInboxVisible: Boolean,
    accountId: Long,
): MailListVirtualFolderItem {
    val mailSendersPagingDataFlow = repo.virtualFolderRepository.getMailsSenders(
        virtualFolderEntity = virtualFolder.toVirtualFolder(),
        shouldTrackContent = true,
        shouldDBQuerySubjectOnly = true,
        withUnreadMail = virtualFolder.newMessages,
    )

    // first() suspends until the sender flow emits once, then cancels collection. It throws
    // NoSuchElementException if the flow completes without emitting.
    return mailSendersPagingDataFlow.map { senders ->
        repo.createMailListVirtualFolderItem(
            virtualFolder = virtualFolder,
            senders = senders,
            isOneInboxVisible = isOneInboxVisible,
            accountId = accountId,
        )
    }.first()
}
