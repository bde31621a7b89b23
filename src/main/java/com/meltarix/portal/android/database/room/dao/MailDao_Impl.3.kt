package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import kotlinx.coroutines.flow.Flow

/**
 * Both query helpers open a prepared statement per call and close it through use, so no statement
 * outlives the connection lent to them.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "MagicNumber", "LongMethod")
class MailDao_Impl(
    private val src: RoomDatabase,
) : MailDao() {
    /**
     * One converter instance is shared by every row read in this DAO; it turns the stored groupIds
     * text into a list.
     */
    private val stringListConverter: StringListConverter = StringListConverter()
    private val db: RoomDatabase = src

    /**
     * Reads at most one mail row with the single argument bound as parameter 1. It returns null
     * when the query yields no row, and ignores any rows after the first.
     */
    private fun queryMailById(
        sql: String,
        id: Long,
        conn: SQLiteConnection
    ): MailEntity? {
        return conn.prepare(sql).use { statement ->
            statement.bindLong(1, id)
            // Column indexes are looked up by name, not position, so the SELECT may list columns
            // in any order. A missing column throws here, before any row is read.
            val _cursorIndexOfTextBody: Int = getColumnIndexOrThrow(statement, "textbody")
            val _cursorIndexOfRemoteMailUid: Int = getColumnIndexOrThrow(statement, "remote_mail_uid")
            val _cursorIndexOfFolderId: Int = getColumnIndexOrThrow(statement, "folderId")
            val _cursorIndexOfAccountUid: Int = getColumnIndexOrThrow(statement, "account_uid")
            val _cursorIndexOfAccountId: Int = getColumnIndexOrThrow(statement, "account_id")
            val _cursorIndexOfSubject: Int = getColumnIndexOrThrow(statement, "subject")
            val _cursorIndexOfSender: Int = getColumnIndexOrThrow(statement, "sender")
            val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(statement, "email_from")
            val _cursorIndexOfReplyTo: Int = getColumnIndexOrThrow(statement, "replyTo")
            val _cursorIndexOfTo: Int = getColumnIndexOrThrow(statement, "email_to")
            val _cursorIndexOfCc: Int = getColumnIndexOrThrow(statement, "cc")
            val _cursorIndexOfBcc: Int = getColumnIndexOrThrow(statement, "bcc")
            val _cursorIndexOfDate: Int = getColumnIndexOrThrow(statement, "date")
            val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(statement, "priority")
            val _cursorIndexOfBody: Int = getColumnIndexOrThrow(statement, "body")
            val _cursorIndexOfPreview: Int = getColumnIndexOrThrow(statement, "preview")
            val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(statement, "syncStatus")
            val _cursorIndexOfIsHidden: Int = getColumnIndexOrThrow(statement, "isHidden")
            val _cursorIndexOfBodyDownloaded: Int = getColumnIndexOrThrow(statement, "bodyDownloaded")
            val _cursorIndexOfDownloadedPreview: Int =
                getColumnIndexOrThrow(statement, "preview_downloaded")
            val _cursorIndexOfMailBodyURI: Int = getColumnIndexOrThrow(statement, "mailBodyURI")
            val _cursorIndexOfPgpType: Int = getColumnIndexOrThrow(statement, "pgpType")
            val _cursorIndexOfMailType: Int = getColumnIndexOrThrow(statement, "mailType")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(statement, "_id")
            val _cursorIndexOfVirtualFolderType: Int =
                getColumnIndexOrThrow(statement, "virtualFolderType")
            val _cursorIndexOfInternalDate: Int = getColumnIndexOrThrow(statement, "internalDate")
            val _cursorIndexOfDispositionNotificationExpected: Int =
                getColumnIndexOrThrow(statement, "dispositionNotificationExpected")
            val _cursorIndexOfHasAttachments: Int = getColumnIndexOrThrow(statement, "hasAttachments")
            val _cursorIndexOfHasNonInlineAttachments: Int =
                getColumnIndexOrThrow(statement, "hasNonInlineAttachments")
            val _cursorIndexOfIsUnread: Int = getColumnIndexOrThrow(statement, "isUnread")
            val _cursorIndexOfIsForwarded: Int = getColumnIndexOrThrow(statement, "isForwarded")
            val _cursorIndexOfIsAnswered: Int = getColumnIndexOrThrow(statement, "isAnswered")
            val _cursorIndexOfIsStarred: Int = getColumnIndexOrThrow(statement, "isStarred")
            val _cursorIndexOfIsSynced: Int = getColumnIndexOrThrow(statement, "isSynced")
            val _cursorIndexOfIsVisible: Int = getColumnIndexOrThrow(statement, "isVisible")
            val _cursorIndexOfSealUri: Int = getColumnIndexOrThrow(statement, "sealUri")
            val _cursorIndexOfTrusted: Int = getColumnIndexOrThrow(statement, "trusted")
            val _cursorIndexOfTrustedLogoId: Int = getColumnIndexOrThrow(statement, "trustedLogoId")
            val _cursorIndexOfTrustedCheckId: Int = getColumnIndexOrThrow(statement, "trustedCheckId")
            val _cursorIndexOfShouldShowPictures: Int =
                getColumnIndexOrThrow(statement, "shouldShowPictures")
            val _cursorIndexOfHasImages: Int = getColumnIndexOrThrow(statement, "hasImages")
            val _cursorIndexOfHasHtmlDisplayPart: Int =
                getColumnIndexOrThrow(statement, "hasHtmlDisplayPart")
            val _cursorIndexOfHasDisplayParts: Int = getColumnIndexOrThrow(statement, "hasDisplayParts")
            val _cursorIndexOfIsOneClickNewsletterUnsubscription: Int =
                getColumnIndexOrThrow(statement, "isOneClickNewsletterUnsubscription")
            val _cursorIndexOfNewsletterUnsubscribeUri: Int =
                getColumnIndexOrThrow(statement, "newsletterUnsubscribeUri")
            val _cursorIndexOfFolderPath: Int = getColumnIndexOrThrow(statement, "folderPath")
            val _cursorIndexOfFolderType: Int = getColumnIndexOrThrow(statement, "folderType")
            val _cursorIndexOfIsNew: Int = getColumnIndexOrThrow(statement, "isNew")
            val _cursorIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(statement, "brandAvatarUri")
            val _cursorIndexOfContentTrusted: Int = getColumnIndexOrThrow(statement, "contentTrusted")
            val _cursorIndexOfGroupIds: Int = getColumnIndexOrThrow(statement, "groupIds")
            val _cursorIndexOfMailSenderId: Int = getColumnIndexOrThrow(statement, "mail_sender_id")
            var _result: MailEntity? = null
            // Only one step is taken, so the result reflects the first matching row, or null if
            // there is none.
            if (statement.step()) {
                val _tmpTextBody: String? =
                    if (statement.isNull(_cursorIndexOfTextBody)) null else statement.getText(_cursorIndexOfTextBody)
                // Columns read without an isNull check are treated as required; a NULL in them
                // does not become a Kotlin null here.
                val _tmpRemoteMailUid: String = statement.getText(_cursorIndexOfRemoteMailUid)
                val _tmpFolderId: Long = statement.getLong(_cursorIndexOfFolderId)
                val _tmpAccountUid: String = statement.getText(_cursorIndexOfAccountUid)
                val _tmpAccountId: Long = statement.getLong(_cursorIndexOfAccountId)
                val _tmpSubject: String? =
                    if (statement.isNull(_cursorIndexOfSubject)) null else statement.getText(_cursorIndexOfSubject)
                val _tmpSender: String = statement.getText(_cursorIndexOfSender)
                val _tmpFrom: String? =
                    if (statement.isNull(_cursorIndexOfFrom)) null else statement.getText(_cursorIndexOfFrom)
                val _tmpReplyTo: String? =
                    if (statement.isNull(_cursorIndexOfReplyTo)) null else statement.getText(_cursorIndexOfReplyTo)
                val _tmpTo: String? =
                    if (statement.isNull(_cursorIndexOfTo)) null else statement.getText(_cursorIndexOfTo)
                val _tmpCc: String? =
                    if (statement.isNull(_cursorIndexOfCc)) null else statement.getText(_cursorIndexOfCc)
                val _tmpBcc: String? =
                    if (statement.isNull(_cursorIndexOfBcc)) null else statement.getText(_cursorIndexOfBcc)
                val _tmpDate: Long? =
                    if (statement.isNull(_cursorIndexOfDate)) null else statement.getLong(_cursorIndexOfDate)
                // Stored integers come back as Long and are narrowed with toInt, which keeps only
                // the low 32 bits.
                val _tmpPriority: Int? =
                    if (statement.isNull(_cursorIndexOfPriority)) null
                    else statement.getLong(_cursorIndexOfPriority).toInt()
                val _tmpBody: String? =
                    if (statement.isNull(_cursorIndexOfBody)) null else statement.getText(_cursorIndexOfBody)
                val _tmpPreview: String? =
                    if (statement.isNull(_cursorIndexOfPreview)) null else statement.getText(_cursorIndexOfPreview)
                val _tmpSyncStatus: Int = statement.getLong(_cursorIndexOfSyncStatus).toInt()
                val _tmpIsHidden: Int = statement.getLong(_cursorIndexOfIsHidden).toInt()
                val _tmpBodyDownloaded: Int = statement.getLong(_cursorIndexOfBodyDownloaded).toInt()
                val _tmpDownloadedPreview: Int? =
                    if (statement.isNull(_cursorIndexOfDownloadedPreview)) null
                    else statement.getLong(_cursorIndexOfDownloadedPreview).toInt()
                val _tmpMailBodyURI: String? =
                    if (statement.isNull(_cursorIndexOfMailBodyURI)) null
                    else statement.getText(_cursorIndexOfMailBodyURI)
                val _tmpPgpType: String? =
                    if (statement.isNull(_cursorIndexOfPgpType)) null else statement.getText(_cursorIndexOfPgpType)
                val _tmpMailType: String = statement.getText(_cursorIndexOfMailType)
                val _tmpId: Long = statement.getLong(_cursorIndexOfId)
                val _tmpVirtualFolderType: String? =
                    if (statement.isNull(_cursorIndexOfVirtualFolderType)) null
                    else statement.getText(_cursorIndexOfVirtualFolderType)
                val _tmpInternalDate: Long = statement.getLong(_cursorIndexOfInternalDate)
                // Booleans are stored as integers; any non-zero value counts as true, so 2 or -1
                // read as true as well.
                val _tmpDispositionNotificationExpected: Boolean =
                    statement.getLong(_cursorIndexOfDispositionNotificationExpected).toInt() != 0
                val _tmpHasAttachments: Boolean = statement.getLong(_cursorIndexOfHasAttachments).toInt() != 0
                val _tmpHasNonInlineAttachments: Boolean =
                    statement.getLong(_cursorIndexOfHasNonInlineAttachments).toInt() != 0
                val _tmpIsUnread: Boolean = statement.getLong(_cursorIndexOfIsUnread).toInt() != 0
                val _tmpIsForwarded: Boolean = statement.getLong(_cursorIndexOfIsForwarded).toInt() != 0
                val _tmpIsAnswered: Boolean = statement.getLong(_cursorIndexOfIsAnswered).toInt() != 0
                val _tmpIsStarred: Boolean = statement.getLong(_cursorIndexOfIsStarred).toInt() != 0
                val _tmpIsSynced: Boolean = statement.getLong(_cursorIndexOfIsSynced).toInt() != 0
                val _tmpIsVisible: Boolean = statement.getLong(_cursorIndexOfIsVisible).toInt() != 0
                val _tmpSealUri: String? =
                    if (statement.isNull(_cursorIndexOfSealUri)) null else statement.getText(_cursorIndexOfSealUri)
                val _tmpTrusted: Boolean = statement.getLong(_cursorIndexOfTrusted).toInt() != 0
                val _tmpTrustedLogoId: String? =
                    if (statement.isNull(_cursorIndexOfTrustedLogoId)) null
                    else statement.getText(_cursorIndexOfTrustedLogoId)
                val _tmpTrustedCheckId: String? =
                    if (statement.isNull(_cursorIndexOfTrustedCheckId)) null
                    else statement.getText(_cursorIndexOfTrustedCheckId)
                val _tmpShouldShowPictures: Boolean =
                    statement.getLong(_cursorIndexOfShouldShowPictures).toInt() != 0
                val _tmpHasImages: Boolean = statement.getLong(_cursorIndexOfHasImages).toInt() != 0
                val _tmpHasHtmlDisplayPart: Boolean =
                    statement.getLong(_cursorIndexOfHasHtmlDisplayPart).toInt() != 0
                val _tmpHasDisplayParts: Boolean = statement.getLong(_cursorIndexOfHasDisplayParts).toInt() != 0
                val _tmpIsOneClickNewsletterUnsubscription: Boolean =
                    statement.getLong(_cursorIndexOfIsOneClickNewsletterUnsubscription).toInt() != 0
                val _tmpNewsletterUnsubscribeUri: String? =
                    if (statement.isNull(_cursorIndexOfNewsletterUnsubscribeUri)) null
                    else statement.getText(_cursorIndexOfNewsletterUnsubscribeUri)
                val _tmpFolderPath: String? =
                    if (statement.isNull(_cursorIndexOfFolderPath)) null else statement.getText(_cursorIndexOfFolderPath)
                val _tmpFolderType: String? =
                    if (statement.isNull(_cursorIndexOfFolderType)) null else statement.getText(_cursorIndexOfFolderType)
                val _tmpIsNew: Boolean = statement.getLong(_cursorIndexOfIsNew).toInt() != 0
                val _tmpBrandAvatarUri: String? =
                    if (statement.isNull(_cursorIndexOfBrandAvatarUri)) null
                    else statement.getText(_cursorIndexOfBrandAvatarUri)
                // contentTrusted has three states: NULL stays null, 0 becomes false, and any other
                // value becomes true.
                val _tmp: Int? =
                    if (statement.isNull(_cursorIndexOfContentTrusted)) null
                    else statement.getLong(_cursorIndexOfContentTrusted).toInt()
                val _tmpContentTrusted: Boolean? = _tmp?.let { it != 0 }
                // groupIds is read with no isNull check; the converter gets the raw text and
                // returns the list.
                val _tmpGroupIds: List<String> =
                    stringListConverter.toStringList(statement.getText(_cursorIndexOfGroupIds))
                val _tmpMailSenderId: String? =
                    if (statement.isNull(_cursorIndexOfMailSenderId)) null
                    else statement.getText(_cursorIndexOfMailSenderId)
                // Arguments are passed by position, so their order must match the MailEntity
                // constructor exactly.
                _result = MailEntity(
                    _tmpTextBody,
                    _tmpRemoteMailUid,
                    _tmpFolderId,
                    _tmpAccountUid,
                    _tmpAccountId,
                    _tmpSubject,
                    _tmpSender,
                    _tmpFrom,
                    _tmpReplyTo,
                    _tmpTo,
                    _tmpCc,
                    _tmpBcc,
                    _tmpDate,
                    _tmpPriority,
                    _tmpBody,
                    _tmpPreview,
                    _tmpSyncStatus,
                    _tmpIsHidden,
                    _tmpBodyDownloaded,
                    _tmpDownloadedPreview,
                    _tmpMailBodyURI,
                    _tmpPgpType,
                    _tmpMailType,
                    _tmpId,
                    _tmpVirtualFolderType,
                    _tmpInternalDate,
                    _tmpDispositionNotificationExpected,
                    _tmpHasAttachments,
                    _tmpHasNonInlineAttachments,
                    _tmpIsUnread,
                    _tmpIsForwarded,
                    _tmpIsAnswered,
                    _tmpIsStarred,
                    _tmpIsSynced,
                    _tmpIsVisible,
                    _tmpSealUri,
                    _tmpTrusted,
                    _tmpTrustedLogoId,
                    _tmpTrustedCheckId,
                    _tmpShouldShowPictures,
                    _tmpHasImages,
                    _tmpHasHtmlDisplayPart,
                    _tmpHasDisplayParts,
                    _tmpIsOneClickNewsletterUnsubscription,
                    _tmpNewsletterUnsubscribeUri,
                    _tmpFolderPath,
                    _tmpFolderType,
                    _tmpIsNew,
                    _tmpBrandAvatarUri,
                    _tmpContentTrusted,
                    _tmpGroupIds,
                    _tmpMailSenderId,
                )
            }
            _result
        }
    }

    /**
     * Emits the visible mails of one folder whose internalDate is at or after that folder's
     * sync_point, newest first. Each list holds the allowed values for its column. For example,
     * isUnread = [false, true] allows both states, while [true] keeps only unread mails. In SQLite
     * an empty list yields an empty IN (), which matches nothing, so the flow emits empty lists.
     */
    override fun getVisibleMailsByFolderIdFlow(
        folderId: Long,
        isUnread: List<Boolean>,
        hasAttachments: List<Boolean>,
        isStarred: List<Boolean>,
    ): Flow<List<MailListEntity>> {
        val _sql: String = buildString {
            // The left outer joins keep mails that have no virtual folder. For those, GROUP_CONCAT
            // yields NULL. A mail in several virtual folders gets its types joined by commas into
            // one value, and GROUP BY mail._id collapses the joined rows back to one row per mail.
            // The outer SELECT drops groupIds and mail_sender_id, so MailListEntity never sees
            // them.
            append("SELECT `virtualFolderType`, `_id`, `remote_mail_uid`, `folderId`, `folderPath`, `folderType`, `account_id`, `account_uid`, `subject`, `sender`, `email_from`, `replyTo`, `email_to`, `cc`, `bcc`, `date`, `internalDate`, `priority`, `dispositionNotificationExpected`, `body`, `preview`, `hasAttachments`, `hasNonInlineAttachments`, `isUnread`, `isForwarded`, `isAnswered`, `isStarred`, `syncStatus`, `isSynced`, `isVisible`, `isHidden`, `sealUri`, `trusted`, `trustedLogoId`, `trustedCheckId`, `shouldShowPictures`, `bodyDownloaded`, `preview_downloaded`, `mailBodyURI`, `pgpType`, `hasImages`, `hasHtmlDisplayPart`, `hasDisplayParts`, `mailType`, `isOneClickNewsletterUnsubscription`, `newsletterUnsubscribeUri`, `isNew`, `brandAvatarUri`, `contentTrusted` FROM (\n        SELECT GROUP_CONCAT(virtualFolders.type) AS virtualFolderType, mail._id, remote_mail_uid, folderId, folderPath, folderType, account_id, account_uid, subject, sender, email_from, replyTo, email_to, cc, bcc, date, internalDate, priority, dispositionNotificationExpected, body, preview, hasAttachments, hasNonInlineAttachments, isUnread, isForwarded, isAnswered, isStarred, syncStatus, isSynced, isVisible, isHidden, sealUri, trusted, trustedLogoId, trustedCheckId, shouldShowPictures, bodyDownloaded, preview_downloaded, mailBodyURI, pgpType, hasImages, hasHtmlDisplayPart, hasDisplayParts, mailType, isOneClickNewsletterUnsubscription, newsletterUnsubscribeUri, isNew, brandAvatarUri, contentTrusted, groupIds, mail_sender_id\n        FROM mail\n        LEFT OUTER JOIN mailVirtualFolderXRef ON mail._id = mailId\n        LEFT OUTER JOIN virtualFolders ON virtualFolders._id = mailVirtualFolderXRef.virtualFolderId\n        WHERE folderId = ?\n        AND isHidden = 0\n        AND isVisible = 1\n        AND internalDate >= (\n            SELECT sync_point\n            FROM folder\n            WHERE _id = ?\n        )\n        AND isUnread IN (")
            // Placeholders are appended in the same order the values are bound later: isUnread,
            // then hasAttachments, then isStarred. Changing one order without the other shifts
            // every following argument.
            val _inputSize: Int = isUnread.size
            appendPlaceholders(_inputSize)
            append(")")
            append("\n")
            // The hasAttachments argument filters the hasNonInlineAttachments column, not
            // hasAttachments.
            append("        AND hasNonInlineAttachments IN (")
            val _inputSize_1: Int = hasAttachments.size
            appendPlaceholders(_inputSize_1)
            append(")")
            append("\n")
            append("        AND isStarred IN (")
            val _inputSize_2: Int = isStarred.size
            appendPlaceholders(_inputSize_2)
            append(")")
            append("\n")
            // ORDER BY sits inside the subquery, and the outer query adds no ordering of its own.
            append("        GROUP BY mail._id")
            append("\n")
            append("        ORDER BY internalDate DESC")
            append("\n")
            append("    )")
        }
        // The flow re-runs the query whenever any of these four tables changes. A table added to
        // the SQL but not to this list would not trigger new emissions. The true flag runs each
        // read inside a transaction.
        return createFlow(
            db,
            true,
            arrayOf("mail", "mailVirtualFolderXRef", "virtualFolders", "folder")
        ) { _connection ->
            queryVisibleMails(
                sql = _sql,
                folderId = folderId,
                isUnread = isUnread,
                hasAttachments = hasAttachments,
                isStarred = isStarred,
                conn = _connection
            )
        }
    }

    /**
     * Binds all arguments and maps every result row to a MailListEntity. Rows are returned in the
     * order the query yields them. No rows gives an empty list, never null.
     */
    private inline fun queryVisibleMails(
        sql: String,
        folderId: Long,
        isUnread: List<Boolean>,
        hasAttachments: List<Boolean>,
        isStarred: List<Boolean>,
        conn: SQLiteConnection
    ): List<MailListEntity> {
        val temp = conn.prepare(sql).use {
            // folderId fills both the folder filter and the sync point subquery
            var _argIndex = 1
            it.bindLong(_argIndex, folderId)
            _argIndex = 2
            it.bindLong(_argIndex, folderId)
            // List values start at index 3 and keep counting across the three lists. For example,
            // with isUnread [false, true], hasAttachments [true] and isStarred [false, true], the
            // bindings are 3=0, 4=1, 5=1, 6=0 and 7=1.
            _argIndex = 3
            for (value in isUnread) {
                // Booleans are bound as 1 or 0 to match how the flag columns are stored.
                val _tmp_1: Int = if (value) 1 else 0
                it.bindLong(_argIndex, _tmp_1.toLong())
                _argIndex++
            }
            for (value in hasAttachments) {
                it.bindLong(_argIndex, if (value) 1 else 0)
                _argIndex++
            }
            for (value_1 in isStarred) {
                it.bindLong(_argIndex, if (value_1) 1 else 0)
                _argIndex++
            }
            // The names looked up here must match the outer SELECT list. Looking up groupIds or
            // mail_sender_id would throw, because the outer query does not return them.
            val _cursorIndexOfVirtualFolderType: Int = getColumnIndexOrThrow(it, "virtualFolderType")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(it, "_id")
            val _cursorIndexOfRemoteMailUid: Int = getColumnIndexOrThrow(it, "remote_mail_uid")
            val _cursorIndexOfFolderId: Int = getColumnIndexOrThrow(it, "folderId")
            val _cursorIndexOfFolderPath: Int = getColumnIndexOrThrow(it, "folderPath")
            val _cursorIndexOfFolderType: Int = getColumnIndexOrThrow(it, "folderType")
            val _cursorIndexOfAccountId: Int = getColumnIndexOrThrow(it, "account_id")
            val _cursorIndexOfAccountUid: Int = getColumnIndexOrThrow(it, "account_uid")
            val _cursorIndexOfSubject: Int = getColumnIndexOrThrow(it, "subject")
            val _cursorIndexOfSender: Int = getColumnIndexOrThrow(it, "sender")
            val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(it, "email_from")
            val _cursorIndexOfReplyTo: Int = getColumnIndexOrThrow(it, "replyTo")
            val _cursorIndexOfTo: Int = getColumnIndexOrThrow(it, "email_to")
            val _cursorIndexOfCc: Int = getColumnIndexOrThrow(it, "cc")
            val _cursorIndexOfBcc: Int = getColumnIndexOrThrow(it, "bcc")
            val _cursorIndexOfDate: Int = getColumnIndexOrThrow(it, "date")
            val _cursorIndexOfInternalDate: Int = getColumnIndexOrThrow(it, "internalDate")
            val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(it, "priority")
            val _cursorIndexOfDispositionNotificationExpected: Int =
                getColumnIndexOrThrow(it, "dispositionNotificationExpected")
            val _cursorIndexOfPreview: Int = getColumnIndexOrThrow(it, "preview")
            val _cursorIndexOfHasAttachments: Int = getColumnIndexOrThrow(it, "hasAttachments")
            val _cursorIndexOfHasNonInlineAttachments: Int =
                getColumnIndexOrThrow(it, "hasNonInlineAttachments")
            val _cursorIndexOfIsUnread: Int = getColumnIndexOrThrow(it, "isUnread")
            val _cursorIndexOfIsForwarded: Int = getColumnIndexOrThrow(it, "isForwarded")
            val _cursorIndexOfIsAnswered: Int = getColumnIndexOrThrow(it, "isAnswered")
            val _cursorIndexOfIsStarred: Int = getColumnIndexOrThrow(it, "isStarred")
            val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(it, "syncStatus")
            val _cursorIndexOfIsSynced: Int = getColumnIndexOrThrow(it, "isSynced")
            val _cursorIndexOfIsVisible: Int = getColumnIndexOrThrow(it, "isVisible")
            val _cursorIndexOfIsHidden: Int = getColumnIndexOrThrow(it, "isHidden")
            val _cursorIndexOfSealUri: Int = getColumnIndexOrThrow(it, "sealUri")
            val _cursorIndexOfTrusted: Int = getColumnIndexOrThrow(it, "trusted")
            val _cursorIndexOfTrustedLogoId: Int = getColumnIndexOrThrow(it, "trustedLogoId")
            val _cursorIndexOfTrustedCheckId: Int = getColumnIndexOrThrow(it, "trustedCheckId")
            val _cursorIndexOfShouldShowPictures: Int =
                getColumnIndexOrThrow(it, "shouldShowPictures")
            val _cursorIndexOfBodyDownloaded: Int = getColumnIndexOrThrow(it, "bodyDownloaded")
            val _cursorIndexOfDownloadedPreview: Int =
                getColumnIndexOrThrow(it, "preview_downloaded")
            val _cursorIndexOfMailBodyURI: Int = getColumnIndexOrThrow(it, "mailBodyURI")
            val _cursorIndexOfPgpType: Int = getColumnIndexOrThrow(it, "pgpType")
            val _cursorIndexOfHasImages: Int = getColumnIndexOrThrow(it, "hasImages")
            val _cursorIndexOfHasHtmlDisplayPart: Int =
                getColumnIndexOrThrow(it, "hasHtmlDisplayPart")
            val _cursorIndexOfHasDisplayParts: Int = getColumnIndexOrThrow(it, "hasDisplayParts")
            val _cursorIndexOfMailType: Int = getColumnIndexOrThrow(it, "mailType")
            val _cursorIndexOfIsOneClickNewsletterUnsubscription: Int =
                getColumnIndexOrThrow(it, "isOneClickNewsletterUnsubscription")
            val _cursorIndexOfNewsletterUnsubscribeUri: Int =
                getColumnIndexOrThrow(it, "newsletterUnsubscribeUri")
            val _cursorIndexOfIsNew: Int = getColumnIndexOrThrow(it, "isNew")
            val _cursorIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(it, "brandAvatarUri")
            val _cursorIndexOfContentTrusted: Int = getColumnIndexOrThrow(it, "contentTrusted")
            val _result: MutableList<MailListEntity> = mutableListOf()
            while (it.step()) {
                val _item: MailListEntity
                // virtualFolderType is NULL for mails with no virtual folder and a comma-joined
                // list for mails in several.
                val _tmpVirtualFolderType: String?
                if (it.isNull(_cursorIndexOfVirtualFolderType)) {
                    _tmpVirtualFolderType = null
                } else {
                    _tmpVirtualFolderType = it.getText(_cursorIndexOfVirtualFolderType)
                }
                val _tmpId: Long
                _tmpId = it.getLong(_cursorIndexOfId)
                val _tmpRemoteMailUid: String
                _tmpRemoteMailUid = it.getText(_cursorIndexOfRemoteMailUid)
                val _tmpFolderId: Long
                _tmpFolderId = it.getLong(_cursorIndexOfFolderId)
                val _tmpFolderPath: String?
                if (it.isNull(_cursorIndexOfFolderPath)) {
                    _tmpFolderPath = null
                } else {
                    _tmpFolderPath = it.getText(_cursorIndexOfFolderPath)
                }
                val _tmpFolderType: String?
                if (it.isNull(_cursorIndexOfFolderType)) {
                    _tmpFolderType = null
                } else {
                    _tmpFolderType = it.getText(_cursorIndexOfFolderType)
                }
                val _tmpAccountId: Long
                _tmpAccountId = it.getLong(_cursorIndexOfAccountId)
                val _tmpAccountUid: String
                _tmpAccountUid = it.getText(_cursorIndexOfAccountUid)
                val _tmpSubject: String?
                if (it.isNull(_cursorIndexOfSubject)) {
                    _tmpSubject = null
                } else {
                    _tmpSubject = it.getText(_cursorIndexOfSubject)
                }
                val _tmpSender: String
                _tmpSender = it.getText(_cursorIndexOfSender)
                val _tmpFrom: String?
                if (it.isNull(_cursorIndexOfFrom)) {
                    _tmpFrom = null
                } else {
                    _tmpFrom = it.getText(_cursorIndexOfFrom)
                }
                val _tmpReplyTo: String?
                if (it.isNull(_cursorIndexOfReplyTo)) {
                    _tmpReplyTo = null
                } else {
                    _tmpReplyTo = it.getText(_cursorIndexOfReplyTo)
                }
                val _tmpTo: String?
                if (it.isNull(_cursorIndexOfTo)) {
                    _tmpTo = null
                } else {
                    _tmpTo = it.getText(_cursorIndexOfTo)
                }
                val _tmpCc: String?
                if (it.isNull(_cursorIndexOfCc)) {
                    _tmpCc = null
                } else {
                    _tmpCc = it.getText(_cursorIndexOfCc)
                }
                val _tmpBcc: String?
                if (it.isNull(_cursorIndexOfBcc)) {
                    _tmpBcc = null
                } else {
                    _tmpBcc = it.getText(_cursorIndexOfBcc)
                }
                // date, priority and preview_downloaded are read as non-null here with no isNull
                // check.
                val _tmpDate: Long
                _tmpDate = it.getLong(_cursorIndexOfDate)
                val _tmpInternalDate: Long
                _tmpInternalDate = it.getLong(_cursorIndexOfInternalDate)
                val _tmpPriority: Int
                _tmpPriority = it.getLong(_cursorIndexOfPriority).toInt()
                val _tmpDispositionNotificationExpected: Boolean
                val _tmp: Int
                _tmp = it.getLong(_cursorIndexOfDispositionNotificationExpected).toInt()
                _tmpDispositionNotificationExpected = _tmp != 0
                val _tmpPreview: String?
                if (it.isNull(_cursorIndexOfPreview)) {
                    _tmpPreview = null
                } else {
                    _tmpPreview = it.getText(_cursorIndexOfPreview)
                }
                val _tmpHasAttachments: Boolean
                val _tmp_1: Int
                _tmp_1 = it.getLong(_cursorIndexOfHasAttachments).toInt()
                _tmpHasAttachments = _tmp_1 != 0
                val _tmpHasNonInlineAttachments: Boolean
                val _tmp_2: Int
                _tmp_2 = it.getLong(_cursorIndexOfHasNonInlineAttachments).toInt()
                _tmpHasNonInlineAttachments = _tmp_2 != 0
                val _tmpIsUnread: Boolean
                val _tmp_3: Int
                _tmp_3 = it.getLong(_cursorIndexOfIsUnread).toInt()
                _tmpIsUnread = _tmp_3 != 0
                val _tmpIsForwarded: Boolean
                val _tmp_4: Int
                _tmp_4 = it.getLong(_cursorIndexOfIsForwarded).toInt()
                _tmpIsForwarded = _tmp_4 != 0
                val _tmpIsAnswered: Boolean
                val _tmp_5: Int
                _tmp_5 = it.getLong(_cursorIndexOfIsAnswered).toInt()
                _tmpIsAnswered = _tmp_5 != 0
                val _tmpIsStarred: Boolean
                val _tmp_6: Int
                _tmp_6 = it.getLong(_cursorIndexOfIsStarred).toInt()
                _tmpIsStarred = _tmp_6 != 0
                val _tmpSyncStatus: Int
                _tmpSyncStatus = it.getLong(_cursorIndexOfSyncStatus).toInt()
                val _tmpIsSynced: Boolean
                val _tmp_7: Int
                _tmp_7 = it.getLong(_cursorIndexOfIsSynced).toInt()
                _tmpIsSynced = _tmp_7 != 0
                val _tmpIsVisible: Boolean
                val _tmp_8: Int
                _tmp_8 = it.getLong(_cursorIndexOfIsVisible).toInt()
                _tmpIsVisible = _tmp_8 != 0
                val _tmpIsHidden: Boolean
                val _tmp_9: Int
                _tmp_9 = it.getLong(_cursorIndexOfIsHidden).toInt()
                _tmpIsHidden = _tmp_9 != 0
                val _tmpSealUri: String?
                if (it.isNull(_cursorIndexOfSealUri)) {
                    _tmpSealUri = null
                } else {
                    _tmpSealUri = it.getText(_cursorIndexOfSealUri)
                }
                val _tmpTrusted: Boolean
                val _tmp_10: Int
                _tmp_10 = it.getLong(_cursorIndexOfTrusted).toInt()
                _tmpTrusted = _tmp_10 != 0
                val _tmpTrustedLogoId: String?
                if (it.isNull(_cursorIndexOfTrustedLogoId)) {
                    _tmpTrustedLogoId = null
                } else {
                    _tmpTrustedLogoId = it.getText(_cursorIndexOfTrustedLogoId)
                }
                val _tmpTrustedCheckId: String?
                if (it.isNull(_cursorIndexOfTrustedCheckId)) {
                    _tmpTrustedCheckId = null
                } else {
                    _tmpTrustedCheckId = it.getText(_cursorIndexOfTrustedCheckId)
                }
                val _tmpShouldShowPictures: Boolean
                val _tmp_11: Int
                _tmp_11 = it.getLong(_cursorIndexOfShouldShowPictures).toInt()
                _tmpShouldShowPictures = _tmp_11 != 0
                val _tmpBodyDownloaded: Int
                _tmpBodyDownloaded = it.getLong(_cursorIndexOfBodyDownloaded).toInt()
                val _tmpDownloadedPreview: Int
                _tmpDownloadedPreview = it.getLong(_cursorIndexOfDownloadedPreview).toInt()
                val _tmpMailBodyURI: String?
                if (it.isNull(_cursorIndexOfMailBodyURI)) {
                    _tmpMailBodyURI = null
                } else {
                    _tmpMailBodyURI = it.getText(_cursorIndexOfMailBodyURI)
                }
                val _tmpPgpType: String?
                if (it.isNull(_cursorIndexOfPgpType)) {
                    _tmpPgpType = null
                } else {
                    _tmpPgpType = it.getText(_cursorIndexOfPgpType)
                }
                val _tmpMailType: String
                _tmpMailType = it.getText(_cursorIndexOfMailType)
                val _tmpHasImages: Boolean
                val _tmp_12: Int
                _tmp_12 = it.getLong(_cursorIndexOfHasImages).toInt()
                _tmpHasImages = _tmp_12 != 0
                val _tmpHasHtmlDisplayPart: Boolean
                val _tmp_13: Int
                _tmp_13 = it.getLong(_cursorIndexOfHasHtmlDisplayPart).toInt()
                _tmpHasHtmlDisplayPart = _tmp_13 != 0
                val _tmpHasDisplayParts: Boolean
                val _tmp_14: Int
                _tmp_14 = it.getLong(_cursorIndexOfHasDisplayParts).toInt()
                _tmpHasDisplayParts = _tmp_14 != 0
                val _tmpIsOneClickNewsletterUnsubscription: Boolean
                val _tmp_15: Int
                _tmp_15 = it.getLong(_cursorIndexOfIsOneClickNewsletterUnsubscription).toInt()
                _tmpIsOneClickNewsletterUnsubscription = _tmp_15 != 0
                val _tmpNewsletterUnsubscribeUri: String?
                if (it.isNull(_cursorIndexOfNewsletterUnsubscribeUri)) {
                    _tmpNewsletterUnsubscribeUri = null
                } else {
                    _tmpNewsletterUnsubscribeUri = it.getText(_cursorIndexOfNewsletterUnsubscribeUri)
                }
                val _tmpIsNew: Boolean
                val _tmp_16: Int
                _tmp_16 = it.getLong(_cursorIndexOfIsNew).toInt()
                _tmpIsNew = _tmp_16 != 0
                val _tmpBrandAvatarUri: String?
                if (it.isNull(_cursorIndexOfBrandAvatarUri)) {
                    _tmpBrandAvatarUri = null
                } else {
                    _tmpBrandAvatarUri = it.getText(_cursorIndexOfBrandAvatarUri)
                }
                // contentTrusted keeps its three states: NULL stays null, 0 becomes false, and any
                // other value becomes true.
                val _tmpContentTrusted: Boolean?
                val _tmp_17: Int?
                if (it.isNull(_cursorIndexOfContentTrusted)) {
                    _tmp_17 = null
                } else {
                    _tmp_17 = it.getLong(_cursorIndexOfContentTrusted).toInt()
                }
                _tmpContentTrusted = _tmp_17?.let { it != 0 }
                // Named arguments tie each value to its field, so the constructor's parameter
                // order does not matter here.
                _item =
                    MailListEntity(
                        virtualFolderType = _tmpVirtualFolderType,
                        id = _tmpId,
                        remoteMailUid = _tmpRemoteMailUid,
                        folderId = _tmpFolderId,
                        folderPath = _tmpFolderPath,
                        folderType = _tmpFolderType,
                        accountId = _tmpAccountId,
                        accountUid = _tmpAccountUid,
                        subject = _tmpSubject,
                        sender = _tmpSender,
                        from = _tmpFrom,
                        replyTo = _tmpReplyTo,
                        to = _tmpTo,
                        cc = _tmpCc,
                        bcc = _tmpBcc,
                        date = _tmpDate,
                        internalDate = _tmpInternalDate,
                        priority = _tmpPriority,
                        dispositionNotificationExpected = _tmpDispositionNotificationExpected,
                        preview = _tmpPreview,
                        hasAttachments = _tmpHasAttachments,
                        hasNonInlineAttachments = _tmpHasNonInlineAttachments,
                        isUnread = _tmpIsUnread,
                        isForwarded = _tmpIsForwarded,
                        isAnswered = _tmpIsAnswered,
                        isStarred = _tmpIsStarred,
                        syncStatus = _tmpSyncStatus,
                        isSynced = _tmpIsSynced,
                        isVisible = _tmpIsVisible,
                        isHidden = _tmpIsHidden,
                        sealUri = _tmpSealUri,
                        trusted = _tmpTrusted,
                        trustedLogoId = _tmpTrustedLogoId,
                        trustedCheckId = _tmpTrustedCheckId,
                        shouldShowPictures = _tmpShouldShowPictures,
                        bodyDownloaded = _tmpBodyDownloaded,
                        previewDownloaded = _tmpDownloadedPreview,
                        mailBodyUri = _tmpMailBodyURI,
                        pgpType = _tmpPgpType,
                        mailType = _tmpMailType,
                        hasImages = _tmpHasImages,
                        hasHtmlDisplayPart = _tmpHasHtmlDisplayPart,
                        hasDisplayParts = _tmpHasDisplayParts,
                        isOneClickNewsletterUnsubscription = _tmpIsOneClickNewsletterUnsubscription,
                        newsletterUnsubscribeUri = _tmpNewsletterUnsubscribeUri,
                        isNew = _tmpIsNew,
                        brandAvatarUri = _tmpBrandAvatarUri,
                        contentTrusted = _tmpContentTrusted,
                    )
                _result.add(_item)
            }
            _result
        }
        // The statement is closed before the list is returned; the list holds plain values only.
        return temp
    }
}
