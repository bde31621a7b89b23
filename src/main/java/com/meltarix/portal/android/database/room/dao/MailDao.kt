/*
 * Room data access for the mail table and the views and full-text tables built on it. Suspend
 * methods run one-shot reads and writes, and methods that return Flow re-emit whenever Room sees a
 * change to the tables they read. insertOrUpdate combines the insert inherited from BaseDao with
 * getByUid and update, so a conflicting row is updated in place instead of duplicated. The public
 * full-text search methods pass the query text through FTSSanitizer, then call the inner MATCH
 * queries, and some map each row with toMailListEntity.
 */
package com.meltarix.portal.android.database.room.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailIdEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.MailNoVFTEntity
import com.meltarix.portal.android.database.room.entities.MailStarredEntity
import com.meltarix.portal.android.database.room.entities.NotificationMailView
import com.meltarix.portal.android.database.room.entities.toMailListEntity
import com.meltarix.portal.android.database.utils.FTSSanitizer
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.MessageType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Most methods match mails either by local row id or by the remote uid together with an account
 * key (accountUid text or accountId number), so callers must pick the overload that matches the
 * key they hold.
 */
@Suppress("TooManyFunctions")
@Dao
abstract class MailDao : BaseDao<MailEntity>() {

    // Falls back to updating the existing row when the insert is ignored because of a conflict
    @Transaction
    open suspend fun insertOrUpdate(obj: MailEntity): Long {
        // A return value of -1 is treated as "insert ignored because of a conflict". Any other
        // value is the new row id.
        when (val id = insert(obj)) {
            -1L -> {
                // Copies the stored row's id into obj, so the following update targets that row.
                // obj is changed in place, and the caller sees the new id.
                obj.id = getByUid(obj.remoteMailUid, obj.accountUid).id
                update(obj)
                Timber.d("insert error mail, was updated id: ${obj.id}")
            }
            else -> {
                // On a fresh insert, obj.id is left as passed and the row id is returned directly.
                Timber.d("inserted mail, id=$id")
                return id
            }
        }
        // Only reached on the conflict path. For example, insert returns -1 and the stored row has
        // id 17, so obj.id becomes 17, obj is updated and 17 is returned.
        return obj.id
    }

    /**
     * The return type is non-null, so use it only when a row with this uid and account is known to
     * exist, as on the conflict path above. getMailByRemoteId runs the same lookup with a nullable
     * result.
     */
    @Query("SELECT * FROM mail WHERE uid = :uid AND accountUid = :accountUid")
    abstract suspend fun getByUid(uid: String, accountUid: String): MailEntity

    @Query("SELECT * FROM mail WHERE uid = :remoteMailUid AND accountUid = :accountUuid")
    abstract suspend fun getMailByRemoteId(accountUuid: String, remoteMailUid: String): MailEntity?

    @Query("SELECT * FROM mail WHERE uid in (:remoteMailUids) AND accountUid = :accountUid")
    abstract suspend fun getMailsByRemoteUids(accountUid: String, remoteMailUids: List<String>): List<MailEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM mail WHERE id = :id")
    abstract suspend fun getById(id: Long): MailEntity?

    @Query("SELECT * FROM mail WHERE id = :id")
    abstract fun getByIdFlow(id: Long): Flow<MailEntity?>

    /**
     * Not limited to one account: rows with a matching uid in any account are removed.
     */
    @Query("DELETE FROM mail WHERE uid in (:remoteMailUids)")
    abstract suspend fun deleteByUids(remoteMailUids: Collection<String>)

    @Query("DELETE FROM mail WHERE id in (:mailIds)")
    abstract suspend fun deleteByIds(mailIds: Collection<Long>)

    /**
     * Matches on the real folderId column, not on the virtual folder mapping used by the folder
     * list flows.
     */
    @Query("SELECT * FROM mail WHERE folderId = :folderId AND accountUid = :accountUuid")
    abstract suspend fun getMails(folderId: Long, accountUuid: String): List<MailEntity>

    /**
     * A previewStatus of 0 selects mails whose preview has not been stored yet. After downloading,
     * updateMailPreview writes previewText, textBody and the new status, which takes the mail out
     * of these results.
     */
    @Query("SELECT * FROM mail WHERE accountId = :accountId AND folderId = :folderId AND previewStatus = 0")
    abstract suspend fun getAllMessagesWithPreviewToDownload(accountId: Long, folderId: Long): List<MailEntity>

    /**
     * Same pending-preview filter, limited to the given uids of one account. An empty uid list
     * gives no rows.
     */
    @Query(
        "SELECT * FROM mail " +
            "WHERE accountUid = :accountUuid AND uid in (:mailUuids) AND previewStatus = 0"
    )
    abstract suspend fun getAllMessagesWithPreviewToDownload(accountUuid: String, mailUuids: List<String>): List<MailEntity>

    /**
     * Goes through mail_folder_mapping, so mails are chosen by virtual folder membership rather
     * than by their folderId.
     */
    @Query(
        "SELECT mail.* FROM mail INNER JOIN mail_folder_mapping AS map ON map.mailId = mail.id " +
            "WHERE mail.accountId = :accountId AND map.virtualFolderId = :virtualFolderId AND " +
            "mail.previewStatus = 0"
    )
    abstract suspend fun getAllMessagesWithPreviewToDownloadForVirtualFolder(accountId: Long, virtualFolderId: Long): List<MailEntity>

    /**
     * If accountUuid is null, the comparison accountUid = NULL is never true in SQL, so the result
     * is empty.
     */
    @Query("SELECT * FROM mail WHERE id in (:mailsForVirtualFolder) AND accountUid = :accountUuid")
    abstract suspend fun getMailsByIds(accountUuid: String?, mailsForVirtualFolder: List<Long>): List<MailNoVFTEntity>

    /**
     * Searches every account. If the same uid exists in several accounts, Room returns the first
     * matching row.
     */
    @Query("SELECT * FROM mail WHERE uid = :remoteMailUid")
    abstract suspend fun getMail(remoteMailUid: String): MailEntity?

    @Query("SELECT * FROM mail WHERE id = :mailId")
    abstract suspend fun getMail(mailId: Long): MailEntity?

    @Query("SELECT * FROM mail WHERE folderId = :folderId AND uid = :remoteMailUid")
    abstract suspend fun getMail(folderId: Long, remoteMailUid: String): MailEntity?

    @Query("SELECT * FROM mail WHERE accountUid = :accountUid AND uid = :remoteMailUid")
    abstract suspend fun getMail(accountUid: String, remoteMailUid: String): MailEntity?

    @Query("UPDATE mail SET folderId = :folderId WHERE accountUid = :accountUuid AND uid in (:remoteMailUids)")
    abstract fun moveMails(accountUuid: String, remoteMailUids: Collection<String>, folderId: Long)

    /**
     * Not a suspend function, so the caller chooses the thread. All matching uids of the account
     * get the same starred value.
     */
    @Query("UPDATE mail SET isStarred = :isStarred WHERE accountUid = :accountUuid AND uid in (:remoteMailUids)")
    abstract fun updateMailStarredState(accountUuid: String, remoteMailUids: Collection<String>, isStarred: Boolean)

    @Query("SELECT id FROM mail WHERE accountUid = :accountUuid")
    abstract suspend fun getMailIdsByAccountUuid(accountUuid: String): List<Long>

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM mail WHERE accountUid = :accountUuid")
    abstract suspend fun deleteMailsByAccountUuid(accountUuid: String): Int

    // Collects the ids before deleting so callers can clean up data bound to them
    @Transaction
    open suspend fun deleteMailsForAccountAndGetDeletedIds(accountUuid: String): List<Long> {
        // The ids must be read before the delete, because afterwards no row is left to read them
        // from.
        val mailIds = getMailIdsByAccountUuid(accountUuid)
        // Both steps run in one transaction, so a mail inserted between the read and the delete
        // cannot be removed without appearing in the returned list.
        deleteMailsByAccountUuid(accountUuid)
        return mailIds
    }

    /**
     * Deletes only mails mapped to this virtual folder whose previewStatus is 1. Mails that are
     * still waiting for their preview stay in the table.
     */
    @Query("DELETE FROM mail WHERE id in (select mail.id FROM mail, mail_folder_mapping AS map WHERE map.virtualFolderId = :folderId AND map.mailId = mail.id AND mail.previewStatus = 1)")
    abstract suspend fun deleteAllMailsInFolder(folderId: Long)

    /**
     * DISTINCT keeps each uid once, even if several rows share it.
     */
    @Query("SELECT distinct(uid) FROM mail WHERE accountUid = :accountUuid")
    abstract suspend fun getAllRemoteMailUuids(accountUuid: String): List<String>

    @Query("SELECT DISTINCT(mail.uid) FROM mail WHERE mail.messageType = :mailType AND accountUid = :accountUuid")
    abstract suspend fun getAllRemoteMailUuids(accountUuid: String, mailType: String): List<String>

    @Query("SELECT uid FROM mail WHERE messageType = :messageType")
    abstract suspend fun getMailUuidsByMessageType(messageType: String): List<String>

    /**
     * Filters by the numeric accountId, unlike getMails, which uses accountUid.
     */
    @Query("SELECT uid FROM mail WHERE folderId = :folderId AND accountId = :accountId")
    abstract suspend fun getMailUids(folderId: Long, accountId: Long): List<String>

    @Query("SELECT uid FROM mail WHERE id IN (:ids)")
    abstract suspend fun getMailUidsByIds(ids: List<Long>): List<String>

    /**
     * Matches the value against either the uid or the numeric id. SQLite applies the id column's
     * integer affinity to the text, so "17" also matches the row with id 17.
     */
    @Query("UPDATE mail SET read = :isUnread WHERE uid = :inboxAdUid OR id = :inboxAdUid")
    abstract suspend fun updateInboxAdReadState(inboxAdUid: String, isUnread: Boolean)

    @Query("UPDATE mail SET read = :isUnread WHERE id IN (:mailIds)")
    abstract suspend fun updateMailUnreadState(mailIds: List<Long>, isUnread: Boolean)

    /**
     * Reads only id, read and uid into MailIdEntity, which is enough to compare local rows with
     * the server's list of a folder.
     */
    @Query("SELECT mail.id, mail.read, mail.uid FROM mail WHERE folderId = :folderId AND accountUid = :accountUuid")
    abstract suspend fun getSyncedMailIds(accountUuid: String, folderId: Long): List<MailIdEntity>

    @Query("SELECT COUNT(id) FROM mail WHERE accountUid = :accountUuid AND folderId = :folderId")
    abstract suspend fun getNumberOfSyncedMails(accountUuid: String, folderId: Long): Int

    /**
     * The join with mail_folder_mapping can return a mail once for each mapping row, and DISTINCT
     * removes those repeats. Hidden mails are excluded, and the newest dateInMillis comes first.
     */
    @Transaction
    @Query(
        "SELECT DISTINCT mail.id, mail.messageType, mail.uid, mail.subject, mail.previewText, mail.localBodyUri, " +
            "mail.dateInMillis, mail.senders, mail.recipients, mail.read, mail.hasAttachment, mail.answered, " +
            "mail.forwarded, mail.accountUid, mail.folderId, mail.isStarred, mail.isHidden FROM mail INNER JOIN mail_folder_mapping AS map ON " +
            "map.mailId = mail.id WHERE (:isUnread LIKE read OR :isUnread IS NULL) AND (:hasAttachments LIKE hasAttachment OR :hasAttachments IS NULL) " +
            "AND (:isStarred LIKE isStarred OR :isStarred IS NULL) AND map.virtualFolderId = :folderId " +
            "AND mail.isHidden = 0 ORDER BY mail.dateInMillis DESC"
    )
    /**
     * In the SQL, each filter is paired with an IS NULL alternative, so a filter bound to NULL
     * leaves its column unrestricted.
     */
    abstract fun getVisibleMailsByFolderIdFlow(
        folderId: Long,
        isUnread: List<Boolean>,
        hasAttachments: List<Boolean>,
        isStarred: List<Boolean>
    ): Flow<List<MailListEntity>>

    /**
     * No folder join here, so this covers every folder of the account. Rows with dateInMillis 0
     * are left out, as are hidden mails.
     */
    @Transaction
    @Query(
        "SELECT DISTINCT mail.id, mail.messageType, mail.uid, mail.read, mail.hasAttachment, mail.isStarred, mail.dateInMillis FROM mail WHERE " +
            "(:isUnread LIKE read OR :isUnread IS NULL) AND (:hasAttachments LIKE hasAttachment OR :hasAttachments IS NULL) AND (:isStarred LIKE isStarred OR :isStarred IS NULL) " +
            "AND mail.accountId = :accountId AND mail.dateInMillis IS NOT 0 AND mail.isHidden = 0 ORDER BY mail.dateInMillis DESC"
    )
    abstract fun getFavoritesFolderMailFlow(
        accountId: Long,
        isUnread: List<Boolean>,
        hasAttachments: List<Boolean>,
        isStarred: List<Boolean>
    ): Flow<List<BasicMailListEntity>>

    @Transaction
    @Query(
        "SELECT mail.id, mail.messageType, mail.uid, mail.read, mail.hasAttachment, mail.isStarred, mail.dateInMillis FROM mail WHERE " +
            "(:isUnread LIKE read OR :isUnread IS NULL) AND (:hasAttachments LIKE hasAttachment OR :hasAttachments IS NULL) AND (:isStarred LIKE isStarred OR :isStarred IS NULL) " +
            "AND mail.folderId IN (:folderIds) AND mail.dateInMillis IS NOT 0 AND mail.isHidden = 0 ORDER BY mail.dateInMillis DESC"
    )
    /**
     * One row per mail without DISTINCT, because no join can repeat a row. An empty folderIds list
     * matches nothing.
     */
    abstract fun getUnifiedInboxMailFlow(
        isUnread: List<Boolean>,
        hasAttachments: List<Boolean>,
        isStarred: List<Boolean>,
        folderIds: List<Long>,
    ): Flow<List<BasicMailListEntity>>

    /**
     * Uses a strict greater-than: with lastChecked 1000, a mail at 1000 is skipped and one at 1001
     * is returned. Results are oldest first.
     */
    @Query("SELECT * FROM NotificationMailView WHERE accountId = :accountId AND dateInMillis > :lastChecked ORDER BY dateInMillis ASC")
    abstract suspend fun getNewMailsInSyncedFolder(accountId: Long, lastChecked: Long): List<NotificationMailView>

    /**
     * Hidden mails are excluded, and no ORDER BY is given, so the order of the list is not fixed.
     */
    @Transaction
    @Query("SELECT DISTINCT mail.id, mail.messageType, mail.uid, mail.subject, mail.previewText, mail.localBodyUri, " +
        "mail.dateInMillis, mail.senders, mail.recipients, mail.read, mail.hasAttachment, mail.answered, " +
        "mail.forwarded, mail.accountUid, mail.folderId, mail.isStarred, mail.isHidden FROM mail WHERE uid IN (:remoteMailUids) AND isHidden = 0")
    abstract fun getVisibleMailsFlowByRemoteMailUids(remoteMailUids: List<String>): Flow<List<BasicMailListEntity>>

    /**
     * One-shot read that includes hidden mails, unlike the flow above.
     */
    @Transaction
    @Query("SELECT mail.id, mail.messageType, mail.uid, mail.read, mail.hasAttachment, mail.isStarred, mail.dateInMillis FROM mail WHERE uid IN (:remoteMailUids)")
    abstract suspend fun getMailsByUuid(remoteMailUids: List<String>): List<BasicMailListEntity>

    /**
     * The caller builds the SQL. observedEntities registers the mail table for Room's change
     * tracking, and the caller must close the returned Cursor.
     */
    @RawQuery(observedEntities = [MailEntity::class])
    abstract fun getMailCursor(sqLiteQuery: SupportSQLiteQuery): Cursor

    /**
     * The default limit of Int.MAX_VALUE returns all matching ads. A null folderId never matches,
     * so it gives an empty list.
     */
    @Query("SELECT * FROM mail WHERE folderId = :folderId AND messageType = 'INBOXAD' ORDER BY dateInMillis DESC " +
        "LIMIT :limit")
    abstract suspend fun getInboxAdsInImapFolder(folderId: Long?, limit: Int = Int.MAX_VALUE): List<MailEntity>

    @Query("SELECT * FROM mail WHERE accountId = :accountId AND folderId = :folderId AND messageType = 'INBOXAD'")
    abstract suspend fun getInboxAdsByFolderId(accountId: Long, folderId: Long): List<MailEntity>

    /**
     * Returns one entry per matched row, without removing duplicates.
     */
    @Query("SELECT folderType FROM mail WHERE id IN (:mailIds)")
    abstract suspend fun getFolderTypesForMailIds(mailIds: List<Long>): List<Int>

    /**
     * Writes the preview text, body text and status together in one statement, so a row never has
     * the new status without its text.
     */
    @Suppress("LongParameterList")
    @Query("UPDATE mail SET previewText = :preview, previewStatus = :previewStatus, textBody = :textBody WHERE id = :mailId")
    abstract suspend fun updateMailPreview(mailId: Long, textBody: String, preview: String, previewStatus: Int)

    /**
     * Counts rows whose read column is 0 among the given uids. DISTINCT id counts each row only
     * once.
     */
    @Query("SELECT COUNT(DISTINCT id) FROM mail WHERE mail.uid IN (:remoteUids) AND mail.read = 0")
    abstract suspend fun getUnreadCount(remoteUids: List<String>): Int

    @Query("SELECT id FROM mail WHERE folderId = :folderId AND accountId = :accountId AND messageType = 0")
    abstract suspend fun getEmailMailIdsInFolderIncludingHidden(folderId: Long, accountId: Long): List<Long>

    /**
     * Emits the ids of every account again after each change to the mail table.
     */
    @Query("SELECT id FROM mail")
    abstract fun getMailIdsFlow(): Flow<List<Long>>

    @Query("SELECT DISTINCT folderId FROM mail WHERE account_id = :accountId")
    abstract suspend fun getFolderIdsByAccountId(accountId: Long): List<Long>

    /**
     * IGNORE keeps a row that already has this id; the call then returns -1 and writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertPreventReplace(obj: MailEntity): Long

    /**
     * Returns ids only for uids that exist in this account. Missing uids are skipped silently.
     */
    @Query("SELECT id FROM mail WHERE uid IN (:remoteMailUids) AND accountId = :accountId")
    abstract suspend fun getMailIdsByRemoteUids(accountId: Long, remoteMailUids: List<String>): List<Long>

    /**
     * Sets the body location, the download state and the web image flag in one statement.
     */
    @Query("UPDATE mail SET localBodyUri = :localBodyUri, bodyDownloaded = :bodyDownloaded, " +
        "hasWebImages = :hasImages WHERE id = :mailId")
    abstract fun updateMailHTMLBodyState(mailId: Long, localBodyUri: String, bodyDownloaded: Int, hasImages: Boolean)

    /**
     * Only changes the state while no body location is stored, so a row that already has
     * localBodyUri keeps its state.
     */
    @Query("UPDATE mail SET bodyDownloaded = :bodyDownloaded WHERE id = :mailId AND (localBodyUri IS NULL OR localBodyUri = '')")
    abstract fun updateMailBodyState(mailId: Long, bodyDownloaded: Int)

    @Query("UPDATE mail SET isStarred = :isStarred WHERE id IN (:mailIds)")
    abstract fun updateMailStarredState(mailIds: List<Long>, isStarred: Boolean)

    @Query("UPDATE mail SET answered = :state WHERE id = :mailId")
    abstract suspend fun updateMailAnsweredState(mailId: Long, state: Boolean)

    @Query("UPDATE mail SET forwarded = :state WHERE id = :mailId")
    abstract suspend fun updateMailForwardedState(mailId: Long, state: Boolean)

    /**
     * Returns null when the folder has no mails.
     */
    @Query("SELECT mail.dateInMillis FROM mail WHERE folderId = :folderId ORDER BY dateInMillis DESC LIMIT 1")
    abstract suspend fun getMostRecentMailTimeStampForFolder(folderId: Long): Long?

    fun getFullTextSearchFlow(
        searchQuery: String,
        accountId: Long,
        typeEmail: String = MessageType.EMAIL.text
    ): Flow<List<MailListEntity>> =
        innerGetFullTextSearchFlow(FTSSanitizer.sanitizeForFTS(searchQuery), accountId, typeEmail)
            .map { mails -> mails.map { it.toMailListEntity() } }

    /**
     * Same as the overload above but without an account filter, so all accounts are searched.
     */
    fun getFullTextSearchFlow(
        searchQuery: String,
        typeEmail: String = MessageType.EMAIL.text
    ): Flow<List<MailListEntity>> =
        innerGetFullTextSearchFlow(FTSSanitizer.sanitizeForFTS(searchQuery), typeEmail)
            .map { mails -> mails.map { it.toMailListEntity() } }

    /**
     * Full-text search limited to the given folders and mail ids; the search text goes through
     * FTSSanitizer like the searches above.
     */
    fun getVisibleMailsFlowForFullTextSearch(
        searchQuery: String,
        folderIds: List<Long>,
        mailIds: List<Long>,
        typeEmail: String = MessageType.EMAIL.text
    ): Flow<List<BasicMailListEntity>> =
        innerGetVisibleMailsFlowForFullTextSearch(FTSSanitizer.sanitizeForFTS(searchQuery), folderIds, mailIds, typeEmail)

    /**
     * Joins the mail view with the mailSearch FTS table by rowid. Columns 0, 1 and 8 of the match
     * are returned as snippets, with hits wrapped in ftsHighlight tags. A mail must appear in both
     * folderIds and mailIds, so an empty list on either side gives no rows. Four folderType values
     * are excluded, the newest internalDate comes first, and at most 100 rows are returned.
     */
    @Transaction
    @Query("SELECT mail_extended_view._id, mail_extended_view.remote_mail_uid, mail_extended_view.folderId, " +
            "mail_extended_view.folderPath, mail_extended_view.folderType, mail_extended_view.account_id, mail_extended_view.account_uid, " +
            "snippet(mailSearch, '<ftsHighlight>', '</ftsHighlight>', '...', 0) as subject, " +
            "snippet(mailSearch, '<ftsHighlight>', '</ftsHighlight>', '...', 1) as sender, " +
            "mail_extended_view.email_from, mail_extended_view.replyTo, mail_extended_view.email_to, mail_extended_view.cc, " +
            "mail_extended_view.bcc, mail_extended_view.date, mail_extended_view.internalDate, mail_extended_view.priority, " +
            "mail_extended_view.dispositionNotificationExpected, mail_extended_view.body, " +
            "snippet(mailSearch, '<ftsHighlight>', '</ftsHighlight>', '...', 8) as preview, " +
            "mail_extended_view.hasAttachments, mail_extended_view.hasNonInlineAttachments, mail_extended_view.isUnread, " +
            "mail_extended_view.isForwarded, mail_extended_view.isAnswered, mail_extended_view.isStarred, mail_extended_view.syncStatus, " +
            "mail_extended_view.isSynced, mail_extended_view.isVisible, mail_extended_view.isHidden, mail_extended_view.sealUri, " +
            "mail_extended_view.trusted, mail_extended_view.trustedLogoId, mail_extended_view.trustedCheckId, " +
            "mail_extended_view.shouldShowPictures, mail_extended_view.bodyDownloaded, mail_extended_view.preview_downloaded, " +
            "mail_extended_view.mailBodyURI, mail_extended_view.pgpType, mail_extended_view.hasImages, " +
            "mail_extended_view.hasHtmlDisplayPart, mail_extended_view.hasDisplayParts, mail_extended_view.mailType, " +
            "mail_extended_view.isOneClickNewsletterUnsubscription, mail_extended_view.newsletterUnsubscribeUri, " +
            "mail_extended_view.isNew, mail_extended_view.brandAvatarUri FROM mail_extended_view " +
            "INNER JOIN mailSearch ON mailSearch.rowid = _id WHERE mailSearch MATCH :searchQuery " +
            "AND mail_extended_view.folderId IN (:folderIds) AND mail_extended_view._id IN (:mailIds) " +
            "AND isHidden = 0 AND folderType != 3 AND folderType != 5 AND folderType != 1 AND folderType != 4 " +
            "AND mailType = :typeEmail ORDER BY internalDate DESC LIMIT 100")
    /**
     * Called by getVisibleMailsFlowForFullTextSearch after sanitizing. The rows are returned
     * without toMailListEntity mapping.
     */
    abstract fun innerGetVisibleMailsFlowForFullTextSearch(
        searchQuery: String,
        folderIds: List<Long>,
        mailIds: List<Long>,
        typeEmail: String = MessageType.EMAIL.text
    ): Flow<List<BasicMailListEntity>>

    /**
     * Joins mail_fts.aid with mail.id. There is no ORDER BY and no LIMIT, so every match comes
     * back in no fixed order.
     */
    @Transaction
    @Query("SELECT DISTINCT mail.id, mail.messageType, mail.uid, mail.subject, mail.previewText, mail.localBodyUri, " +
            "mail.dateInMillis, mail.senders, mail.recipients, mail.read, mail.hasAttachment, mail.answered, " +
            "mail.forwarded, mail.accountUid, mail.folderId, mail.isStarred, mail.isHidden FROM mail_fts INNER JOIN mail ON " +
            "mail_fts.aid = mail.id WHERE mail_fts MATCH :searchQuery AND mail.isHidden = 0 AND mail.accountId = :accountId " +
            "AND mail.messageType = :typeEmail")
    /**
     * getFullTextSearchFlow sanitizes the query before calling this. A direct caller passes the
     * text to MATCH unchanged.
     */
    abstract fun innerGetFullTextSearchFlow(
        searchQuery: String,
        accountId: Long,
        typeEmail: String = MessageType.EMAIL.text
    ): Flow<List<BasicMailListEntity>>

    /**
     * Searches all accounts, with the same sanitizing path through the account-free
     * getFullTextSearchFlow.
     */
    @Transaction
    @Query("SELECT DISTINCT mail.id, mail.messageType, mail.uid, mail.subject, mail.previewText, mail.localBodyUri, " +
            "mail.dateInMillis, mail.senders, mail.recipients, mail.read, mail.hasAttachment, mail.answered, " +
            "mail.forwarded, mail.accountUid, mail.folderId, mail.isStarred, mail.isHidden FROM mail_fts INNER JOIN mail ON " +
            "mail_fts.aid = mail.id WHERE mail_fts MATCH :searchQuery AND mail.isHidden = 0 AND mail.messageType = :typeEmail")
    abstract fun innerGetFullTextSearchFlow(
        searchQuery: String,
        typeEmail: String = MessageType.EMAIL.text
    ): Flow<List<BasicMailListEntity>>

    /**
     * At most 20 rows. With no ORDER BY, which 20 are returned is not fixed.
     */
    @Transaction
    @Query("SELECT DISTINCT mail.id, mail.messageType, mail.uid, mail.subject, mail.previewText, mail.localBodyUri, " +
            "mail.dateInMillis, mail.senders, mail.recipients, mail.read, mail.hasAttachment, mail.answered, " +
            "mail.forwarded, mail.accountUid, mail.folderId, mail.isStarred, mail.isHidden FROM mail_fts INNER JOIN mail ON " +
            "mail_fts.aid = mail.id WHERE mail_fts MATCH :searchQuery AND mail.isHidden = 0  AND mail.accountId = :accountId " +
            "AND mail.messageType = :typeEmail LIMIT 20")
    /**
     * The search text goes to MATCH as given, because this method does not call FTSSanitizer.
     */
    abstract fun getVisibleMailsFlowForSearchQuery(
        accountId: Long,
        searchQuery: String,
        typeEmail: String = MessageType.EMAIL.text
    ): Flow<List<BasicMailListEntity>>

    @Transaction
    @Query("SELECT DISTINCT mail.id, mail.messageType, mail.uid, mail.subject, mail.previewText, mail.localBodyUri, " +
            "mail.dateInMillis, mail.senders, mail.recipients, mail.read, mail.hasAttachment, mail.answered, " +
            "mail.forwarded, mail.accountUid, mail.folderId, mail.isStarred, mail.isHidden FROM mail_fts INNER JOIN mail ON " +
            "mail_fts.aid = mail.id WHERE mail_fts MATCH :searchQuery AND mail.isHidden = 0 AND mail.messageType = :typeEmail LIMIT 20")
    /**
     * Account-free version of the 20-row search above.
     */
    abstract fun getVisibleMailsFlowForSearchQuery(
        searchQuery: String,
        typeEmail: String = MessageType.EMAIL.text
    ): Flow<List<BasicMailListEntity>>

    /**
     * isHidden is written as an Int. An empty array updates no rows.
     */
    @Query("UPDATE mail SET isHidden = :isHidden WHERE id IN (:mailIds)")
    abstract suspend fun updateMailsHiddenState(mailIds: Array<Long>, isHidden: Int)

    /**
     * Hides rather than removes: only visible INBOXAD rows are changed, and the rows stay in the
     * table.
     */
    @Query("UPDATE mail SET isHidden = 1 WHERE isHidden = 0 AND messageType = 'INBOXAD'")
    abstract suspend fun deleteAllInboxAds()

    /**
     * Deletes the account's rows whose isHidden equals hiddenValue and whose messageType differs
     * from mailType. Returns the number of rows deleted.
     */
    @Suppress("LongParameterList")
    @Query("DELETE FROM mail WHERE accountId = :accountId AND isHidden = :hiddenValue AND messageType != :mailType")
    abstract suspend fun deleteAllSwipedInboxAdsForAccount(accountId: Long, hiddenValue: String, mailType: String): Int

    /**
     * Counts the same kind of rows within one folder. With the defaults, it counts rows with
     * isHidden "1" that are not plain email, so any result above 0 means at least one is hidden.
     */
    @Suppress("LongParameterList")
    @Query("SELECT COUNT(*) FROM mail WHERE accountUid = :accountUuid AND folderId = :folderId AND isHidden = :hiddenValue AND messageType != :mailType")
    abstract suspend fun areInboxAdsHidden(
        accountUuid: String,
        folderId: Long,
        hiddenValue: String = "1",
        mailType: String = MessageType.EMAIL.text
    ): Int

    /**
     * BETWEEN includes both ends: with oldestDate 1000 and newestDate 2000, mails at exactly 1000
     * and 2000 are returned. Results are newest first.
     */
    @Query("SELECT * FROM mail WHERE messageType = :ordersType AND dateInMillis BETWEEN :oldestDate AND :newestDate AND :accountId = accountId ORDER BY dateInMillis DESC")
    abstract suspend fun getShoppingMailsInTimeInterval(
        accountId: Long,
        oldestDate: Long,
        newestDate: Long,
        ordersType: String = FolderType.SmartFolder.Orders.name,
    ): List<MailEntity>

    /**
     * Re-emits the ids of the account's order mails after each change to the mail table.
     */
    @Query("SELECT id FROM mail WHERE accountUid = :accountUid AND messageType = :ordersType")
    abstract fun getShoppingMailUpdates(
        accountUid: String,
        ordersType: String = FolderType.SmartFolder.Orders.name
    ): Flow<List<Long>>

    /**
     * By default, counts mails in the unified inbox folder types, using the value of each folder
     * type.
     */
    @Suppress( "LongParameterList")
    @Query("SELECT COUNT(DISTINCT id) FROM mail WHERE folderType IN (:folderTypes)")
    abstract suspend fun getTotalMailCount(folderTypes: List<Int> = FolderType.ImapFolder.unifiedInboxFolders.map { it.value }): Int

    /**
     * Returns one page of 10 rows, newest first. For example, an offset of 20 returns the 21st to
     * 30th newest mails of the folder.
     */
    @Query("SELECT id, isStarred FROM mail WHERE accountUid = :accountUuid AND folderId = :folderId " +
            "ORDER BY dateInMillis DESC LIMIT 10 OFFSET :offset")
    abstract suspend fun getRedundantMailIdsAndStarred(accountUuid: String, folderId: Long, offset: Int): List<MailStarredEntity>

    /**
     * Returns uids of unstarred mails in the folder that are not in mailUris, for all accounts. An
     * empty mailUris list excludes nothing, so every unstarred uid is returned.
     */
    @Query("SELECT DISTINCT uid FROM mail WHERE folderId = :folderId AND isStarred IS 0 AND uid NOT IN (:mailUris)")
    abstract suspend fun getSpecificDistinctRemoteMailUids(folderId: Long, mailUris: List<String>): List<String>

}
