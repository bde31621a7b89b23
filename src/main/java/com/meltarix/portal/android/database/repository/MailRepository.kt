/*
 * Reads, updates and deletes stored mails for the rest of the app by forwarding each call to the
 * mail DAO of the Room mail database. Every call reaches the DAO through dao(), which asks the
 * Dagger Lazy for the database on each use. Reads return DAO entities or turn rows into Mail
 * through the private toMail at the end of the file, and writes go to single DAO calls. Only
 * removeRemovableMessagesOutsideOfSyncInterval wraps its delete in a transaction here. The notify
 * methods write nothing; they announce RoomMailProvider uris through the content resolver so
 * observers of those uris can reload.
 */
package com.meltarix.portal.android.database.repository

import android.content.Context
import android.net.Uri
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import com.meltarix.portal.android.database.orm.NotificationMail
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.RoomMailProvider
import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity
import com.meltarix.portal.android.database.room.entities.toMailEntity
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MessageType
import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Id of the list that carries the unified inbox's own ads, read along with the unified inbox
 * folders.
 */
private const val UNIFIED_INBOX_AD_FOLDER_ID = Long.MAX_VALUE - 2

/**
 * The stored mails, over the mail table of the mail database.
 */
class MailRepository(
    private val context: Context,
    private val mailDatabase: Lazy<MailDatabase>
) : BaseRepository(mailDatabase) {

    /**
     * Not stored in a field; Dagger's Lazy returns the same database instance on every get() after
     * the first, so each call costs only that lookup.
     */
    private fun dao() = mailDatabase.get().mailDao()

    /**
     * The notify methods build their uris from this authority, which RoomMailProvider derives from
     * the context.
     */
    private fun authority() = RoomMailProvider.getAuthority(context)

    /**
     * Null when no row has the id; otherwise the row is copied field by field through toMail.
     */
    suspend fun getMail(mailId: Long): Mail? = dao().getMail(mailId)?.toMail()

    /**
     * Wraps the suspending getMail(mailId) in runBlocking, so the calling thread waits until the
     * read completes.
     */
    @Deprecated("")
    fun getMailBlocking(mailId: Long): Mail? = runBlocking { getMail(mailId) }

    /**
     * Blocks the calling thread until the mail is read.
     */
    fun getMail(folder: Folder.ImapFolder, remoteMailUid: String): Mail? =
        runBlocking { dao().getMail(folder.folderId, remoteMailUid)?.toMail() }

    /**
     * Emits again each time the DAO flow does, mapping every row to Mail and passing null on when
     * the row is missing.
     */
    fun getMailFlow(mailId: Long): Flow<Mail?> = dao().getByIdFlow(mailId).map { it?.toMail() }

    suspend fun getMailsByFolderIdAndAccountUid(folder: Folder.ImapFolder, accountUuid: String): List<MailEntity> =
        dao().getMails(folder.folderId, accountUuid)

    /**
     * The DAO looks mails up by uid alone, so rows of other accounts are dropped here in memory;
     * with uids matching rows in accounts 1 and 2, passing accountId 1 keeps only the account-1
     * rows.
     */
    suspend fun getMailsByRemoteUuids(accountId: Long, remoteMailUids: List<String>): List<MailListEntity> =
        dao().getMailsByUuid(remoteMailUids).filter { it.accountId == accountId }.map { it.toMailListEntity() }

    suspend fun getMailsByIds(accountUuid: String?, mailIds: List<Long>): List<MailEntity> =
        dao().getMailsByIds(accountUuid, mailIds).map { it.toMailEntity() }

    suspend fun getInboxAdsByFolder(accountId: Long, folder: Folder.ImapFolder): List<MailEntity> =
        dao().getInboxAdsByFolderId(accountId, folder.folderId)

    /**
     * The mails of the folders that make up the unified inbox, newest first, unfiltered.
     */
    suspend fun getUnifiedInboxMails(): Flow<List<BasicMailListEntity>> {
        // The unified inbox folder types as stored values, matched below against the type of every
        // stored folder.
        val unifiedFolderTypes = FolderType.ImapFolder.unifiedInboxFolders.map { it.value }
        // Loads the folders of all accounts and keeps the ids whose type is a unified inbox type;
        // this set is fixed when the function runs, so a folder added later only appears in a flow
        // obtained by calling again.
        val folderIds = mailDatabase.get().folderDao().getAllFolders()
            .filter { unifiedFolderTypes.contains(it.type) }
            .map { it.id }
        // Passing both true and false to each of the three state filters lets every row match,
        // which is what leaves the result unfiltered.
        val bothStates = listOf(true, false)
        // With unified inbox folders 4 and 9 the id list becomes [4, 9, Long.MAX_VALUE - 2].
        return dao().getUnifiedInboxMailFlow(bothStates, bothStates, bothStates, folderIds + UNIFIED_INBOX_AD_FOLDER_ID)
    }

    /**
     * Picks the DAO query by folder kind; IMAP and virtual folders are both looked up by folderId
     * but through different queries.
     */
    suspend fun getAllMessagesWithPreviewToDownload(accountId: Long, folder: Folder): List<MailEntity> =
        when (folder) {
            is Folder.ImapFolder -> dao().getAllMessagesWithPreviewToDownload(accountId, folder.folderId)
            is Folder.VirtualFolder -> dao().getAllMessagesWithPreviewToDownloadForVirtualFolder(accountId, folder.folderId)
        }

    suspend fun getAllMessagesWithPreviewToDownload(accountUuid: String, mailUids: List<String>): List<MailEntity> =
        dao().getAllMessagesWithPreviewToDownload(accountUuid, mailUids)

    /**
     * Each row the DAO returns for the account and lastChecked is converted with
     * NotificationMail.fromNotificationMail.
     */
    suspend fun getNewMailsInSyncedFolder(accountId: Long, lastChecked: Long): List<NotificationMail> =
        dao().getNewMailsInSyncedFolder(accountId, lastChecked).map { NotificationMail.fromNotificationMail(it) }

    suspend fun getRemoteMailUids(folder: Folder.ImapFolder, accountId: Long): List<String> =
        dao().getMailUids(folder.folderId, accountId)

    suspend fun getRemoteMailUidsByIds(mailIds: List<Long>): List<String> = dao().getMailUidsByIds(mailIds)

    suspend fun getMailUuidsByMessageType(messageType: MessageType): List<String> =
        dao().getMailUuidsByMessageType(messageType.text)

    suspend fun getEmailMailIdsInFolderIncludingHidden(folderId: Long, accountId: Long): List<Long> =
        dao().getEmailMailIdsInFolderIncludingHidden(folderId, accountId)

    suspend fun getFolderTypesForMailIds(mailIds: Collection<Long>): List<Int> =
        dao().getFolderTypesForMailIds(mailIds.toList())

    suspend fun getUnreadCount(remoteMailUids: List<String>): Int = dao().getUnreadCount(remoteMailUids)

    suspend fun getNumberOfSyncedMails(accountUuid: String, folder: Folder.ImapFolder): Int =
        dao().getNumberOfSyncedMails(accountUuid, folder.folderId)

    /**
     * 0 when the folder holds no mail.
     */
    suspend fun getMostRecentMailTimeStampForFolder(folder: Folder.ImapFolder): Long =
        dao().getMostRecentMailTimeStampForFolder(folder.folderId) ?: 0L

    /**
     * True as soon as the DAO count for the account and folder is above zero.
     */
    suspend fun areInboxAdsHidden(accountUuid: String, folderId: Long): Boolean =
        dao().areInboxAdsHidden(accountUuid, folderId) > 0

    /**
     * Inserts or replaces every entity and returns the row ids the DAO reports for them.
     */
    suspend fun insertList(mails: List<MailEntity>): List<Long> = dao().insertOrReplaceList(mails)

    /**
     * Not suspending, so the DAO call runs on the caller's thread; the array becomes a list
     * because that is what the DAO takes.
     */
    fun moveMessages(accountUuid: String, remoteMailUids: Array<String>, destinationFolder: Folder.ImapFolder) {
        dao().moveMails(accountUuid, remoteMailUids.toList(), destinationFolder.folderId)
    }

    fun updateMailStarredState(accountUuid: String, remoteMailUids: Array<String>, isStarred: Boolean) {
        dao().updateMailStarredState(accountUuid, remoteMailUids.toList(), isStarred)
    }

    /**
     * Overload that addresses mails by local row id rather than by account and remote uid.
     */
    fun updateMailStarredState(mailIds: Collection<Long>, isStarred: Boolean) {
        dao().updateMailStarredState(mailIds.toList(), isStarred)
    }

    /**
     * Tells the observers of the mail table that stars changed; returns the uri it announced.
     */
    fun notifyMailStarredState(): Uri = notify(RoomMailProvider.getMailStarredUri(authority()))

    /**
     * Works like notifyMailStarredState but announces the extended view uri; each notify method
     * announces exactly one uri.
     */
    fun notifyMailStarredStateExtended(): Uri = notify(RoomMailProvider.getMailStarredExtendedViewUri(authority()))

    fun notifyUpdatesExtended(): Uri = notify(RoomMailProvider.getMailExtendedViewUri(authority()))

    /**
     * Passing null as the originating observer means no registered observer of the uri is skipped.
     */
    private fun notify(uri: Uri): Uri {
        context.contentResolver.notifyChange(uri, null)
        return uri
    }

    suspend fun updateMailAnsweredState(mailId: Long, isAnswered: Boolean) {
        dao().updateMailAnsweredState(mailId, isAnswered)
    }

    suspend fun updateMailForwardedState(mailId: Long, isForwarded: Boolean) {
        dao().updateMailForwardedState(mailId, isForwarded)
    }

    suspend fun updateMailUnread(mailIds: Collection<Long>, isUnread: Boolean) {
        dao().updateMailUnreadState(mailIds.toList(), isUnread)
    }

    /**
     * The collection becomes an array and isHidden stays an Int, matching the DAO parameters.
     */
    suspend fun setMessagesHidden(mailIds: Collection<Long>, isHidden: Int) {
        dao().updateMailsHiddenState(mailIds.toTypedArray(), isHidden)
    }

    /**
     * Not suspending; the update blocks the calling thread.
     */
    fun updateMailBodyState(mailId: Long, bodyDownloaded: Int) {
        dao().updateMailBodyState(mailId, bodyDownloaded)
    }

    fun updateMailHTMLBody(mailId: Long, localBodyUri: String, bodyDownloaded: Int, hasImages: Boolean) {
        dao().updateMailHTMLBodyState(mailId, localBodyUri, bodyDownloaded, hasImages)
    }

    /**
     * Marks whether the mail has attachments; a mail that is not stored is left alone.
     */
    fun updateAttachmentFlag(mailId: Long, hasAttachments: Boolean) {
        // Loads the whole row with a raw query so the flag can be set on a full entity, which
        // updateNonSuspend then writes back; both calls block the caller.
        val mail = dao().getList(SimpleSQLiteQuery("SELECT * FROM mail WHERE _id = ?", arrayOf<Any>(mailId)))
            .firstOrNull() ?: return
        mail.hasAttachments = hasAttachments
        dao().updateNonSuspend(mail)
    }

    suspend fun updatePreviewText(mailId: Long, textBody: String, preview: String, previewStatus: Int) {
        dao().updateMailPreview(mailId, textBody, preview, previewStatus)
    }

    suspend fun updateInboxAdAsRead(inboxAdUid: String) {
        dao().updateInboxAdReadState(inboxAdUid, false)
    }

    /**
     * Stores the search query against the stored mails among the given remote uids.
     */
    suspend fun rememberQueryForMails(accountId: Long, searchQuery: String, remoteMailUids: List<String>) {
        // Remote uids are first turned into the account's local mail ids, because the search DAO
        // takes local ids; the lookup and the insert run as two separate calls, not in one
        // transaction.
        val mailIds = dao().getMailIdsByRemoteUids(accountId, remoteMailUids)
        mailDatabase.get().mailSearchDao().rememberQueryForMails(searchQuery, mailIds)
    }

    suspend fun deleteMailsByIds(mailIds: Collection<Long>) {
        dao().deleteByIds(mailIds)
    }

    suspend fun deleteMailsByRemoteUids(remoteMailUids: Collection<String>) {
        dao().deleteByUids(remoteMailUids)
    }

    suspend fun deleteByUuid(remoteMailUids: Collection<String>) {
        dao().deleteByUids(remoteMailUids)
    }

    suspend fun deleteAllMailsInFolder(folder: Folder.ImapFolder) {
        dao().deleteAllMailsInFolder(folder.folderId)
    }

    /**
     * Returns the ids of the rows the DAO removed for the account.
     */
    suspend fun deleteMailsForAccountAndGetDeletedIds(accountUuid: String): List<Long> =
        dao().deleteMailsForAccountAndGetDeletedIds(accountUuid)

    suspend fun deleteAllInboxAds() {
        dao().deleteAllInboxAds()
    }

    /**
     * True when any inbox ad hidden by a swipe was removed.
     */
    suspend fun deleteAllSwipedInboxAdsForAccount(accountId: Long): Boolean =
        dao().deleteAllSwipedInboxAdsForAccount(accountId, "1", MessageType.EMAIL.text) > 0

    /**
     * Drops the unstarred mails beyond the newest maximumNumberOfMailsToKeepInSync of the folder.
     */
    suspend fun removeRemovableMessagesOutsideOfSyncInterval(
        accountUuid: String,
        folder: Folder.ImapFolder,
        maximumNumberOfMailsToKeepInSync: Int
    ) {
        // The DAO returns candidate ids together with their starred flag, and starred mails are
        // dropped here; if it returns 5 rows of which 2 are starred, 3 ids are deleted.
        val removableMailIds = dao()
            .getRedundantMailIdsAndStarred(accountUuid, folder.folderId, maximumNumberOfMailsToKeepInSync)
            .filterNot { it.isStarred }
            .map { it.id }
        // With nothing to delete, no transaction is opened.
        if (removableMailIds.isEmpty()) {
            return
        }
        // The delete runs in a Room transaction of the same database the DAO belongs to.
        mailDatabase.get().withTransaction {
            dao().deleteByIds(removableMailIds)
        }
    }
}

/**
 * Copies the row into the Mail model field by field: remoteMailUid becomes uid, bodyUri becomes
 * localBodyUri, and a null previewDownloaded becomes 0 for textBodyDownloaded.
 */
private fun MailEntity.toMail() = Mail(
    id = id,
    uid = remoteMailUid,
    folderId = folderId,
    accountId = accountId,
    isHidden = isHidden,
    subject = subject,
    sender = sender,
    from = from,
    replyTo = replyTo,
    to = to,
    cc = cc,
    bcc = bcc,
    date = date,
    internalDate = internalDate,
    priority = priority,
    dispositionNotificationExpected = dispositionNotificationExpected,
    localBodyUri = bodyUri,
    preview = preview,
    hasAttachments = hasAttachments,
    hasNonInlineAttachments = hasNonInlineAttachments,
    isUnread = isUnread,
    isForwarded = isForwarded,
    isAnswered = isAnswered,
    isStarred = isStarred,
    syncStatus = syncStatus,
    isVisible = isVisible,
    sealUri = sealUri,
    isTrusted = isTrusted,
    trustedLogoId = trustedLogoId,
    trustedCheckId = trustedCheckId,
    shouldShowPictures = shouldShowPictures,
    bodyDownloaded = bodyDownloaded,
    mailBodyUri = mailBodyUri,
    pgpType = pgpType,
    hasImages = hasImages,
    hasHtmlDisplayPart = hasHtmlDisplayPart,
    hasDisplayParts = hasDisplayParts,
    mailType = mailType,
    newsletterUnsubscribeUri = newsletterUnsubscribeUri,
    isOneClickNewsletterUnsubscription = isOneClickNewsletterUnsubscription,
    textBodyDownloaded = previewDownloaded ?: 0,
    brandAvatarUri = brandAvatarUri,
    contentTrusted = contentTrusted,
    groupIds = groupIds,
    mailSenderId = mailSenderId
)
