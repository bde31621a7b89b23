/*
 * Wraps Room DAOs for virtual folders, their links to mails and the mails themselves, reached by a
 * VirtualFolder, an account id or an account uuid. Methods that take a VirtualFolder pass only its
 * folderId on. Sync code uses the repository to keep per-folder bookkeeping (etag, mailbox
 * revision, counts, refreshing flag, last sync, sync point) and to prune mails. Writes that must
 * land together go through runInTransaction, and long id lists are split into chunks of
 * MAX_SQL_PARAMETERS before they reach a DAO.
 */
package com.meltarix.portal.android.mail.mailsync.repo

import androidx.room.withTransaction
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.entities.MailIdStarred
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder.VirtualFolder
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter
import com.meltarix.portal.ui.maillist.viewmodel.attachmentStates
import com.meltarix.portal.ui.maillist.viewmodel.favoriteStates
import com.meltarix.portal.ui.maillist.viewmodel.unreadStates
import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

private const val REMOTE_VIRTUAL_FOLDER_UID_PREFIX = "v-"

/**
 * Chunk size for id lists handed to a single DAO call; for example, 2000 ids are sent as batches
 * of 950, 950 and 100.
 */
private const val MAX_SQL_PARAMETERS = 950

class VirtualFolderRepository(private val mailDatabase: Lazy<MailDatabase>) {

    /**
     * Each accessor calls get() on the dagger Lazy, so the database is only obtained on first use,
     * and the same instance is reused afterwards.
     */
    private fun dao() = mailDatabase.get().virtualFolderDao()

    private fun folderDao() = mailDatabase.get().folderDao()

    private fun mailDao() = mailDatabase.get().mailDao()

    private fun mailVirtualFolderXRefDao() = mailDatabase.get().mailVirtualFolderXRefDao()

    /**
     * DAO calls made inside body share one Room transaction, so they commit together or not at
     * all.
     */
    private suspend fun runInTransaction(body: suspend () -> Unit) = mailDatabase.get().withTransaction(body)

    suspend fun insertOrUpdateFolders(folders: List<VirtualFolderEntity>) {
        dao().insertOrUpdateList(folders)
    }

    /**
     * Updates only the folders already stored for the account, matched by remoteUid; incoming
     * folders with no stored match are dropped rather than inserted. Other fields come from the
     * incoming entity, while the row id, lastSynced, lastVisit, etag, mailbox revision and
     * syncPoint are kept from the stored row, so a folder list refresh does not reset sync
     * progress.
     */
    suspend fun updateFolders(accountUUid: String, folders: List<VirtualFolderEntity>) {
        val foldersInApp = dao().getVirtualFolders(accountUUid).associateBy { it.remoteUid }
        val updatedFolders = folders.mapNotNull {
            foldersInApp[it.remoteUid]?.let { folderInApp ->
                it.copy(
                    id = folderInApp.id,
                    lastSynced = folderInApp.lastSynced,
                    lastVisit = folderInApp.lastVisit,
                    etag = folderInApp.etag,
                    xTrinityMailBoxRevision = folderInApp.xTrinityMailBoxRevision,
                    syncPoint = folderInApp.syncPoint
                )
            }
        }
        dao().updateList(updatedFolders)
    }

    suspend fun deleteAllFoldersForAccount(uuid: String) {
        dao().deleteByAccountUuid(uuid)
    }

    /**
     * Looks the folder up by account id and the type's name and converts it to the domain
     * VirtualFolder; it returns null when no row matches.
     */
    suspend fun getVirtualFolder(accountId: Long, folderType: FolderType.VirtualFolder): VirtualFolder? =
        dao().getVirtualFolderFor(accountId, folderType.name)?.toVirtualFolder()

    suspend fun getVirtualFolder(accountId: Long, folderType: String): VirtualFolder? =
        dao().getVirtualFolderFor(accountId, folderType)?.toVirtualFolder()

    /**
     * Unlike the id-based overloads, this returns the raw entity: the first row the DAO returns
     * for the uuid and type, or null if there is none.
     */
    suspend fun getVirtualFolder(accountUuid: String, folderType: FolderType.VirtualFolder): VirtualFolderEntity? =
        dao().getVirtualFolderFor(accountUuid, folderType.name).firstOrNull()

    suspend fun getVirtualFolder(virtualFolder: VirtualFolder) =
        dao().getVirtualFolder(virtualFolder.folderId)

    /**
     * lastSynced defaults to the current time, evaluated on each call.
     */
    suspend fun updateFolderData(
        virtualFolder: VirtualFolder,
        totalCount: Int,
        eTag: String,
        xTrinityMailBoxRevision: String,
        lastSynced: Long = System.currentTimeMillis()
    ) {
        dao().updateFolderData(
            virtualFolder.folderId,
            totalCount,
            lastSynced,
            eTag,
            xTrinityMailBoxRevision
        )
    }

    /**
     * A null etag is stored as an empty string, and the same applies to a null revision below.
     */
    suspend fun updateFolderEtag(virtualFolder: VirtualFolder, eTag: String?) {
        dao().updateFolderEtag(virtualFolder.folderId, eTag.orEmpty())
    }

    suspend fun updateXTrinityMailBoxRevision(virtualFolder: VirtualFolder, xTrinityMailBoxRevision: String?) {
        dao().updateXTrinityMailBoxRevision(virtualFolder.folderId, xTrinityMailBoxRevision.orEmpty())
    }

    /**
     * Clears the refreshing flag and, when asked, stamps the last sync time in one transaction, so
     * the two writes land together.
     */
    suspend fun updateBaseFolderSyncState(
        virtualFolder: VirtualFolder,
        updateFolderLastSync: Boolean,
        lastSynced: Long = System.currentTimeMillis()
    ) {
        runInTransaction {
            dao().updateFolderIsRefreshing(virtualFolder.folderId, false)
            if (updateFolderLastSync) {
                dao().updateFolderLastSync(virtualFolder.folderId, lastSynced)
            }
        }
    }

    fun getVirtualFoldersFlow(accountUUid: String) = dao().getVirtualFoldersFlow(accountUUid)

    suspend fun getMailFolder(accountUuid: String, remoteFolderId: String) =
        folderDao().getByAccountAndRemoteUid(accountUuid, remoteFolderId)

    suspend fun getRemoteMailUuids(accountUuid: String) =
        mailDatabase.get().mailDao().getAllRemoteMailUuids(accountUuid)

    /**
     * A null count from the DAO becomes 0.
     */
    suspend fun getNumberOfSyncedMails(virtualFolder: VirtualFolder) =
        mailVirtualFolderXRefDao().getNumberOfSyncedMails(virtualFolder.folderId) ?: 0

    suspend fun updateFolderIsRefreshing(virtualFolder: VirtualFolder, isRefreshing: Boolean) {
        dao().updateFolderIsRefreshing(virtualFolder.folderId, isRefreshing)
    }

    /**
     * A false flag passes both true and false as allowed states, which leaves that filter open;
     * the default limit of Int.MAX_VALUE leaves the result unbounded.
     */
    fun getMailsSenders(
        virtualFolder: VirtualFolder,
        unreadOnly: Boolean = false,
        newOnly: Boolean = false,
        limit: Int = Int.MAX_VALUE
    ) = dao().getMailsSendersFlow(
        virtualFolder.folderId,
        unreadStates = if (unreadOnly) listOf(true) else listOf(true, false),
        newStates = if (newOnly) listOf(true) else listOf(true, false),
        limit = limit
    )

    /**
     * Ids of the new mails in the virtual folder, read once when the flow is collected.
     */
    fun getMessageIdsFlow(virtualFolderId: Long): Flow<List<Long>> =
        flow { emit(dao().getMailIds(virtualFolderId, newStates = listOf(true))) }

    /**
     * Returns a one-time snapshot: only the first emission of the DAO flow is taken, so later
     * database changes are not observed.
     */
    suspend fun getMails(
        virtualFolder: VirtualFolder,
        mailFilters: Set<MailFilter>
    ) = dao().getMailsFlow(
        virtualFolder.folderId,
        mailFilters.unreadStates(),
        mailFilters.attachmentStates(),
        mailFilters.favoriteStates()
    ).first()

    suspend fun getMostRecentMailTimeStampForFolder(accountId: Long, folder: VirtualFolder) =
        dao().getMostRecentMailTimeStampForFolder(accountId, folder.folderId)

    suspend fun updateFolderLastVisitDate(folder: VirtualFolder, lastVisit: Long) =
        dao().updateFolderLastVisitDate(folder.folderId, lastVisit)

    suspend fun getXrefsForMail(mailId: Long) =
        mailVirtualFolderXRefDao().getXrefsForMail(mailId)

    suspend fun updateFolderUnreadCount(virtualFolder: VirtualFolder, unreadCount: Int) {
        dao().updateFolderUnreadCount(virtualFolder.folderId, unreadCount)
    }

    suspend fun updateTotalMailCount(virtualFolder: VirtualFolder, totalMailCount: Int) {
        dao().updateTotalMailCount(virtualFolder.folderId, totalMailCount)
    }

    suspend fun deleteFolders(folderRemoteUids: List<String>) {
        dao().deleteByVirtualFolderId(folderRemoteUids)
    }

    suspend fun getVirtualFoldersForMail(mailId: Long) =
        mailVirtualFolderXRefDao().getVirtualFoldersForMail(mailId)

    // Virtual folders are stored under their remote id with a "v-" prefix
    suspend fun getVirtualFoldersFromVirtualRemoteIds(remoteIds: List<String>) =
        dao().getVirtualFolders(remoteIds.map { "v-" + it })

    /**
     * Returns the first folder linked to the mail, in the DAO's order, whose type is a
     * SmartFolder, or null when none is.
     */
    suspend fun getFirstSmartFolderForMail(mailId: Long): VirtualFolderEntity? {
        return mailVirtualFolderXRefDao().getVirtualFoldersForMail(mailId).firstOrNull {
            it.virtualFolderType is FolderType.SmartFolder
        }
    }

    /**
     * Collects the ids whose new state is true, hands them in batches to updateIsNewForMailsIn,
     * then sets the folder's new count to 0; for example, 1000 new mails give calls with 950 and
     * 50 ids.
     */
    suspend fun clearFolderNewMessagesCount(virtualFolder: VirtualFolder) {
        val mailsToUpdate = dao().getMailIds(virtualFolder.folderId, newStates = listOf(true))
        mailsToUpdate.chunked(MAX_SQL_PARAMETERS).forEach {
            mailVirtualFolderXRefDao().updateIsNewForMailsIn(it)
        }
        dao().updateFolderNewCount(virtualFolder.folderId, 0)
    }

    /**
     * Passes offset straight to the DAO and copies each row into a MailIdStarred holding only its
     * id and starred flag.
     */
    private suspend fun getRedundantMails(folder: VirtualFolder, offset: Int = 0) =
        dao().getRedundantMailIdsAndStarred(folder.folderId, offset).map {
            MailIdStarred(it.id, it.isStarred)
        }

    /**
     * Deletes in batches of MAX_SQL_PARAMETERS; an empty collection makes no DAO call.
     */
    suspend fun deleteMails(mailIds: Collection<Long>) {
        mailIds.chunked(MAX_SQL_PARAMETERS).forEach { mailDao().deleteByIds(it) }
    }

    /**
     * Uses maxMailsToKeepInSync as the offset and deletes every returned id, starred or not; the
     * extension taking a List<MailIdStarred> is the variant that skips starred mails.
     */
    suspend fun removeRemovableMessagesOutsideOfSyncInterval(
        virtualFolder: VirtualFolder,
        maxMailsToKeepInSync: Int
    ) {
        val removableMessages = getRedundantMails(virtualFolder, maxMailsToKeepInSync)
        if (removableMessages.isEmpty()) {
            return
        }
        // The batched deletes share one transaction, so either all batches are removed or none.
        runInTransaction {
            deleteMails(removableMessages.map { it.id })
        }
    }

    suspend fun removeXrefsFor(mailIds: List<Long>, virtualFolder: VirtualFolder) {
        mailVirtualFolderXRefDao().removeXrefsFor(mailIds, virtualFolder.folderId)
    }

    suspend fun getSyncPointDateInMillis(folder: VirtualFolder) =
        dao().getSyncPointDateMillis(folder.folderId)

    suspend fun setSyncPointDate(folder: VirtualFolder, syncPointInMillis: Long) {
        dao().setSyncPointForFolder(virtualFolderId = folder.folderId, syncPoint = syncPointInMillis)
    }

    suspend fun getVirtualFolders(accountUuid: String): List<VirtualFolderEntity> {
        return dao().getVirtualFolders(accountUuid)
    }
}
