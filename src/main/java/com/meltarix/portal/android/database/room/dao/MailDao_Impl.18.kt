package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailNoVFTEntity

public class MailDao_Impl(
    private val __db: RoomDatabase,
) : MailDao() {

    private val __stringListConverter: StringListConverter = StringListConverter()

    override suspend fun getMails(
        folderId: Long,
        accountUuid: String,
    ): List<MailEntity> {
        // Mails are filtered by folder, by account and by the folder's own sync_point. Only mails
        // with internalDate at or after that point are returned, for example sync_point 1000 keeps
        // internalDate 1000 and 1500 but drops 999.
        val _sql: String = "\n" +
            "        SELECT *\n" +
            "        FROM mail\n" +
            "        WHERE folderId = ?\n" +
            "        AND mail.account_uid = ?\n" +
            "        AND internalDate >= (\n" +
            "            SELECT sync_point\n" +
            "            FROM folder\n" +
            "            WHERE _id = ?\n" +
            "        )\n" +
            "    "
        // Both flags are true, so the read runs on a read-only connection inside a transaction.
        // The mail rows and the folder's sync_point are then read from one consistent snapshot.
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Bind positions start at 1, while the column indexes read below start at 0.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, folderId)
                _argIndex = 2
                _stmt.bindText(_argIndex, accountUuid)
                _argIndex = 3
                // The third placeholder is the folder `_id` in the subquery, so folderId is bound
                // twice. If no folder row has this id, the subquery yields NULL, `internalDate >=
                // NULL` is never true, and the result is an empty list.
                _stmt.bindLong(_argIndex, folderId)
                // `SELECT *` gives no fixed column order, so each index is looked up by name. A
                // column the mail table lacks makes this throw before any row is read.
                val _columnIndexOfTextbody: Int = getColumnIndexOrThrow(_stmt, "textbody")
                val _columnIndexOfRemoteMailUid: Int = getColumnIndexOrThrow(_stmt, "remote_mail_uid")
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
                val _columnIndexOfMailBodyURI: Int = getColumnIndexOrThrow(_stmt, "mailBodyURI")
                val _columnIndexOfPgpType: Int = getColumnIndexOrThrow(_stmt, "pgpType")
                val _columnIndexOfMailType: Int = getColumnIndexOrThrow(_stmt, "mailType")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfVirtualFolderType: Int = getColumnIndexOrThrow(_stmt, "virtualFolderType")
                val _columnIndexOfInternalDate: Int = getColumnIndexOrThrow(_stmt, "internalDate")
                val _columnIndexOfDispositionNotificationExpected: Int = getColumnIndexOrThrow(_stmt,
                    "dispositionNotificationExpected")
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
                val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = getColumnIndexOrThrow(_stmt,
                    "isOneClickNewsletterUnsubscription")
                val _columnIndexOfNewsletterUnsubscribeUri: Int = getColumnIndexOrThrow(_stmt,
                    "newsletterUnsubscribeUri")
                val _columnIndexOfFolderPath: Int = getColumnIndexOrThrow(_stmt, "folderPath")
                val _columnIndexOfFolderType: Int = getColumnIndexOrThrow(_stmt, "folderType")
                val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
                val _columnIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(_stmt, "brandAvatarUri")
                val _columnIndexOfContentTrusted: Int = getColumnIndexOrThrow(_stmt, "contentTrusted")
                val _columnIndexOfGroupIds: Int = getColumnIndexOrThrow(_stmt, "groupIds")
                val _columnIndexOfMailSenderId: Int = getColumnIndexOrThrow(_stmt, "mail_sender_id")
                val _result: MutableList<MailEntity> = mutableListOf()
                // Each step() moves to the next row. When no row matches, the loop never runs and
                // an empty list is returned.
                while (_stmt.step()) {
                    val _item: MailEntity
                    val _tmpTextbody: String?
                    if (_stmt.isNull(_columnIndexOfTextbody)) {
                        _tmpTextbody = null
                    } else {
                        _tmpTextbody = _stmt.getText(_columnIndexOfTextbody)
                    }
                    val _tmpRemoteMailUid: String
                    // This getText() has no isNull() check, so it relies on the column never
                    // holding NULL. The same holds for the other non-nullable reads below.
                    _tmpRemoteMailUid = _stmt.getText(_columnIndexOfRemoteMailUid)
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
                    val _tmpMailBodyURI: String?
                    if (_stmt.isNull(_columnIndexOfMailBodyURI)) {
                        _tmpMailBodyURI = null
                    } else {
                        _tmpMailBodyURI = _stmt.getText(_columnIndexOfMailBodyURI)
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
                    val _tmp_1: Int
                    // Flags are stored as integers, and any nonzero value reads as true.
                    _tmp_1 = _stmt.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
                    _tmpDispositionNotificationExpected = _tmp_1 != 0
                    val _tmpHasAttachments: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfHasAttachments).toInt()
                    _tmpHasAttachments = _tmp_2 != 0
                    val _tmpHasNonInlineAttachments: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfHasNonInlineAttachments).toInt()
                    _tmpHasNonInlineAttachments = _tmp_3 != 0
                    val _tmpIsUnread: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsUnread).toInt()
                    _tmpIsUnread = _tmp_4 != 0
                    val _tmpIsForwarded: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsForwarded).toInt()
                    _tmpIsForwarded = _tmp_5 != 0
                    val _tmpIsAnswered: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsAnswered).toInt()
                    _tmpIsAnswered = _tmp_6 != 0
                    val _tmpIsStarred: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfIsStarred).toInt()
                    _tmpIsStarred = _tmp_7 != 0
                    val _tmpIsSynced: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
                    _tmpIsSynced = _tmp_8 != 0
                    val _tmpIsVisible: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
                    _tmpIsVisible = _tmp_9 != 0
                    val _tmpSealUri: String?
                    if (_stmt.isNull(_columnIndexOfSealUri)) {
                        _tmpSealUri = null
                    } else {
                        _tmpSealUri = _stmt.getText(_columnIndexOfSealUri)
                    }
                    val _tmpTrusted: Boolean
                    val _tmp_10: Int
                    _tmp_10 = _stmt.getLong(_columnIndexOfTrusted).toInt()
                    _tmpTrusted = _tmp_10 != 0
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
                    val _tmp_11: Int
                    _tmp_11 = _stmt.getLong(_columnIndexOfShouldShowPictures).toInt()
                    _tmpShouldShowPictures = _tmp_11 != 0
                    val _tmpHasImages: Boolean
                    val _tmp_12: Int
                    _tmp_12 = _stmt.getLong(_columnIndexOfHasImages).toInt()
                    _tmpHasImages = _tmp_12 != 0
                    val _tmpHasHtmlDisplayPart: Boolean
                    val _tmp_13: Int
                    _tmp_13 = _stmt.getLong(_columnIndexOfHasHtmlDisplayPart).toInt()
                    _tmpHasHtmlDisplayPart = _tmp_13 != 0
                    val _tmpHasDisplayParts: Boolean
                    val _tmp_14: Int
                    _tmp_14 = _stmt.getLong(_columnIndexOfHasDisplayParts).toInt()
                    _tmpHasDisplayParts = _tmp_14 != 0
                    val _tmpIsOneClickNewsletterUnsubscription: Boolean
                    val _tmp_15: Int
                    _tmp_15 = _stmt.getLong(_columnIndexOfIsOneClickNewsletterUnsubscription).toInt()
                    _tmpIsOneClickNewsletterUnsubscription = _tmp_15 != 0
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
                    val _tmp_16: Int
                    _tmp_16 = _stmt.getLong(_columnIndexOfIsNew).toInt()
                    _tmpIsNew = _tmp_16 != 0
                    val _tmpBrandAvatarUri: String?
                    if (_stmt.isNull(_columnIndexOfBrandAvatarUri)) {
                        _tmpBrandAvatarUri = null
                    } else {
                        _tmpBrandAvatarUri = _stmt.getText(_columnIndexOfBrandAvatarUri)
                    }
                    // contentTrusted keeps three states: NULL stays null, 0 becomes false and any
                    // other value becomes true.
                    val _tmpContentTrusted: Boolean?
                    val _tmp_17: Int?
                    if (_stmt.isNull(_columnIndexOfContentTrusted)) {
                        _tmp_17 = null
                    } else {
                        _tmp_17 = _stmt.getLong(_columnIndexOfContentTrusted).toInt()
                    }
                    _tmpContentTrusted = _tmp_17?.let { it != 0 }
                    val _tmpGroupIds: List<String>
                    val _tmp_18: String
                    // groupIds is read as one non-null text value and split into a list by
                    // StringListConverter. The stored format is whatever that converter expects.
                    _tmp_18 = _stmt.getText(_columnIndexOfGroupIds)
                    _tmpGroupIds = __stringListConverter.toStringList(_tmp_18)
                    val _tmpMailSenderId: String?
                    if (_stmt.isNull(_columnIndexOfMailSenderId)) {
                        _tmpMailSenderId = null
                    } else {
                        _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
                    }
                    // The arguments are positional and must follow the MailEntity constructor
                    // order, which differs from the column lookup order above.
                    _item =
                        MailEntity(_tmpTextbody,_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyURI,_tmpPgpType,_tmpMailType,_tmpId,_tmpVirtualFolderType,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri,_tmpContentTrusted,_tmpGroupIds,_tmpMailSenderId,)
                    _result.add(_item)
                }
                _result
            } finally {
                // The statement is closed in `finally` so it is released even when a column lookup
                // or a read throws.
                _stmt.close()
            }
        }
    }

    /**
     * Loads the given mail ids for one account without the virtualFolderType column. The SQL is
     * built per call because the IN list needs one placeholder per id.
     */
    override suspend fun getMailsByIds(
        accountUuid: String?,
        mailsForVirtualFolder: List<Long>,
    ): List<MailNoVFTEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("        SELECT _id, remote_mail_uid, folderId, folderPath, folderType, account_id, account_uid, subject, sender, email_from, replyTo, email_to, cc, bcc, date, internalDate, priority, dispositionNotificationExpected, body, preview, hasAttachments, hasNonInlineAttachments, isUnread, isForwarded, isAnswered, isStarred, syncStatus, isSynced, isVisible, isHidden, sealUri, trusted, trustedLogoId, trustedCheckId, shouldShowPictures, bodyDownloaded, preview_downloaded, mailBodyURI, pgpType, hasImages, hasHtmlDisplayPart, hasDisplayParts, mailType, isOneClickNewsletterUnsubscription, newsletterUnsubscribeUri, isNew, brandAvatarUri, contentTrusted, groupIds, mail_sender_id, textbody\n")
        _stringBuilder.append("        FROM mail\n")
        _stringBuilder.append("        WHERE account_uid = ?\n")
        // The IN list is given as many `?` as there are ids, for example 3 ids give `IN (?,?,?)`.
        // An empty id list gives `IN ()`, which SQLite accepts and which matches no row.
        _stringBuilder.append("        AND _id IN (")
        val _inputSize: Int = mailsForVirtualFolder.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("    ")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // A null accountUuid binds NULL, and `account_uid = NULL` is never true in SQL, so
                // that call returns no rows.
                if (accountUuid == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, accountUuid)
                }
                // The ids take positions 2 through size+1 because position 1 holds the account.
                // For example, ids [7, 9] bind to positions 2 and 3.
                _argIndex = 2
                for (_item: Long in mailsForVirtualFolder) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // Indexes are fixed positions in the explicit SELECT list above, so reordering
                // that list means renumbering these values.
                val _columnIndexOfId: Int = 0
                val _columnIndexOfRemoteMailUid: Int = 1
                val _columnIndexOfFolderId: Int = 2
                val _columnIndexOfFolderPath: Int = 3
                val _columnIndexOfFolderType: Int = 4
                val _columnIndexOfAccountId: Int = 5
                val _columnIndexOfAccountUid: Int = 6
                val _columnIndexOfSubject: Int = 7
                val _columnIndexOfSender: Int = 8
                val _columnIndexOfEmailFrom: Int = 9
                val _columnIndexOfReplyTo: Int = 10
                val _columnIndexOfEmailTo: Int = 11
                val _columnIndexOfCc: Int = 12
                val _columnIndexOfBcc: Int = 13
                val _columnIndexOfDate: Int = 14
                val _columnIndexOfInternalDate: Int = 15
                val _columnIndexOfPriority: Int = 16
                val _columnIndexOfDispositionNotificationExpected: Int = 17
                val _columnIndexOfBody: Int = 18
                val _columnIndexOfPreview: Int = 19
                val _columnIndexOfHasAttachments: Int = 20
                val _columnIndexOfHasNonInlineAttachments: Int = 21
                val _columnIndexOfIsUnread: Int = 22
                val _columnIndexOfIsForwarded: Int = 23
                val _columnIndexOfIsAnswered: Int = 24
                val _columnIndexOfIsStarred: Int = 25
                val _columnIndexOfSyncStatus: Int = 26
                val _columnIndexOfIsSynced: Int = 27
                val _columnIndexOfIsVisible: Int = 28
                val _columnIndexOfIsHidden: Int = 29
                val _columnIndexOfSealUri: Int = 30
                val _columnIndexOfTrusted: Int = 31
                val _columnIndexOfTrustedLogoId: Int = 32
                val _columnIndexOfTrustedCheckId: Int = 33
                val _columnIndexOfShouldShowPictures: Int = 34
                val _columnIndexOfBodyDownloaded: Int = 35
                val _columnIndexOfPreviewDownloaded: Int = 36
                val _columnIndexOfMailBodyURI: Int = 37
                val _columnIndexOfPgpType: Int = 38
                val _columnIndexOfHasImages: Int = 39
                val _columnIndexOfHasHtmlDisplayPart: Int = 40
                val _columnIndexOfHasDisplayParts: Int = 41
                val _columnIndexOfMailType: Int = 42
                val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = 43
                val _columnIndexOfNewsletterUnsubscribeUri: Int = 44
                val _columnIndexOfIsNew: Int = 45
                val _columnIndexOfBrandAvatarUri: Int = 46
                // textbody is the 51st selected column, so its index is 50. Positions 47–49
                // (contentTrusted, groupIds, mail_sender_id) are selected but not read here.
                val _columnIndexOfTextbody: Int = 50
                val _result: MutableList<MailNoVFTEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: MailNoVFTEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRemoteMailUid: String
                    _tmpRemoteMailUid = _stmt.getText(_columnIndexOfRemoteMailUid)
                    val _tmpFolderId: Long
                    _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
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
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpAccountUid: String
                    _tmpAccountUid = _stmt.getText(_columnIndexOfAccountUid)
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
                    val _tmpInternalDate: Long
                    _tmpInternalDate = _stmt.getLong(_columnIndexOfInternalDate)
                    val _tmpPriority: Int?
                    if (_stmt.isNull(_columnIndexOfPriority)) {
                        _tmpPriority = null
                    } else {
                        _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    }
                    val _tmpDispositionNotificationExpected: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
                    _tmpDispositionNotificationExpected = _tmp != 0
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
                    val _tmpSyncStatus: Int
                    _tmpSyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                    val _tmpIsSynced: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
                    _tmpIsSynced = _tmp_7 != 0
                    val _tmpIsVisible: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
                    _tmpIsVisible = _tmp_8 != 0
                    val _tmpIsHidden: Int
                    _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt()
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
                    val _tmpBodyDownloaded: Int
                    _tmpBodyDownloaded = _stmt.getLong(_columnIndexOfBodyDownloaded).toInt()
                    val _tmpPreviewDownloaded: Int?
                    if (_stmt.isNull(_columnIndexOfPreviewDownloaded)) {
                        _tmpPreviewDownloaded = null
                    } else {
                        _tmpPreviewDownloaded = _stmt.getLong(_columnIndexOfPreviewDownloaded).toInt()
                    }
                    val _tmpMailBodyURI: String?
                    if (_stmt.isNull(_columnIndexOfMailBodyURI)) {
                        _tmpMailBodyURI = null
                    } else {
                        _tmpMailBodyURI = _stmt.getText(_columnIndexOfMailBodyURI)
                    }
                    val _tmpPgpType: String?
                    if (_stmt.isNull(_columnIndexOfPgpType)) {
                        _tmpPgpType = null
                    } else {
                        _tmpPgpType = _stmt.getText(_columnIndexOfPgpType)
                    }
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
                    val _tmpMailType: String
                    _tmpMailType = _stmt.getText(_columnIndexOfMailType)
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
                    val _tmpTextbody: String?
                    if (_stmt.isNull(_columnIndexOfTextbody)) {
                        _tmpTextbody = null
                    } else {
                        _tmpTextbody = _stmt.getText(_columnIndexOfTextbody)
                    }
                    // The arguments are positional in MailNoVFTEntity constructor order. This
                    // order differs from the SELECT order used for the indexes.
                    _item_1 =
                        MailNoVFTEntity(_tmpTextbody,_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyURI,_tmpPgpType,_tmpMailType,_tmpId,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri,)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the remote uids of one folder for an account, newest internalDate first. There is no
     * sync_point filter here, unlike getMails.
     */
    override suspend fun getMailUids(folderId: Long, accountId: Long): List<String> {
        val _sql: String = "SELECT remote_mail_uid FROM mail WHERE folderId = ? AND account_id = ? ORDER BY internalDate DESC"
        // The second flag is false, so this single query runs without a wrapping transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, folderId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, accountId)
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    // Only one column is selected, so its index is always 0.
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
