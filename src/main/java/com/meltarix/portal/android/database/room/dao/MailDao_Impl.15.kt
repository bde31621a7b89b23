package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.NotificationMailView

// Room-generated query helpers that read mail rows and notification views from a SQLite connection.
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class MailDao_Impl(
    private val __db: RoomDatabase,
) : MailDao() {
    private val __stringListConverter: StringListConverter = StringListConverter()

    /**
     * One converter per DAO instance; the companion helper reaches it through the instance passed
     * in, because a companion object has no instance fields of its own.
     */
    override suspend fun getNewMailsInSyncedFolder(
        accountId: Long,
        lastChecked: Long,
    ): List<NotificationMailView> {
        // The filter keeps unread emails newer than lastChecked, either in sync-enabled folders or
        // in folders whose type is the text '0' or '6'. The comparison is strict: with lastChecked
        // = 1000, a mail whose internalDate is 1000 is left out, and one at 1001 is returned. Rows
        // come back newest first.
        val _sql: String =
            "\n        SELECT _id, subject, email_from\n        FROM mail_extended_view\n        WHERE account_id = ?\n            AND (isSyncEnabled = 1\n                OR folderType = '0'\n                OR folderType = '6')\n            AND internalDate > ?\n            AND isUnread = 1\n            AND mailType = 'email'\n            AND isHidden = 0\n        ORDER BY internalDate DESC\n    "
        // Runs as a read-only query outside a transaction. The statement is prepared and closed
        // inside this block, so it never outlives the connection lease.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite parameters are 1-based. Index 1 is the first '?' (account_id) and index 2
                // is the second (internalDate).
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, accountId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, lastChecked)
                // These indexes follow the SELECT list order (_id, subject, email_from). If that
                // list is reordered or extended, these constants must change with it, because
                // nothing here looks the columns up by name.
                val _columnIndexOfId: Int = 0
                val _columnIndexOfSubject: Int = 1
                val _columnIndexOfEmailFrom: Int = 2
                // When no row matches, the loop never runs and the caller gets an empty list, not
                // null.
                val _result: MutableList<NotificationMailView> = mutableListOf()
                while (_stmt.step()) {
                    val _item: NotificationMailView
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    // Subject and sender may be NULL in the view, so they map to null rather than
                    // an empty string.
                    val _tmpSubject: String?
                    if (_stmt.isNull(_columnIndexOfSubject)) {
                        _tmpSubject = null
                    } else {
                        _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    }
                    val _tmpEmailFrom: String?
                    if (_stmt.isNull(_columnIndexOfEmailFrom)) {
                        _tmpEmailFrom = null
                    } else {
                        _tmpEmailFrom = _stmt.getText(_columnIndexOfEmailFrom)
                    }
                    _item =
                        NotificationMailView(
                            id = _tmpId,
                            subject = _tmpSubject,
                            emailFrom = _tmpEmailFrom,
                        )
                    _result.add(_item)
                }
                // This is the value of the lambda and therefore of the suspend call.
                _result
            } finally {
                // The statement is closed on every path, including when a read or bind throws
                // partway through.
                _stmt.close()
            }
        }
    }

    /**
     * Returns up to limit non-email rows from one folder, newest first, as full MailEntity
     * objects.
     */
    override suspend fun getInboxAdsInImapFolder(
        folderId: Long?,
        limit: Int,
    ): List<MailEntity> {
        // The inner query filters, orders and limits, and the outer query projects a fixed column
        // list. The fixed index constants below depend on that outer list's order. In SQLite a
        // negative LIMIT means no limit, so limit = -1 returns every matching row.
        val _sql: String =
            "SELECT `folderPath`, `folderType`, `textbody`, `remote_mail_uid`, `folderId`, `account_uid`, `account_id`, `subject`, `sender`, `email_from`, `replyTo`, `email_to`, `cc`, `bcc`, `date`, `priority`, `body`, `preview`, `syncStatus`, `isHidden`, `bodyDownloaded`, `preview_downloaded`, `mailBodyURI`, `pgpType`, `mailType`, `_id`, `virtualFolderType`, `internalDate`, `dispositionNotificationExpected`, `hasAttachments`, `hasNonInlineAttachments`, `isUnread`, `isForwarded`, `isAnswered`, `isStarred`, `isSynced`, `isVisible`, `sealUri`, `trusted`, `trustedLogoId`, `trustedCheckId`, `shouldShowPictures`, `hasImages`, `hasHtmlDisplayPart`, `hasDisplayParts`, `isOneClickNewsletterUnsubscription`, `newsletterUnsubscribeUri`, `isNew`, `brandAvatarUri`, `contentTrusted`, `groupIds`, `mail_sender_id` FROM (SELECT * FROM mail_extended_view WHERE folderId = ? AND mailType != 'email' ORDER BY internalDate DESC LIMIT ?)"
        // Unlike the notification query, this read runs inside a transaction, so all rows come
        // from one consistent snapshot of the view.
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // A null folderId is bound as SQL NULL. Because 'folderId = NULL' is never true in
                // SQL, the result is then always an empty list rather than all folders.
                if (folderId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, folderId)
                }
                _argIndex = 2
                // The Int limit is widened to Long because SQLite binds integers as 64-bit.
                _stmt.bindLong(_argIndex, limit.toLong())
                // These positions mirror the outer SELECT list exactly; for example, folderPath is
                // 0 and mail_sender_id is 51. Adding or moving a column in the SQL string requires
                // renumbering every constant from that point on.
                val _columnIndexOfFolderPath: Int = 0
                val _columnIndexOfFolderType: Int = 1
                val _columnIndexOfTextBody: Int = 2
                val _columnIndexOfMailUid: Int = 3
                val _columnIndexOfFolderId: Int = 4
                val _columnIndexOfAccountUid: Int = 5
                val _columnIndexOfAccountId: Int = 6
                val _columnIndexOfSubject: Int = 7
                val _columnIndexOfSender: Int = 8
                val _columnIndexOfEmailFrom: Int = 9
                val _columnIndexOfReplyTo: Int = 10
                val _columnIndexOfEmailTo: Int = 11
                val _columnIndexOfCc: Int = 12
                val _columnIndexOfBcc: Int = 13
                val _columnIndexOfDate: Int = 14
                val _columnIndexOfPriority: Int = 15
                val _columnIndexOfBody: Int = 16
                val _columnIndexOfPreview: Int = 17
                val _columnIndexOfSyncStatus: Int = 18
                val _columnIndexOfIsHidden: Int = 19
                val _columnIndexOfBodyDownloaded: Int = 20
                val _columnIndexOfPreviewDownloaded: Int = 21
                val _columnIndexOfMailBodyUri: Int = 22
                val _columnIndexOfPgpType: Int = 23
                val _columnIndexOfMailType: Int = 24
                val _columnIndexOfId: Int = 25
                val _columnIndexOfVirtualFolderType: Int = 26
                val _columnIndexOfInternalDate: Int = 27
                val _columnIndexOfDispositionNotificationExpected: Int = 28
                val _columnIndexOfHasAttachments: Int = 29
                val _columnIndexOfHasNonInlineAttachments: Int = 30
                val _columnIndexOfIsUnread: Int = 31
                val _columnIndexOfIsForwarded: Int = 32
                val _columnIndexOfIsAnswered: Int = 33
                val _columnIndexOfIsStarred: Int = 34
                val _columnIndexOfIsSynced: Int = 35
                val _columnIndexOfIsVisible: Int = 36
                val _columnIndexOfSealUri: Int = 37
                val _columnIndexOfTrusted: Int = 38
                val _columnIndexOfTrustedLogoId: Int = 39
                val _columnIndexOfTrustedCheckId: Int = 40
                val _columnIndexOfShouldShowPictures: Int = 41
                val _columnIndexOfHasImages: Int = 42
                val _columnIndexOfHasHtmlDisplayPart: Int = 43
                val _columnIndexOfHasDisplayParts: Int = 44
                val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = 45
                val _columnIndexOfNewsletterUnsubscribeUri: Int = 46
                val _columnIndexOfIsNew: Int = 47
                val _columnIndexOfBrandAvatarUri: Int = 48
                val _columnIndexOfContentTrusted: Int = 49
                val _columnIndexOfGroupIds: Int = 50
                val _columnIndexOfMailSenderId: Int = 51
                val _result: MutableList<MailEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: MailEntity
                    val _tmpTextBody: String?
                    if (_stmt.isNull(_columnIndexOfTextBody)) {
                        _tmpTextBody = null
                    } else {
                        _tmpTextBody = _stmt.getText(_columnIndexOfTextBody)
                    }
                    // Unlike the nullable columns around it, this column is read without a NULL
                    // check, so the entity's field for it is non-null.
                    val _tmpMailUid: String
                    _tmpMailUid = _stmt.getText(_columnIndexOfMailUid)
                    val _tmpFolderId: Long
                    _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
                    val _tmpAccountUid: String
                    _tmpAccountUid = _stmt.getText(_columnIndexOfAccountUid)
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpSubject: String?
                    if (_stmt.isNull(_columnIndexOfSubject)) {
                        _tmpSubject = null
                    } else {
                        _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    }
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpEmailFrom: String?
                    if (_stmt.isNull(_columnIndexOfEmailFrom)) {
                        _tmpEmailFrom = null
                    } else {
                        _tmpEmailFrom = _stmt.getText(_columnIndexOfEmailFrom)
                    }
                    val _tmpReplyTo: String?
                    if (_stmt.isNull(_columnIndexOfReplyTo)) {
                        _tmpReplyTo = null
                    } else {
                        _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
                    }
                    val _tmpEmailTo: String?
                    if (_stmt.isNull(_columnIndexOfEmailTo)) {
                        _tmpEmailTo = null
                    } else {
                        _tmpEmailTo = _stmt.getText(_columnIndexOfEmailTo)
                    }
                    val _tmpCc: String?
                    if (_stmt.isNull(_columnIndexOfCc)) {
                        _tmpCc = null
                    } else {
                        _tmpCc = _stmt.getText(_columnIndexOfCc)
                    }
                    val _tmpBcc: String?
                    if (_stmt.isNull(_columnIndexOfBcc)) {
                        _tmpBcc = null
                    } else {
                        _tmpBcc = _stmt.getText(_columnIndexOfBcc)
                    }
                    val _tmpDate: Long?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getLong(_columnIndexOfDate)
                    }
                    val _tmpPriority: Int?
                    if (_stmt.isNull(_columnIndexOfPriority)) {
                        _tmpPriority = null
                    } else {
                        // SQLite stores the priority as a 64-bit integer, which is narrowed to Int
                        // for the entity.
                        _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    }
                    val _tmpBody: String?
                    if (_stmt.isNull(_columnIndexOfBody)) {
                        _tmpBody = null
                    } else {
                        _tmpBody = _stmt.getText(_columnIndexOfBody)
                    }
                    val _tmpPreview: String?
                    if (_stmt.isNull(_columnIndexOfPreview)) {
                        _tmpPreview = null
                    } else {
                        _tmpPreview = _stmt.getText(_columnIndexOfPreview)
                    }
                    val _tmpSyncStatus: Int
                    _tmpSyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                    val _tmpIsHidden: Int
                    _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                    val _tmpBodyDownloaded: Int
                    _tmpBodyDownloaded = _stmt.getLong(_columnIndexOfBodyDownloaded).toInt()
                    val _tmpPreviewDownloaded: Int?
                    if (_stmt.isNull(_columnIndexOfPreviewDownloaded)) {
                        _tmpPreviewDownloaded = null
                    } else {
                        _tmpPreviewDownloaded = _stmt.getLong(_columnIndexOfPreviewDownloaded).toInt()
                    }
                    val _tmpMailBodyUri: String?
                    if (_stmt.isNull(_columnIndexOfMailBodyUri)) {
                        _tmpMailBodyUri = null
                    } else {
                        _tmpMailBodyUri = _stmt.getText(_columnIndexOfMailBodyUri)
                    }
                    val _tmpPgpType: String?
                    if (_stmt.isNull(_columnIndexOfPgpType)) {
                        _tmpPgpType = null
                    } else {
                        _tmpPgpType = _stmt.getText(_columnIndexOfPgpType)
                    }
                    val _tmpMailType: String
                    _tmpMailType = _stmt.getText(_columnIndexOfMailType)
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpVirtualFolderType: String?
                    if (_stmt.isNull(_columnIndexOfVirtualFolderType)) {
                        _tmpVirtualFolderType = null
                    } else {
                        _tmpVirtualFolderType = _stmt.getText(_columnIndexOfVirtualFolderType)
                    }
                    val _tmpInternalDate: Long
                    _tmpInternalDate = _stmt.getLong(_columnIndexOfInternalDate)
                    // Boolean columns are stored as integers, and any non-zero value counts as
                    // true; for example, 2 maps to true and 0 maps to false.
                    val _tmpDispositionNotificationExpected: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
                    _tmpDispositionNotificationExpected = _tmp != 0
                    val _tmpHasAttachments: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHasAttachments).toInt()
                    _tmpHasAttachments = _tmp_1 != 0
                    val _tmpHasNonInlineAttachments: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfHasNonInlineAttachments).toInt()
                    _tmpHasNonInlineAttachments = _tmp_2 != 0
                    val _tmpIsUnread: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsUnread).toInt()
                    _tmpIsUnread = _tmp_3 != 0
                    val _tmpIsForwarded: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsForwarded).toInt()
                    _tmpIsForwarded = _tmp_4 != 0
                    val _tmpIsAnswered: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsAnswered).toInt()
                    _tmpIsAnswered = _tmp_5 != 0
                    val _tmpIsStarred: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsStarred).toInt()
                    _tmpIsStarred = _tmp_6 != 0
                    val _tmpIsSynced: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
                    _tmpIsSynced = _tmp_7 != 0
                    val _tmpIsVisible: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
                    _tmpIsVisible = _tmp_8 != 0
                    val _tmpSealUri: String?
                    if (_stmt.isNull(_columnIndexOfSealUri)) {
                        _tmpSealUri = null
                    } else {
                        _tmpSealUri = _stmt.getText(_columnIndexOfSealUri)
                    }
                    val _tmpTrusted: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(_columnIndexOfTrusted).toInt()
                    _tmpTrusted = _tmp_9 != 0
                    val _tmpTrustedLogoId: String?
                    if (_stmt.isNull(_columnIndexOfTrustedLogoId)) {
                        _tmpTrustedLogoId = null
                    } else {
                        _tmpTrustedLogoId = _stmt.getText(_columnIndexOfTrustedLogoId)
                    }
                    val _tmpTrustedCheckId: String?
                    if (_stmt.isNull(_columnIndexOfTrustedCheckId)) {
                        _tmpTrustedCheckId = null
                    } else {
                        _tmpTrustedCheckId = _stmt.getText(_columnIndexOfTrustedCheckId)
                    }
                    val _tmpShouldShowPictures: Boolean
                    val _tmp_10: Int
                    _tmp_10 = _stmt.getLong(_columnIndexOfShouldShowPictures).toInt()
                    _tmpShouldShowPictures = _tmp_10 != 0
                    val _tmpHasImages: Boolean
                    val _tmp_11: Int
                    _tmp_11 = _stmt.getLong(_columnIndexOfHasImages).toInt()
                    _tmpHasImages = _tmp_11 != 0
                    val _tmpHasHtmlDisplayPart: Boolean
                    val _tmp_12: Int
                    _tmp_12 = _stmt.getLong(_columnIndexOfHasHtmlDisplayPart).toInt()
                    _tmpHasHtmlDisplayPart = _tmp_12 != 0
                    val _tmpHasDisplayParts: Boolean
                    val _tmp_13: Int
                    _tmp_13 = _stmt.getLong(_columnIndexOfHasDisplayParts).toInt()
                    _tmpHasDisplayParts = _tmp_13 != 0
                    val _tmpIsOneClickNewsletterUnsubscription: Boolean
                    val _tmp_14: Int
                    _tmp_14 = _stmt.getLong(_columnIndexOfIsOneClickNewsletterUnsubscription).toInt()
                    _tmpIsOneClickNewsletterUnsubscription = _tmp_14 != 0
                    val _tmpNewsletterUnsubscribeUri: String?
                    if (_stmt.isNull(_columnIndexOfNewsletterUnsubscribeUri)) {
                        _tmpNewsletterUnsubscribeUri = null
                    } else {
                        _tmpNewsletterUnsubscribeUri = _stmt.getText(_columnIndexOfNewsletterUnsubscribeUri)
                    }
                    val _tmpFolderPath: String?
                    if (_stmt.isNull(_columnIndexOfFolderPath)) {
                        _tmpFolderPath = null
                    } else {
                        _tmpFolderPath = _stmt.getText(_columnIndexOfFolderPath)
                    }
                    val _tmpFolderType: String?
                    if (_stmt.isNull(_columnIndexOfFolderType)) {
                        _tmpFolderType = null
                    } else {
                        _tmpFolderType = _stmt.getText(_columnIndexOfFolderType)
                    }
                    val _tmpIsNew: Boolean
                    val _tmp_15: Int
                    _tmp_15 = _stmt.getLong(_columnIndexOfIsNew).toInt()
                    _tmpIsNew = _tmp_15 != 0
                    val _tmpBrandAvatarUri: String?
                    if (_stmt.isNull(_columnIndexOfBrandAvatarUri)) {
                        _tmpBrandAvatarUri = null
                    } else {
                        _tmpBrandAvatarUri = _stmt.getText(_columnIndexOfBrandAvatarUri)
                    }
                    // contentTrusted is three-valued. NULL stays null (unknown), 0 becomes false,
                    // and any other number becomes true.
                    val _tmpContentTrusted: Boolean?
                    val _tmp_16: Int?
                    if (_stmt.isNull(_columnIndexOfContentTrusted)) {
                        _tmp_16 = null
                    } else {
                        _tmp_16 = _stmt.getLong(_columnIndexOfContentTrusted).toInt()
                    }
                    _tmpContentTrusted = _tmp_16?.let { it != 0 }
                    // groupIds is stored as a single text value and expanded into a list by the
                    // shared converter.
                    val _tmpGroupIds: List<String>
                    val _tmp_17: String
                    _tmp_17 = _stmt.getText(_columnIndexOfGroupIds)
                    _tmpGroupIds = __stringListConverter.toStringList(_tmp_17)
                    val _tmpMailSenderId: String?
                    if (_stmt.isNull(_columnIndexOfMailSenderId)) {
                        _tmpMailSenderId = null
                    } else {
                        _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
                    }
                    // Named arguments decouple the constructor call from the column order, so only
                    // the index constants track the SQL.
                    _item =
                        MailEntity(
                            textBody = _tmpTextBody,
                            mailUid = _tmpMailUid,
                            folderId = _tmpFolderId,
                            accountUid = _tmpAccountUid,
                            accountId = _tmpAccountId,
                            subject = _tmpSubject,
                            sender = _tmpSender,
                            emailFrom = _tmpEmailFrom,
                            replyTo = _tmpReplyTo,
                            emailTo = _tmpEmailTo,
                            cc = _tmpCc,
                            bcc = _tmpBcc,
                            date = _tmpDate,
                            priority = _tmpPriority,
                            body = _tmpBody,
                            preview = _tmpPreview,
                            syncStatus = _tmpSyncStatus,
                            isHidden = _tmpIsHidden,
                            bodyDownloaded = _tmpBodyDownloaded,
                            previewDownloaded = _tmpPreviewDownloaded,
                            mailBodyUri = _tmpMailBodyUri,
                            pgpType = _tmpPgpType,
                            mailType = _tmpMailType,
                            id = _tmpId,
                            virtualFolderType = _tmpVirtualFolderType,
                            internalDate = _tmpInternalDate,
                            dispositionNotificationExpected = _tmpDispositionNotificationExpected,
                            hasAttachments = _tmpHasAttachments,
                            hasNonInlineAttachments = _tmpHasNonInlineAttachments,
                            isUnread = _tmpIsUnread,
                            isForwarded = _tmpIsForwarded,
                            isAnswered = _tmpIsAnswered,
                            isStarred = _tmpIsStarred,
                            isSynced = _tmpIsSynced,
                            isVisible = _tmpIsVisible,
                            sealUri = _tmpSealUri,
                            trusted = _tmpTrusted,
                            trustedLogoId = _tmpTrustedLogoId,
                            trustedCheckId = _tmpTrustedCheckId,
                            shouldShowPictures = _tmpShouldShowPictures,
                            hasImages = _tmpHasImages,
                            hasHtmlDisplayPart = _tmpHasHtmlDisplayPart,
                            hasDisplayParts = _tmpHasDisplayParts,
                            isOneClickNewsletterUnsubscription = _tmpIsOneClickNewsletterUnsubscription,
                            newsletterUnsubscribeUri = _tmpNewsletterUnsubscribeUri,
                            folderPath = _tmpFolderPath,
                            folderType = _tmpFolderType,
                            isNew = _tmpIsNew,
                            brandAvatarUri = _tmpBrandAvatarUri,
                            contentTrusted = _tmpContentTrusted,
                            groupIds = _tmpGroupIds,
                            mailSenderId = _tmpMailSenderId,
                        )
                    _result.add(_item)
                }
                // Rows are appended in step order, so the list keeps the newest-first ordering of
                // the inner query.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The helper lives in the companion so it can be called with any connection. It receives the
     * DAO instance explicitly to reach the converter.
     */
    public companion object {
        // Binds the two text arguments and maps the first matching row, or returns null when none matches.
        private fun findMailEntity(
            _sql: String,
            uid: String,
            folderPath: String,
            _this: MailDao_Impl,
            _connection: SQLiteConnection,
        ): MailEntity? {
            // The SQL comes from the caller, so column positions are unknown here and are resolved
            // by name below.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The caller's SQL must contain exactly two '?' placeholders, uid first and
                // folderPath second, in that order.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uid)
                _argIndex = 2
                _stmt.bindText(_argIndex, folderPath)
                // Each lookup throws if the caller's query does not return a column with this
                // exact name. A narrower projection therefore fails before any row is read, not
                // with a wrong value.
                val _columnIndexOfTextBody: Int = getColumnIndexOrThrow(_stmt, "textbody")
                val _columnIndexOfMailUid: Int = getColumnIndexOrThrow(_stmt, "remote_mail_uid")
                val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
                val _columnIndexOfAccountUid: Int = getColumnIndexOrThrow(_stmt, "account_uid")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
                val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
                val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
                val _columnIndexOfEmailFrom: Int = getColumnIndexOrThrow(_stmt, "email_from")
                val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "replyTo")
                val _columnIndexOfEmailTo: Int = getColumnIndexOrThrow(_stmt, "email_to")
                val _columnIndexOfCc: Int = getColumnIndexOrThrow(_stmt, "cc")
                val _columnIndexOfBcc: Int = getColumnIndexOrThrow(_stmt, "bcc")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
                val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfPreview: Int = getColumnIndexOrThrow(_stmt, "preview")
                val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "syncStatus")
                val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfBodyDownloaded: Int = getColumnIndexOrThrow(_stmt, "bodyDownloaded")
                val _columnIndexOfPreviewDownloaded: Int = getColumnIndexOrThrow(_stmt, "preview_downloaded")
                val _columnIndexOfMailBodyUri: Int = getColumnIndexOrThrow(_stmt, "mailBodyURI")
                val _columnIndexOfPgpType: Int = getColumnIndexOrThrow(_stmt, "pgpType")
                val _columnIndexOfMailType: Int = getColumnIndexOrThrow(_stmt, "mailType")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfVirtualFolderType: Int = getColumnIndexOrThrow(_stmt, "virtualFolderType")
                val _columnIndexOfInternalDate: Int = getColumnIndexOrThrow(_stmt, "internalDate")
                val _columnIndexOfDispositionNotificationExpected: Int =
                    getColumnIndexOrThrow(_stmt, "dispositionNotificationExpected")
                val _columnIndexOfHasAttachments: Int = getColumnIndexOrThrow(_stmt, "hasAttachments")
                val _columnIndexOfHasNonInlineAttachments: Int = getColumnIndexOrThrow(_stmt, "hasNonInlineAttachments")
                val _columnIndexOfIsUnread: Int = getColumnIndexOrThrow(_stmt, "isUnread")
                val _columnIndexOfIsForwarded: Int = getColumnIndexOrThrow(_stmt, "isForwarded")
                val _columnIndexOfIsAnswered: Int = getColumnIndexOrThrow(_stmt, "isAnswered")
                val _columnIndexOfIsStarred: Int = getColumnIndexOrThrow(_stmt, "isStarred")
                val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
                val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "isVisible")
                val _columnIndexOfSealUri: Int = getColumnIndexOrThrow(_stmt, "sealUri")
                val _columnIndexOfTrusted: Int = getColumnIndexOrThrow(_stmt, "trusted")
                val _columnIndexOfTrustedLogoId: Int = getColumnIndexOrThrow(_stmt, "trustedLogoId")
                val _columnIndexOfTrustedCheckId: Int = getColumnIndexOrThrow(_stmt, "trustedCheckId")
                val _columnIndexOfShouldShowPictures: Int = getColumnIndexOrThrow(_stmt, "shouldShowPictures")
                val _columnIndexOfHasImages: Int = getColumnIndexOrThrow(_stmt, "hasImages")
                val _columnIndexOfHasHtmlDisplayPart: Int = getColumnIndexOrThrow(_stmt, "hasHtmlDisplayPart")
                val _columnIndexOfHasDisplayParts: Int = getColumnIndexOrThrow(_stmt, "hasDisplayParts")
                val _columnIndexOfIsOneClickNewsletterUnsubscription: Int =
                    getColumnIndexOrThrow(_stmt, "isOneClickNewsletterUnsubscription")
                val _columnIndexOfNewsletterUnsubscribeUri: Int =
                    getColumnIndexOrThrow(_stmt, "newsletterUnsubscribeUri")
                val _columnIndexOfFolderPath: Int = getColumnIndexOrThrow(_stmt, "folderPath")
                val _columnIndexOfFolderType: Int = getColumnIndexOrThrow(_stmt, "folderType")
                val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
                val _columnIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(_stmt, "brandAvatarUri")
                val _columnIndexOfContentTrusted: Int = getColumnIndexOrThrow(_stmt, "contentTrusted")
                val _columnIndexOfGroupIds: Int = getColumnIndexOrThrow(_stmt, "groupIds")
                val _columnIndexOfMailSenderId: Int = getColumnIndexOrThrow(_stmt, "mail_sender_id")
                // Only the first row is mapped. Any further matches are left unread when the
                // statement closes.
                val _result: MailEntity?
                if (_stmt.step()) {
                    val _tmpTextBody: String?
                    if (_stmt.isNull(_columnIndexOfTextBody)) {
                        _tmpTextBody = null
                    } else {
                        _tmpTextBody = _stmt.getText(_columnIndexOfTextBody)
                    }
                    val _tmpMailUid: String
                    _tmpMailUid = _stmt.getText(_columnIndexOfMailUid)
                    val _tmpFolderId: Long
                    _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
                    val _tmpAccountUid: String
                    _tmpAccountUid = _stmt.getText(_columnIndexOfAccountUid)
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpSubject: String?
                    if (_stmt.isNull(_columnIndexOfSubject)) {
                        _tmpSubject = null
                    } else {
                        _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    }
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpEmailFrom: String?
                    if (_stmt.isNull(_columnIndexOfEmailFrom)) {
                        _tmpEmailFrom = null
                    } else {
                        _tmpEmailFrom = _stmt.getText(_columnIndexOfEmailFrom)
                    }
                    val _tmpReplyTo: String?
                    if (_stmt.isNull(_columnIndexOfReplyTo)) {
                        _tmpReplyTo = null
                    } else {
                        _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
                    }
                    val _tmpEmailTo: String?
                    if (_stmt.isNull(_columnIndexOfEmailTo)) {
                        _tmpEmailTo = null
                    } else {
                        _tmpEmailTo = _stmt.getText(_columnIndexOfEmailTo)
                    }
                    val _tmpCc: String?
                    if (_stmt.isNull(_columnIndexOfCc)) {
                        _tmpCc = null
                    } else {
                        _tmpCc = _stmt.getText(_columnIndexOfCc)
                    }
                    val _tmpBcc: String?
                    if (_stmt.isNull(_columnIndexOfBcc)) {
                        _tmpBcc = null
                    } else {
                        _tmpBcc = _stmt.getText(_columnIndexOfBcc)
                    }
                    val _tmpDate: Long?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getLong(_columnIndexOfDate)
                    }
                    val _tmpPriority: Int?
                    if (_stmt.isNull(_columnIndexOfPriority)) {
                        _tmpPriority = null
                    } else {
                        _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    }
                    val _tmpBody: String?
                    if (_stmt.isNull(_columnIndexOfBody)) {
                        _tmpBody = null
                    } else {
                        _tmpBody = _stmt.getText(_columnIndexOfBody)
                    }
                    val _tmpPreview: String?
                    if (_stmt.isNull(_columnIndexOfPreview)) {
                        _tmpPreview = null
                    } else {
                        _tmpPreview = _stmt.getText(_columnIndexOfPreview)
                    }
                    val _tmpSyncStatus: Int
                    _tmpSyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                    val _tmpIsHidden: Int
                    _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                    val _tmpBodyDownloaded: Int
                    _tmpBodyDownloaded = _stmt.getLong(_columnIndexOfBodyDownloaded).toInt()
                    val _tmpPreviewDownloaded: Int?
                    if (_stmt.isNull(_columnIndexOfPreviewDownloaded)) {
                        _tmpPreviewDownloaded = null
                    } else {
                        _tmpPreviewDownloaded = _stmt.getLong(_columnIndexOfPreviewDownloaded).toInt()
                    }
                    val _tmpMailBodyUri: String?
                    if (_stmt.isNull(_columnIndexOfMailBodyUri)) {
                        _tmpMailBodyUri = null
                    } else {
                        _tmpMailBodyUri = _stmt.getText(_columnIndexOfMailBodyUri)
                    }
                    val _tmpPgpType: String?
                    if (_stmt.isNull(_columnIndexOfPgpType)) {
                        _tmpPgpType = null
                    } else {
                        _tmpPgpType = _stmt.getText(_columnIndexOfPgpType)
                    }
                    val _tmpMailType: String
                    _tmpMailType = _stmt.getText(_columnIndexOfMailType)
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpVirtualFolderType: String?
                    if (_stmt.isNull(_columnIndexOfVirtualFolderType)) {
                        _tmpVirtualFolderType = null
                    } else {
                        _tmpVirtualFolderType = _stmt.getText(_columnIndexOfVirtualFolderType)
                    }
                    val _tmpInternalDate: Long
                    _tmpInternalDate = _stmt.getLong(_columnIndexOfInternalDate)
                    val _tmpDispositionNotificationExpected: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
                    _tmpDispositionNotificationExpected = _tmp != 0
                    val _tmpHasAttachments: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHasAttachments).toInt()
                    _tmpHasAttachments = _tmp_1 != 0
                    val _tmpHasNonInlineAttachments: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfHasNonInlineAttachments).toInt()
                    _tmpHasNonInlineAttachments = _tmp_2 != 0
                    val _tmpIsUnread: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsUnread).toInt()
                    _tmpIsUnread = _tmp_3 != 0
                    val _tmpIsForwarded: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsForwarded).toInt()
                    _tmpIsForwarded = _tmp_4 != 0
                    val _tmpIsAnswered: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsAnswered).toInt()
                    _tmpIsAnswered = _tmp_5 != 0
                    val _tmpIsStarred: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsStarred).toInt()
                    _tmpIsStarred = _tmp_6 != 0
                    val _tmpIsSynced: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
                    _tmpIsSynced = _tmp_7 != 0
                    val _tmpIsVisible: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
                    _tmpIsVisible = _tmp_8 != 0
                    val _tmpSealUri: String?
                    if (_stmt.isNull(_columnIndexOfSealUri)) {
                        _tmpSealUri = null
                    } else {
                        _tmpSealUri = _stmt.getText(_columnIndexOfSealUri)
                    }
                    val _tmpTrusted: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(_columnIndexOfTrusted).toInt()
                    _tmpTrusted = _tmp_9 != 0
                    val _tmpTrustedLogoId: String?
                    if (_stmt.isNull(_columnIndexOfTrustedLogoId)) {
                        _tmpTrustedLogoId = null
                    } else {
                        _tmpTrustedLogoId = _stmt.getText(_columnIndexOfTrustedLogoId)
                    }
                    val _tmpTrustedCheckId: String?
                    if (_stmt.isNull(_columnIndexOfTrustedCheckId)) {
                        _tmpTrustedCheckId = null
                    } else {
                        _tmpTrustedCheckId = _stmt.getText(_columnIndexOfTrustedCheckId)
                    }
                    val _tmpShouldShowPictures: Boolean
                    val _tmp_10: Int
                    _tmp_10 = _stmt.getLong(_columnIndexOfShouldShowPictures).toInt()
                    _tmpShouldShowPictures = _tmp_10 != 0
                    val _tmpHasImages: Boolean
                    val _tmp_11: Int
                    _tmp_11 = _stmt.getLong(_columnIndexOfHasImages).toInt()
                    _tmpHasImages = _tmp_11 != 0
                    val _tmpHasHtmlDisplayPart: Boolean
                    val _tmp_12: Int
                    _tmp_12 = _stmt.getLong(_columnIndexOfHasHtmlDisplayPart).toInt()
                    _tmpHasHtmlDisplayPart = _tmp_12 != 0
                    val _tmpHasDisplayParts: Boolean
                    val _tmp_13: Int
                    _tmp_13 = _stmt.getLong(_columnIndexOfHasDisplayParts).toInt()
                    _tmpHasDisplayParts = _tmp_13 != 0
                    val _tmpIsOneClickNewsletterUnsubscription: Boolean
                    val _tmp_14: Int
                    _tmp_14 = _stmt.getLong(_columnIndexOfIsOneClickNewsletterUnsubscription).toInt()
                    _tmpIsOneClickNewsletterUnsubscription = _tmp_14 != 0
                    val _tmpNewsletterUnsubscribeUri: String?
                    if (_stmt.isNull(_columnIndexOfNewsletterUnsubscribeUri)) {
                        _tmpNewsletterUnsubscribeUri = null
                    } else {
                        _tmpNewsletterUnsubscribeUri = _stmt.getText(_columnIndexOfNewsletterUnsubscribeUri)
                    }
                    val _tmpFolderPath: String?
                    if (_stmt.isNull(_columnIndexOfFolderPath)) {
                        _tmpFolderPath = null
                    } else {
                        _tmpFolderPath = _stmt.getText(_columnIndexOfFolderPath)
                    }
                    val _tmpFolderType: String?
                    if (_stmt.isNull(_columnIndexOfFolderType)) {
                        _tmpFolderType = null
                    } else {
                        _tmpFolderType = _stmt.getText(_columnIndexOfFolderType)
                    }
                    val _tmpIsNew: Boolean
                    val _tmp_15: Int
                    _tmp_15 = _stmt.getLong(_columnIndexOfIsNew).toInt()
                    _tmpIsNew = _tmp_15 != 0
                    val _tmpBrandAvatarUri: String?
                    if (_stmt.isNull(_columnIndexOfBrandAvatarUri)) {
                        _tmpBrandAvatarUri = null
                    } else {
                        _tmpBrandAvatarUri = _stmt.getText(_columnIndexOfBrandAvatarUri)
                    }
                    val _tmpContentTrusted: Boolean?
                    val _tmp_16: Int?
                    if (_stmt.isNull(_columnIndexOfContentTrusted)) {
                        _tmp_16 = null
                    } else {
                        _tmp_16 = _stmt.getLong(_columnIndexOfContentTrusted).toInt()
                    }
                    _tmpContentTrusted = _tmp_16?.let { it != 0 }
                    val _tmpGroupIds: List<String>
                    val _tmp_17: String
                    _tmp_17 = _stmt.getText(_columnIndexOfGroupIds)
                    // The converter is reached through the passed instance, so the helper and the
                    // list query decode groupIds the same way.
                    _tmpGroupIds = _this.__stringListConverter.toStringList(_tmp_17)
                    val _tmpMailSenderId: String?
                    if (_stmt.isNull(_columnIndexOfMailSenderId)) {
                        _tmpMailSenderId = null
                    } else {
                        _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
                    }
                    _result =
                        MailEntity(
                            textBody = _tmpTextBody,
                            mailUid = _tmpMailUid,
                            folderId = _tmpFolderId,
                            accountUid = _tmpAccountUid,
                            accountId = _tmpAccountId,
                            subject = _tmpSubject,
                            sender = _tmpSender,
                            emailFrom = _tmpEmailFrom,
                            replyTo = _tmpReplyTo,
                            emailTo = _tmpEmailTo,
                            cc = _tmpCc,
                            bcc = _tmpBcc,
                            date = _tmpDate,
                            priority = _tmpPriority,
                            body = _tmpBody,
                            preview = _tmpPreview,
                            syncStatus = _tmpSyncStatus,
                            isHidden = _tmpIsHidden,
                            bodyDownloaded = _tmpBodyDownloaded,
                            previewDownloaded = _tmpPreviewDownloaded,
                            mailBodyUri = _tmpMailBodyUri,
                            pgpType = _tmpPgpType,
                            mailType = _tmpMailType,
                            id = _tmpId,
                            virtualFolderType = _tmpVirtualFolderType,
                            internalDate = _tmpInternalDate,
                            dispositionNotificationExpected = _tmpDispositionNotificationExpected,
                            hasAttachments = _tmpHasAttachments,
                            hasNonInlineAttachments = _tmpHasNonInlineAttachments,
                            isUnread = _tmpIsUnread,
                            isForwarded = _tmpIsForwarded,
                            isAnswered = _tmpIsAnswered,
                            isStarred = _tmpIsStarred,
                            isSynced = _tmpIsSynced,
                            isVisible = _tmpIsVisible,
                            sealUri = _tmpSealUri,
                            trusted = _tmpTrusted,
                            trustedLogoId = _tmpTrustedLogoId,
                            trustedCheckId = _tmpTrustedCheckId,
                            shouldShowPictures = _tmpShouldShowPictures,
                            hasImages = _tmpHasImages,
                            hasHtmlDisplayPart = _tmpHasHtmlDisplayPart,
                            hasDisplayParts = _tmpHasDisplayParts,
                            isOneClickNewsletterUnsubscription = _tmpIsOneClickNewsletterUnsubscription,
                            newsletterUnsubscribeUri = _tmpNewsletterUnsubscribeUri,
                            folderPath = _tmpFolderPath,
                            folderType = _tmpFolderType,
                            isNew = _tmpIsNew,
                            brandAvatarUri = _tmpBrandAvatarUri,
                            contentTrusted = _tmpContentTrusted,
                            groupIds = _tmpGroupIds,
                            mailSenderId = _tmpMailSenderId,
                        )
                } else {
                    // No matching row yields null rather than an exception.
                    _result = null
                }
                // This return leaves the function from inside try, and the finally block still
                // closes the statement before the value reaches the caller.
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
