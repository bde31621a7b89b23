package com.meltarix.portal.queue

import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.core.restmail.sync.virtualfolder.VirtualFolderCountHelper
import com.meltarix.portal.database.MailProviderBatchOperation
import com.meltarix.portal.model.Folder
import javax.inject.Inject

/**
 * Works out how the total and unread counts of folders change when queued operations move mails between folders,
 * before the server has answered, and writes those changes.
 */
class FolderCountsUpdater @Inject constructor(
    private val folderRepository: FolderRepository,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val virtualFolderCountHelper: VirtualFolderCountHelper,
) {

    enum class FolderCountType {
        TOTAL,
        UNREAD,
    }

    /**
     * The count change of every folder touched when [mails] go from [fromFolder] to [toFolder]: -1 per mail for the
     * source folder and the virtual folders the mail is in there, +1 per mail for the destination and its virtual
     * folders.
     */
    suspend fun createFolderCountMap(fromFolder: MailFolder?, toFolder: MailFolder?, mails: List<Mail>): MutableMap<Folder, Int> {
        val folderMap = HashMap<Folder, Int>()
        for (mail in mails) {
            if (fromFolder != null) {
                val virtualFolders = virtualFolderCountHelper.getRelatedVirtualFoldersCombined(mail.id, fromFolder.type)
                updateFolderCountMap(folderMap, fromFolder.toImapFolder(), virtualFolders, -1)
            }
            if (toFolder != null) {
                val virtualFolders = virtualFolderCountHelper.getRelatedVirtualFoldersCombined(mail.id, toFolder.type)
                updateFolderCountMap(folderMap, toFolder.toImapFolder(), virtualFolders, 1)
            }
        }
        return folderMap
    }

    /**
     * Adds [change] to the entries of [imapFolder] and of each of [virtualFolders] in [folderMap].
     */
    fun updateFolderCountMap(
        folderMap: MutableMap<Folder, Int>,
        imapFolder: Folder.ImapFolder,
        virtualFolders: List<Folder.VirtualFolder>,
        change: Int,
    ) {
        folderMap[imapFolder] = (folderMap[imapFolder] ?: 0) + change
        for (virtualFolder in virtualFolders) {
            folderMap[virtualFolder] = (folderMap[virtualFolder] ?: 0) + change
        }
    }

    /**
     * Applies the changes of [folderMap] to the counts of type [folderCountType]: IMAP folders through [batchOperation]
     * (written on its commit), virtual folders at once. Counts never go below zero.
     */
    suspend fun addToBatchOperation(
        folderMap: Map<Folder, Int>,
        batchOperation: MailProviderBatchOperation,
        folderCountType: FolderCountType,
    ) {
        for ((folder, change) in folderMap) {
            if (change == 0) continue
            when (folder) {
                is Folder.ImapFolder -> {
                    val mailFolder = folderRepository.getMailFolder(folder) ?: continue
                    when (folderCountType) {
                        FolderCountType.TOTAL ->
                            batchOperation.updateMessageCount(folder.folderId, (mailFolder.messageCount + change).coerceAtLeast(0L).toInt())
                        FolderCountType.UNREAD ->
                            batchOperation.updateFolderUnreadCount(folder.folderId, (mailFolder.unreadCount + change).coerceAtLeast(0L))
                    }
                }
                is Folder.VirtualFolder -> {
                    val entity = virtualFolderRepository.getVirtualFolder(folder) ?: continue
                    when (folderCountType) {
                        FolderCountType.TOTAL ->
                            virtualFolderRepository.updateTotalMailCount(folder, (entity.totalMailCount + change).coerceAtLeast(0))
                        FolderCountType.UNREAD ->
                            virtualFolderRepository.updateFolderUnreadCount(folder, (entity.unreadCount + change).coerceAtLeast(0))
                    }
                }
            }
        }
    }
}
