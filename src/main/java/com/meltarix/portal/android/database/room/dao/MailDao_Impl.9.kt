package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity

/**
 * These suppressions are kept at class level so that the casts and the unchecked conversions in
 * the mapping code compile without warnings.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress")
class MailDao_Impl(
    private val __db: RoomDatabase,
) : MailDao() {
    /**
     * A single converter instance is kept per DAO and reached from the companion through the _impl
     * parameter. That is how a static helper gets access to instance state.
     */
    private val __stringListConverter = StringListConverter()

    /**
     * The mapping helpers live in the companion so they take the connection and the DAO
     * explicitly. They hold no state between calls.
     */
    companion object {
        // Runs the query with a single long argument and maps the first row, or returns null when there is none
        private fun queryMailById(
            _sql: String,
            mailId: Long,
            _impl: MailDao_Impl,
            _connection: SQLiteConnection,
        ): MailEntity? {
            // Each call prepares a new statement on the connection it is given. Nothing is cached
            // across calls, so the connection must stay open until the finally block runs.
            val _stmt = _connection.prepare(_sql)
            try {
                // SQLite bind positions start at 1, not 0, so the single placeholder in the query
                // is argument 1.
                var _argIndex = 1
                // The value is bound as a 64-bit integer. The query must therefore compare it
                // against an integer column for rows to match.
                _stmt.bindLong(_argIndex, mailId)
                // All column indices are resolved before stepping. A column missing from the
                // result set therefore throws here, before any row is read, instead of failing
                // partway through mapping.
                val _columnIndexOfTextBody = getColumnIndexOrThrow(_stmt, "textbody")
                val _columnIndexOfRemoteMailUid = getColumnIndexOrThrow(_stmt, "remote_mail_uid")
                val _columnIndexOfFolderId = getColumnIndexOrThrow(_stmt, "folderId")
                val _columnIndexOfAccountUid = getColumnIndexOrThrow(_stmt, "account_uid")
                val _columnIndexOfAccountId = getColumnIndexOrThrow(_stmt, "account_id")
                val _columnIndexOfSubject = getColumnIndexOrThrow(_stmt, "subject")
                val _columnIndexOfSender = getColumnIndexOrThrow(_stmt, "sender")
                val _columnIndexOfEmailFrom = getColumnIndexOrThrow(_stmt, "email_from")
                val _columnIndexOfReplyTo = getColumnIndexOrThrow(_stmt, "replyTo")
                val _columnIndexOfEmailTo = getColumnIndexOrThrow(_stmt, "email_to")
                val _columnIndexOfCc = getColumnIndexOrThrow(_stmt, "cc")
                val _columnIndexOfBcc = getColumnIndexOrThrow(_stmt, "bcc")
                val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfPriority = getColumnIndexOrThrow(_stmt, "priority")
                val _columnIndexOfBody = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfPreview = getColumnIndexOrThrow(_stmt, "preview")
                val _columnIndexOfSyncStatus = getColumnIndexOrThrow(_stmt, "syncStatus")
                val _columnIndexOfHidden = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfBodyDownloaded = getColumnIndexOrThrow(_stmt, "bodyDownloaded")
                val _columnIndexOfPreviewDownloaded = getColumnIndexOrThrow(_stmt, "preview_downloaded")
                val _columnIndexOfMailBodyURI = getColumnIndexOrThrow(_stmt, "mailBodyURI")
                val _columnIndexOfPgpType = getColumnIndexOrThrow(_stmt, "pgpType")
                val _columnIndexOfMailType = getColumnIndexOrThrow(_stmt, "mailType")
                // The primary key is looked up by the name "_id", so the query must select that
                // column under this exact name or the lookup throws.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfVirtualFolderType = getColumnIndexOrThrow(_stmt, "virtualFolderType")
                val _columnIndexOfInternalDate = getColumnIndexOrThrow(_stmt, "internalDate")
                val _columnIndexOfDispositionNotificationExpected = getColumnIndexOrThrow(_stmt, "dispositionNotificationExpected")
                val _columnIndexOfHasAttachments = getColumnIndexOrThrow(_stmt, "hasAttachments")
                val _columnIndexOfHasNonInlineAttachments = getColumnIndexOrThrow(_stmt, "hasNonInlineAttachments")
                val _columnIndexOfUnread = getColumnIndexOrThrow(_stmt, "isUnread")
                val _columnIndexOfForwarded = getColumnIndexOrThrow(_stmt, "isForwarded")
                val _columnIndexOfAnswered = getColumnIndexOrThrow(_stmt, "isAnswered")
                val _columnIndexOfStarred = getColumnIndexOrThrow(_stmt, "isStarred")
                val _columnIndexOfSynced = getColumnIndexOrThrow(_stmt, "isSynced")
                val _columnIndexOfVisible = getColumnIndexOrThrow(_stmt, "isVisible")
                val _columnIndexOfSealUri = getColumnIndexOrThrow(_stmt, "sealUri")
                val _columnIndexOfTrusted = getColumnIndexOrThrow(_stmt, "trusted")
                val _columnIndexOfTrustedLogoId = getColumnIndexOrThrow(_stmt, "trustedLogoId")
                val _columnIndexOfTrustedCheckId = getColumnIndexOrThrow(_stmt, "trustedCheckId")
                val _columnIndexOfShouldShowPictures = getColumnIndexOrThrow(_stmt, "shouldShowPictures")
                val _columnIndexOfHasImages = getColumnIndexOrThrow(_stmt, "hasImages")
                val _columnIndexOfHasHtmlDisplayPart = getColumnIndexOrThrow(_stmt, "hasHtmlDisplayPart")
                val _columnIndexOfHasDisplayParts = getColumnIndexOrThrow(_stmt, "hasDisplayParts")
                val _columnIndexOfIsOneClickNewsletterUnsubscription = getColumnIndexOrThrow(_stmt, "isOneClickNewsletterUnsubscription")
                val _columnIndexOfNewsletterUnsubscribeUri = getColumnIndexOrThrow(_stmt, "newsletterUnsubscribeUri")
                val _columnIndexOfFolderPath = getColumnIndexOrThrow(_stmt, "folderPath")
                val _columnIndexOfFolderType = getColumnIndexOrThrow(_stmt, "folderType")
                val _columnIndexOfIsNew = getColumnIndexOrThrow(_stmt, "isNew")
                val _columnIndexOfBrandAvatarUri = getColumnIndexOrThrow(_stmt, "brandAvatarUri")
                val _columnIndexOfContentTrusted = getColumnIndexOrThrow(_stmt, "contentTrusted")
                val _columnIndexOfGroupIds = getColumnIndexOrThrow(_stmt, "groupIds")
                val _columnIndexOfMailSenderId = getColumnIndexOrThrow(_stmt, "mail_sender_id")
                // Only the first row is mapped. If the query matches several rows, the rest are
                // ignored and no error is raised; with no row at all, the result is null.
                val _result: MailEntity? = if (_stmt.step()) {
                    val _tmpTextBody: String?
                    if (_stmt.isNull(_columnIndexOfTextBody)) {
                        _tmpTextBody = null
                    } else {
                        _tmpTextBody = _stmt.getText(_columnIndexOfTextBody)
                    }
                    val _tmpRemoteMailUid: String
                    // Non-null text columns are read without an isNull check. The entity
                    // constructor needs a non-null String for them, so these columns are expected
                    // never to hold NULL.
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
                        // The column is read as a 64-bit value and then narrowed to Int. A stored
                        // value above Int.MAX_VALUE wraps silently; for example, 2147483648
                        // becomes -2147483648.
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
                    // This column is read without a NULL check. If SQLite returns NULL for it, the
                    // result is 0, so a missing status cannot be told apart from status 0.
                    _tmpSyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                    val _tmpHidden: Int
                    _tmpHidden = _stmt.getLong(_columnIndexOfHidden).toInt()
                    val _tmpBodyDownloaded: Int
                    _tmpBodyDownloaded = _stmt.getLong(_columnIndexOfBodyDownloaded).toInt()
                    // This flag is kept as Int? rather than Boolean, so a NULL column and values
                    // other than 0 and 1 reach the entity unchanged.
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
                    // This column has no NULL check, unlike the nullable date column read above. A
                    // NULL here would therefore arrive as 0.
                    _tmpInternalDate = _stmt.getLong(_columnIndexOfInternalDate)
                    val _tmpDispositionNotificationExpected: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
                    // The column holds an integer and only 0 maps to false. A stored 1 and a
                    // stored 5 both become true, so values written outside this DAO are not
                    // rejected.
                    _tmpDispositionNotificationExpected = _tmp != 0
                    val _tmpHasAttachments: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHasAttachments).toInt()
                    _tmpHasAttachments = _tmp_1 != 0
                    val _tmpHasNonInlineAttachments: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfHasNonInlineAttachments).toInt()
                    _tmpHasNonInlineAttachments = _tmp_2 != 0
                    val _tmpUnread: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfUnread).toInt()
                    _tmpUnread = _tmp_3 != 0
                    val _tmpForwarded: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfForwarded).toInt()
                    _tmpForwarded = _tmp_4 != 0
                    val _tmpAnswered: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfAnswered).toInt()
                    _tmpAnswered = _tmp_5 != 0
                    val _tmpStarred: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfStarred).toInt()
                    _tmpStarred = _tmp_6 != 0
                    val _tmpSynced: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfSynced).toInt()
                    _tmpSynced = _tmp_7 != 0
                    val _tmpVisible: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfVisible).toInt()
                    _tmpVisible = _tmp_8 != 0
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
                    // The intermediate is an Int? so that a NULL column can be carried through to
                    // the Boolean? without being forced to false.
                    val _tmpContentTrusted: Boolean?
                    val _tmp_16: Int?
                    if (_stmt.isNull(_columnIndexOfContentTrusted)) {
                        _tmp_16 = null
                    } else {
                        _tmp_16 = _stmt.getLong(_columnIndexOfContentTrusted).toInt()
                    }
                    // A NULL column stays null here rather than becoming false, so callers can
                    // tell an unset value apart from an explicit 0. Any nonzero integer, such as 2
                    // or -1, still reads as true.
                    _tmpContentTrusted = _tmp_16?.let { it != 0 }
                    val _tmpGroupIds: List<String>?
                    val _tmp_17: String
                    // This read has no isNull check, unlike the nullable text columns around it. A
                    // NULL in this column is passed on as whatever getText returns for NULL.
                    _tmp_17 = _stmt.getText(_columnIndexOfGroupIds)
                    // The stored text is handed to the converter unchanged. The shape of the
                    // resulting list, and what an empty string yields, depend entirely on
                    // StringListConverter.
                    _tmpGroupIds = _impl.__stringListConverter.toStringList(_tmp_17)
                    val _tmpMailSenderId: String?
                    if (!_stmt.isNull(_columnIndexOfMailSenderId)){
                        _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
                    } else {
                        _tmpMailSenderId = null
                    }
                    MailEntity(
                        id = _tmpId,
                        accountId = _tmpAccountId,
                        folderId = _tmpFolderId,
                        remoteMailUid = _tmpRemoteMailUid,
                        mailType = _tmpMailType,
                        accountUid = _tmpAccountUid,
                        virtualFolderType = _tmpVirtualFolderType,
                        sender = _tmpSender,
                        from = _tmpEmailFrom,
                        replyTo = _tmpReplyTo,
                        to = _tmpEmailTo,
                        cc = _tmpCc,
                        bcc = _tmpBcc,
                        internalDate = _tmpInternalDate,
                        pgpType = _tmpPgpType,
                        syncStatus = _tmpSyncStatus,
                        isHidden = _tmpHidden,
                        bodyDownloaded = _tmpBodyDownloaded,
                        previewDownloaded = _tmpPreviewDownloaded,
                        mailBodyUri = _tmpMailBodyURI,
                        dispositionNotificationExpected = _tmpDispositionNotificationExpected,
                        hasAttachments = _tmpHasAttachments,
                        hasNonInlineAttachments = _tmpHasNonInlineAttachments,
                        unread = _tmpUnread,
                        isForwarded = _tmpForwarded,
                        answered = _tmpAnswered,
                        starred = _tmpStarred,
                        isSynced = _tmpSynced,
                        isVisible = _tmpVisible,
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
                        priority = _tmpPriority,
                        date = _tmpDate,
                        subject = _tmpSubject,
                        preview = _tmpPreview,
                        body = _tmpBody,
                        folderPath = _tmpFolderPath,
                        folderType = _tmpFolderType,
                        isNew = _tmpIsNew,
                        brandAvatarUri = _tmpBrandAvatarUri,
                        textbody = _tmpTextBody,
                        contentTrusted = _tmpContentTrusted,
                        groupIds = _tmpGroupIds,
                        mailSenderId = _tmpMailSenderId,
                    )
                } else {
                    null
                }
                return _result
            } finally {
                // The statement is closed in finally, so it is released on the normal return, when
                // no row is found, and when a column lookup or a read throws.
                _stmt.close()
            }
        }
    }

    /**
     * The two flags passed to performSuspending select a read-only call outside a transaction. The
     * lambda runs against a connection that Room acquires and releases around it.
     */
    override suspend fun getMail(remoteMailUid: String): MailEntity? = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM mail WHERE remote_mail_uid = ?"
            // The DAO instance is passed along so the helper can use this instance's converters.
            // The returned value is null when no mail has the given remote UID.
            return@performSuspending MailDao_Impl.queryMailByUid(_sql, remoteMailUid, this@MailDao_Impl, _connection)
        }

}
