package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity

@Suppress("CtorParameterWithUnderscoreName", "LocalVariableName", "FunctionName", "OVERRIDE_BY_INLINE")
class MailDao_Impl(private val __db: RoomDatabase) : MailDao() {
    private val __stringListConverter = StringListConverter()

    public companion object {
        // Runs one prepared query that takes an account uid followed by a variable number of ids,
        // and maps every result row to a MailEntity. The statement is always closed, whether
        // mapping succeeds or throws.
        private fun queryMailEntitiesByIds(
            _query: String,
            accountUid: String,
            ids: List<String>,
            _dao: MailDao_Impl,
            _connection: SQLiteConnection
        ): List<MailEntity> {
            val _stmt: SQLiteStatement = _connection.prepare(_query)
            try {
                // SQLite parameters are 1-based, and the query's first placeholder is always the
                // account uid.
                var _argIndex = 1
                _stmt.bindText(_argIndex, accountUid)
                // The id list binds from placeholder 2 onward, one per element, so the query must
                // carry exactly ids.size extra placeholders after the account uid. With three ids,
                // placeholders 2, 3 and 4 are bound and the statement expects four in total.
                _argIndex = 2
                // An empty ids list binds nothing beyond the account uid, so the query text must
                // then contain no placeholders for ids.
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Column indexes are resolved once, before stepping, so each row reads by index
                // instead of by name. A missing column fails here, before any row is read, rather
                // than partway through the results.
                val _cursorIndexOfTextBody: Int = getColumnIndexOrThrow(_stmt, "textbody")
                val _cursorIndexOfRemoteMailUID: Int = getColumnIndexOrThrow(_stmt, "remote_mail_uid")
                val _cursorIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
                val _cursorIndexOfAccountUid: Int = getColumnIndexOrThrow(_stmt, "account_uid")
                val _cursorIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
                val _cursorIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
                val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
                val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "email_from")
                val _cursorIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "replyTo")
                val _cursorIndexOfTo: Int = getColumnIndexOrThrow(_stmt, "email_to")
                val _cursorIndexOfCc: Int = getColumnIndexOrThrow(_stmt, "cc")
                val _cursorIndexOfBcc: Int = getColumnIndexOrThrow(_stmt, "bcc")
                val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
                val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
                val _cursorIndexOfPreview: Int = getColumnIndexOrThrow(_stmt, "preview")
                val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "syncStatus")
                val _cursorIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _cursorIndexOfBodyDownloaded: Int = getColumnIndexOrThrow(_stmt, "bodyDownloaded")
                val _cursorIndexOfPreviewDownloaded: Int = getColumnIndexOrThrow(_stmt, "preview_downloaded")
                val _cursorIndexOfMailBodyURI: Int = getColumnIndexOrThrow(_stmt, "mailBodyURI")
                val _cursorIndexOfPgpType: Int = getColumnIndexOrThrow(_stmt, "pgpType")
                val _cursorIndexOfMailType: Int = getColumnIndexOrThrow(_stmt, "mailType")
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _cursorIndexOfVirtualFolderType: Int = getColumnIndexOrThrow(_stmt, "virtualFolderType")
                val _cursorIndexOfInternalDate: Int = getColumnIndexOrThrow(_stmt, "internalDate")
                val _cursorIndexOfDispositionNotificationExpected: Int =
                    getColumnIndexOrThrow(_stmt, "dispositionNotificationExpected")
                val _cursorIndexOfHasAttachments: Int = getColumnIndexOrThrow(_stmt, "hasAttachments")
                val _cursorIndexOfHasNonInlineAttachments: Int = getColumnIndexOrThrow(_stmt, "hasNonInlineAttachments")
                val _cursorIndexOfIsUnread: Int = getColumnIndexOrThrow(_stmt, "isUnread")
                val _cursorIndexOfIsForwarded: Int = getColumnIndexOrThrow(_stmt, "isForwarded")
                val _cursorIndexOfIsAnswered: Int = getColumnIndexOrThrow(_stmt, "isAnswered")
                val _cursorIndexOfIsStarred: Int = getColumnIndexOrThrow(_stmt, "isStarred")
                val _cursorIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
                val _cursorIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "isVisible")
                val _cursorIndexOfSealUri: Int = getColumnIndexOrThrow(_stmt, "sealUri")
                val _cursorIndexOfTrusted: Int = getColumnIndexOrThrow(_stmt, "trusted")
                val _cursorIndexOfTrustedLogoId: Int = getColumnIndexOrThrow(_stmt, "trustedLogoId")
                val _cursorIndexOfTrustedCheckId: Int = getColumnIndexOrThrow(_stmt, "trustedCheckId")
                val _cursorIndexOfShouldShowPictures: Int = getColumnIndexOrThrow(_stmt, "shouldShowPictures")
                val _cursorIndexOfHasImages: Int = getColumnIndexOrThrow(_stmt, "hasImages")
                val _cursorIndexOfHasHtmlDisplayPart: Int = getColumnIndexOrThrow(_stmt, "hasHtmlDisplayPart")
                val _cursorIndexOfHasDisplayParts: Int = getColumnIndexOrThrow(_stmt, "hasDisplayParts")
                val _cursorIndexOfIsOneClickNewsletterUnsubscription: Int =
                    getColumnIndexOrThrow(_stmt, "isOneClickNewsletterUnsubscription")
                val _cursorIndexOfNewsletterUnsubscribeUri: Int =
                    getColumnIndexOrThrow(_stmt, "newsletterUnsubscribeUri")
                val _cursorIndexOfFolderPath: Int = getColumnIndexOrThrow(_stmt, "folderPath")
                val _cursorIndexOfFolderType: Int = getColumnIndexOrThrow(_stmt, "folderType")
                val _cursorIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
                val _cursorIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(_stmt, "brandAvatarUri")
                val _cursorIndexOfContentTrusted: Int = getColumnIndexOrThrow(_stmt, "contentTrusted")
                val _cursorIndexOfGroupIds: Int = getColumnIndexOrThrow(_stmt, "groupIds")
                val _cursorIndexOfMailSenderId: Int = getColumnIndexOrThrow(_stmt, "mail_sender_id")
                // Rows are added in the order the statement returns them, so any ordering comes
                // from the query text alone. No matching rows gives an empty list, never null.
                val _result: MutableList<MailEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: MailEntity
                    val _tmpTextBody: String?
                    if (_stmt.isNull(_cursorIndexOfTextBody)) {
                        _tmpTextBody = null
                    } else {
                        _tmpTextBody = _stmt.getText(_cursorIndexOfTextBody)
                    }
                    // Columns mapped to non-null Kotlin types are read without a null check. A
                    // NULL stored in one of them reaches a non-null field unchecked, so
                    // nullability here must match the table schema.
                    val _tmpRemoteMailUID: String
                    _tmpRemoteMailUID = _stmt.getText(_cursorIndexOfRemoteMailUID)
                    val _tmpFolderId: Long
                    _tmpFolderId = _stmt.getLong(_cursorIndexOfFolderId)
                    val _tmpAccountUid: String
                    _tmpAccountUid = _stmt.getText(_cursorIndexOfAccountUid)
                    val _tmpAccountId: Long
                    _tmpAccountId = _stmt.getLong(_cursorIndexOfAccountId)
                    val _tmpSubject: String?
                    if (_stmt.isNull(_cursorIndexOfSubject)) {
                        _tmpSubject = null
                    } else {
                        _tmpSubject = _stmt.getText(_cursorIndexOfSubject)
                    }
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_cursorIndexOfSender)
                    val _tmpFrom: String?
                    if (_stmt.isNull(_cursorIndexOfFrom)) {
                        _tmpFrom = null
                    } else {
                        _tmpFrom = _stmt.getText(_cursorIndexOfFrom)
                    }
                    val _tmpReplyTo: String?
                    if (_stmt.isNull(_cursorIndexOfReplyTo)) {
                        _tmpReplyTo = null
                    } else {
                        _tmpReplyTo = _stmt.getText(_cursorIndexOfReplyTo)
                    }
                    val _tmpTo: String?
                    if (_stmt.isNull(_cursorIndexOfTo)) {
                        _tmpTo = null
                    } else {
                        _tmpTo = _stmt.getText(_cursorIndexOfTo)
                    }
                    val _tmpCc: String?
                    if (_stmt.isNull(_cursorIndexOfCc)) {
                        _tmpCc = null
                    } else {
                        _tmpCc = _stmt.getText(_cursorIndexOfCc)
                    }
                    val _tmpBcc: String?
                    if (_stmt.isNull(_cursorIndexOfBcc)) {
                        _tmpBcc = null
                    } else {
                        _tmpBcc = _stmt.getText(_cursorIndexOfBcc)
                    }
                    val _tmpDate: Long?
                    if (_stmt.isNull(_cursorIndexOfDate)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getLong(_cursorIndexOfDate)
                    }
                    val _tmpPriority: Int?
                    if (_stmt.isNull(_cursorIndexOfPriority)) {
                        _tmpPriority = null
                    } else {
                        // Integer columns are read as 64-bit and narrowed with toInt(), which
                        // keeps only the low 32 bits. A stored 4294967297 becomes 1.
                        _tmpPriority = _stmt.getLong(_cursorIndexOfPriority).toInt()
                    }
                    val _tmpBody: String?
                    if (_stmt.isNull(_cursorIndexOfBody)) {
                        _tmpBody = null
                    } else {
                        _tmpBody = _stmt.getText(_cursorIndexOfBody)
                    }
                    val _tmpPreview: String?
                    if (_stmt.isNull(_cursorIndexOfPreview)) {
                        _tmpPreview = null
                    } else {
                        _tmpPreview = _stmt.getText(_cursorIndexOfPreview)
                    }
                    val _tmpSyncStatus: Int
                    _tmpSyncStatus = _stmt.getLong(_cursorIndexOfSyncStatus).toInt()
                    val _tmpIsHidden: Int
                    _tmpIsHidden = _stmt.getLong(_cursorIndexOfIsHidden).toInt()
                    val _tmpBodyDownloaded: Int
                    _tmpBodyDownloaded = _stmt.getLong(_cursorIndexOfBodyDownloaded).toInt()
                    val _tmpPreviewDownloaded: Int?
                    if (_stmt.isNull(_cursorIndexOfPreviewDownloaded)) {
                        _tmpPreviewDownloaded = null
                    } else {
                        _tmpPreviewDownloaded = _stmt.getLong(_cursorIndexOfPreviewDownloaded).toInt()
                    }
                    val _tmpMailBodyURI: String?
                    if (_stmt.isNull(_cursorIndexOfMailBodyURI)) {
                        _tmpMailBodyURI = null
                    } else {
                        _tmpMailBodyURI = _stmt.getText(_cursorIndexOfMailBodyURI)
                    }
                    val _tmpPgpType: String?
                    if (_stmt.isNull(_cursorIndexOfPgpType)) {
                        _tmpPgpType = null
                    } else {
                        _tmpPgpType = _stmt.getText(_cursorIndexOfPgpType)
                    }
                    val _tmpMailType: String
                    _tmpMailType = _stmt.getText(_cursorIndexOfMailType)
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpVirtualFolderType: String?
                    if (_stmt.isNull(_cursorIndexOfVirtualFolderType)) {
                        _tmpVirtualFolderType = null
                    } else {
                        _tmpVirtualFolderType = _stmt.getText(_cursorIndexOfVirtualFolderType)
                    }
                    val _tmpInternalDate: Long
                    _tmpInternalDate = _stmt.getLong(_cursorIndexOfInternalDate)
                    val _tmpDispositionNotificationExpected: Boolean
                    // Boolean flags are stored as integers, and any nonzero value reads as true.
                    // So 0 maps to false, while 1, 2 or -1 all map to true.
                    _tmpDispositionNotificationExpected =
                        _stmt.getLong(_cursorIndexOfDispositionNotificationExpected).toInt() != 0
                    val _tmpHasAttachments: Boolean
                    _tmpHasAttachments = _stmt.getLong(_cursorIndexOfHasAttachments).toInt() != 0
                    val _tmpHasNonInlineAttachments: Boolean
                    _tmpHasNonInlineAttachments = _stmt.getLong(_cursorIndexOfHasNonInlineAttachments).toInt() != 0
                    val _tmpIsUnread: Boolean
                    _tmpIsUnread = _stmt.getLong(_cursorIndexOfIsUnread).toInt() != 0
                    val _tmpIsForwarded: Boolean
                    _tmpIsForwarded = _stmt.getLong(_cursorIndexOfIsForwarded).toInt() != 0
                    val _tmpIsAnswered: Boolean
                    _tmpIsAnswered = _stmt.getLong(_cursorIndexOfIsAnswered).toInt() != 0
                    val _tmpIsStarred: Boolean
                    _tmpIsStarred = _stmt.getLong(_cursorIndexOfIsStarred).toInt() != 0
                    val _tmpIsSynced: Boolean
                    _tmpIsSynced = _stmt.getLong(_cursorIndexOfIsSynced).toInt() != 0
                    val _tmpIsVisible: Boolean
                    _tmpIsVisible = _stmt.getLong(_cursorIndexOfIsVisible).toInt() != 0
                    val _tmpSealUri: String?
                    if (_stmt.isNull(_cursorIndexOfSealUri)) {
                        _tmpSealUri = null
                    } else {
                        _tmpSealUri = _stmt.getText(_cursorIndexOfSealUri)
                    }
                    val _tmpTrusted: Boolean
                    _tmpTrusted = _stmt.getLong(_cursorIndexOfTrusted).toInt() != 0
                    val _tmpTrustedLogoId: String?
                    if (_stmt.isNull(_cursorIndexOfTrustedLogoId)) {
                        _tmpTrustedLogoId = null
                    } else {
                        _tmpTrustedLogoId = _stmt.getText(_cursorIndexOfTrustedLogoId)
                    }
                    val _tmpTrustedCheckId: String?
                    if (_stmt.isNull(_cursorIndexOfTrustedCheckId)) {
                        _tmpTrustedCheckId = null
                    } else {
                        _tmpTrustedCheckId = _stmt.getText(_cursorIndexOfTrustedCheckId)
                    }
                    val _tmpShouldShowPictures: Boolean
                    _tmpShouldShowPictures = _stmt.getLong(_cursorIndexOfShouldShowPictures).toInt() != 0
                    val _tmpHasImages: Boolean
                    _tmpHasImages = _stmt.getLong(_cursorIndexOfHasImages).toInt() != 0
                    val _tmpHasHtmlDisplayPart: Boolean
                    _tmpHasHtmlDisplayPart = _stmt.getLong(_cursorIndexOfHasHtmlDisplayPart).toInt() != 0
                    val _tmpHasDisplayParts: Boolean
                    _tmpHasDisplayParts = _stmt.getLong(_cursorIndexOfHasDisplayParts).toInt() != 0
                    val _tmpIsOneClickNewsletterUnsubscription: Boolean
                    _tmpIsOneClickNewsletterUnsubscription =
                        _stmt.getLong(_cursorIndexOfIsOneClickNewsletterUnsubscription).toInt() != 0
                    val _tmpNewsletterUnsubscribeUri: String?
                    if (_stmt.isNull(_cursorIndexOfNewsletterUnsubscribeUri)) {
                        _tmpNewsletterUnsubscribeUri = null
                    } else {
                        _tmpNewsletterUnsubscribeUri = _stmt.getText(_cursorIndexOfNewsletterUnsubscribeUri)
                    }
                    val _tmpFolderPath: String?
                    if (_stmt.isNull(_cursorIndexOfFolderPath)) {
                        _tmpFolderPath = null
                    } else {
                        _tmpFolderPath = _stmt.getText(_cursorIndexOfFolderPath)
                    }
                    val _tmpFolderType: String?
                    if (_stmt.isNull(_cursorIndexOfFolderType)) {
                        _tmpFolderType = null
                    } else {
                        _tmpFolderType = _stmt.getText(_cursorIndexOfFolderType)
                    }
                    val _tmpIsNew: Boolean
                    _tmpIsNew = _stmt.getLong(_cursorIndexOfIsNew).toInt() != 0
                    val _tmpBrandAvatarUri: String?
                    if (_stmt.isNull(_cursorIndexOfBrandAvatarUri)) {
                        _tmpBrandAvatarUri = null
                    } else {
                        _tmpBrandAvatarUri = _stmt.getText(_cursorIndexOfBrandAvatarUri)
                    }
                    // contentTrusted is the only tri-state flag. A NULL column stays null instead
                    // of collapsing to false, so callers can tell "unknown" apart from "not
                    // trusted".
                    val _tmp: Int?
                    if (_stmt.isNull(_cursorIndexOfContentTrusted)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_cursorIndexOfContentTrusted).toInt()
                    }
                    val _tmpContentTrusted: Boolean?
                    _tmpContentTrusted = _tmp?.let { it != 0 }
                    // groupIds is stored as a single text column and read without a null check.
                    // The converter turns it into the list the entity holds, so a NULL in this
                    // column is not handled here.
                    val _tmpGroupIds: String
                    _tmpGroupIds = _stmt.getText(_cursorIndexOfGroupIds)
                    val _tmpGroupIds_1: List<String>
                    // The converter instance belongs to the DAO passed in, because the companion
                    // function has no access to instance state of its own.
                    _tmpGroupIds_1 = _dao.__stringListConverter.toStringList(_tmpGroupIds)
                    val _tmpMailSenderId: String?
                    if (_stmt.isNull(_cursorIndexOfMailSenderId)) {
                        _tmpMailSenderId = null
                    } else {
                        _tmpMailSenderId = _stmt.getText(_cursorIndexOfMailSenderId)
                    }
                    _item_1 =
                        MailEntity(
                            textBody =
                            _tmpTextBody,
                            remoteMailUID = _tmpRemoteMailUID,
                            folderId = _tmpFolderId,
                            accountUid = _tmpAccountUid,
                            accountId = _tmpAccountId,
                            subject = _tmpSubject,
                            sender = _tmpSender,
                            from = _tmpFrom,
                            replyTo = _tmpReplyTo,
                            to = _tmpTo,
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
                            mailBodyURI = _tmpMailBodyURI,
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
                            groupIds = _tmpGroupIds_1,
                            mailSenderId = _tmpMailSenderId,
                        )
                    _result.add(_item_1)
                }
                return _result
            } finally {
                // Closing in finally releases the prepared statement even if binding, a column
                // lookup, or the converter throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns mails of one account whose internalDate lies in the closed range from oldestDate to
     * newestDate. A mail is included only if it is linked to at least one virtual folder whose
     * type equals ordersType. Newest mails come first.
     */
    override suspend fun getShoppingMailsInTimeInterval(
        accountId: Long,
        oldestDate: Long,
        newestDate: Long,
        ordersType: String
    ): List<MailEntity> {
        // Both bounds are inclusive: a mail exactly at oldestDate or exactly at newestDate is
        // returned. If oldestDate is greater than newestDate, the result is empty.
        val _sql: String =
            "\n            SELECT * FROM mail WHERE\n" +
                    "                account_id = ? AND\n" +
                    "                internalDate >= ? AND\n" +
                    "                internalDate <= ? AND\n" +
                    "                _id IN (\n" +
                    "                    SELECT mailVirtualFolderXRef.mailId FROM " +
                    "mailVirtualFolderXRef\n" +
                    "                    INNER JOIN virtualFolders ON " +
                    "mailVirtualFolderXRef.virtualFolderId = virtualFolders._id\n" +
                    "                    WHERE virtualFolders.type = ?\n" +
                    "                )\n" +
                    "            ORDER BY internalDate DESC\n        "
        // The two flags mark the call as read-only and run it inside a transaction, so the
        // subquery and the outer select see the same database state. The query runs on a
        // connection supplied by Room, not on the calling thread.
        return performSuspending(__db, true, true) { _connection ->
            queryShoppingMailsInTimeInterval(
                _sql,
                accountId,
                oldestDate,
                newestDate,
                ordersType,
                this@MailDao_Impl,
                _connection
            )
        }
    }
}
