package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity

public class MailDao_Impl(
    private val __db: RoomDatabase,
) : MailDao() {
    /**
     * One converter instance is shared by every row mapped through this DAO, and queryMailByKey
     * reaches it through its impl argument.
     */
    private val __stringListConverter: StringListConverter = StringListConverter()

    /**
     * The query is read-only. GROUP_CONCAT over the virtual folder join folds a mail that sits in
     * several virtual folders into one row, with their types joined into virtualFolderType. A mail
     * in no virtual folder still yields a row because of the LEFT OUTER JOINs, and then
     * virtualFolderType is NULL.
     */
    override suspend fun getMail(
        accountUid: String,
        remoteMailUid: String,
    ): MailEntity? = performSuspending(__db, true, false) { _connection ->
        queryMailWithFolders(
            sql = """
        SELECT GROUP_CONCAT(virtualFolders.type) AS virtualFolderType, mail.*
        FROM mail
        LEFT OUTER JOIN mailVirtualFolderXRef ON mail._id = mailId
        LEFT OUTER JOIN virtualFolders ON virtualFolders._id = mailVirtualFolderXRef.virtualFolderId
        WHERE remote_mail_uid = ?
        AND account_uid = ?
        GROUP BY mail._id
        """,
            remoteMailUid = remoteMailUid,
            accountUid = accountUid,
            impl = this@MailDao_Impl,
            connection = _connection,
        )
    }

    // Runs a query with a single bound argument and maps its first row to a MailEntity, or null when there is none.
    fun queryMailByKey(
        sql: String,
        key: String,
        impl: MailDao_Impl,
        connection: SQLiteConnection,
    ): MailEntity? {
        // The statement is closed in the finally block on every path, including when a column
        // lookup throws, so no prepared statement outlives this call.
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            // Only placeholder 1 is bound. The SQL passed in must have exactly one parameter, or
            // the rest stay unbound.
            val _argIndex: Int = 1
            _stmt.bindText(_argIndex, key)
            // Columns are resolved by name, not position, so the SQL may order them freely. Every
            // name below must be present, including the virtualFolderType alias, or
            // getColumnIndexOrThrow throws before any row is read.
            val _columnIndexOfTextBody: Int = getColumnIndexOrThrow(_stmt, "textbody")
            val _columnIndexOfRemoteMailUid: Int = getColumnIndexOrThrow(_stmt, "remote_mail_uid")
            val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
            val _columnIndexOfAccountUid: Int = getColumnIndexOrThrow(_stmt, "account_uid")
            val _columnIndexOfAccountDbId: Int = getColumnIndexOrThrow(_stmt, "account_id")
            val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
            val _columnIndexOfSenderAddressEntity: Int = getColumnIndexOrThrow(_stmt, "sender")
            val _columnIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "email_from")
            val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "replyTo")
            val _columnIndexOfTo: Int = getColumnIndexOrThrow(_stmt, "email_to")
            val _columnIndexOfCc: Int = getColumnIndexOrThrow(_stmt, "cc")
            val _columnIndexOfBcc: Int = getColumnIndexOrThrow(_stmt, "bcc")
            val _columnIndexOfDateSent: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
            val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
            val _columnIndexOfPreview: Int = getColumnIndexOrThrow(_stmt, "preview")
            val _columnIndexOfSyncState: Int = getColumnIndexOrThrow(_stmt, "syncStatus")
            val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
            val _columnIndexOfIsBodyDownloaded: Int = getColumnIndexOrThrow(_stmt, "bodyDownloaded")
            val _columnIndexOfPreviewDownloadState: Int = getColumnIndexOrThrow(_stmt, "preview_downloaded")
            val _columnIndexOfMailBodyUri: Int = getColumnIndexOrThrow(_stmt, "mailBodyURI")
            val _columnIndexOfPgpTypeValue: Int = getColumnIndexOrThrow(_stmt, "pgpType")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "mailType")
            val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfVirtualFolderTypes: Int = getColumnIndexOrThrow(_stmt, "virtualFolderType")
            val _columnIndexOfDateSentRemote: Int = getColumnIndexOrThrow(_stmt, "internalDate")
            val _columnIndexOfRequestDispositionNotification: Int =
                getColumnIndexOrThrow(_stmt, "dispositionNotificationExpected")
            val _columnIndexOfHasAttachments: Int = getColumnIndexOrThrow(_stmt, "hasAttachments")
            val _columnIndexOfHasNonInlineAttachments: Int =
                getColumnIndexOrThrow(_stmt, "hasNonInlineAttachments")
            val _columnIndexOfFlagUnread: Int = getColumnIndexOrThrow(_stmt, "isUnread")
            val _columnIndexOfFlagForwarded: Int = getColumnIndexOrThrow(_stmt, "isForwarded")
            val _columnIndexOfFlagAnswered: Int = getColumnIndexOrThrow(_stmt, "isAnswered")
            val _columnIndexOfFlagFlagged: Int = getColumnIndexOrThrow(_stmt, "isStarred")
            val _columnIndexOfFlagSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
            val _columnIndexOfFlagVisible: Int = getColumnIndexOrThrow(_stmt, "isVisible")
            val _columnIndexOfSealUri: Int = getColumnIndexOrThrow(_stmt, "sealUri")
            val _columnIndexOfTrusted: Int = getColumnIndexOrThrow(_stmt, "trusted")
            val _columnIndexOfTrustedLogoId: Int = getColumnIndexOrThrow(_stmt, "trustedLogoId")
            val _columnIndexOfTrustedCheckId: Int = getColumnIndexOrThrow(_stmt, "trustedCheckId")
            val _columnIndexOfShowPictures: Int = getColumnIndexOrThrow(_stmt, "shouldShowPictures")
            val _columnIndexOfHasImages: Int = getColumnIndexOrThrow(_stmt, "hasImages")
            val _columnIndexOfHasHtmlDisplayPart: Int =
                getColumnIndexOrThrow(_stmt, "hasHtmlDisplayPart")
            val _columnIndexOfHasDisplayParts: Int = getColumnIndexOrThrow(_stmt, "hasDisplayParts")
            val _columnIndexOfIsOneClickUnsubscriptionActive: Int =
                getColumnIndexOrThrow(_stmt, "isOneClickNewsletterUnsubscription")
            val _columnIndexOfNewsletterUnsubscribeUri: Int =
                getColumnIndexOrThrow(_stmt, "newsletterUnsubscribeUri")
            val _columnIndexOfFolderPath: Int = getColumnIndexOrThrow(_stmt, "folderPath")
            val _columnIndexOfFolderType: Int = getColumnIndexOrThrow(_stmt, "folderType")
            val _columnIndexOfIsOriginallyNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
            val _columnIndexOfBrandLogo: Int = getColumnIndexOrThrow(_stmt, "brandAvatarUri")
            val _columnIndexOfIsContentTrusted: Int = getColumnIndexOrThrow(_stmt, "contentTrusted")
            val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "groupIds")
            val _columnIndexOfMailSenderId: Int = getColumnIndexOrThrow(_stmt, "mail_sender_id")
            // Only the first row is mapped. If the query matches more than one row, the rest are
            // ignored, so the caller's SQL decides which row wins.
            var _result: MailEntity?
            if (_stmt.step()) {
                // Nullable columns are checked with isNull first, so a SQL NULL becomes a Kotlin
                // null rather than an empty string or 0.
                val _tmpTextBody: String?
                if (_stmt.isNull(_columnIndexOfTextBody)) {
                    _tmpTextBody = null
                } else {
                    _tmpTextBody = _stmt.getText(_columnIndexOfTextBody)
                }
                // Columns mapped to non-null types, such as remote_mail_uid, folderId, sender and
                // mailType, are read without an isNull check. The schema has to keep these columns
                // NOT NULL for the mapping to hold.
                val _tmpRemoteMailUid: String
                _tmpRemoteMailUid = _stmt.getText(_columnIndexOfRemoteMailUid)
                val _tmpFolderDbId: Long
                _tmpFolderDbId = _stmt.getLong(_columnIndexOfFolderId)
                val _tmpAccountUid: String
                _tmpAccountUid = _stmt.getText(_columnIndexOfAccountUid)
                val _tmpAccountDbId: Long
                _tmpAccountDbId = _stmt.getLong(_columnIndexOfAccountDbId)
                val _tmpSubject: String?
                if (_stmt.isNull(_columnIndexOfSubject)) {
                    _tmpSubject = null
                } else {
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                }
                val _tmpSenderAddress: String
                _tmpSenderAddress = _stmt.getText(_columnIndexOfSenderAddressEntity)
                val _tmpFrom: String?
                if (_stmt.isNull(_columnIndexOfFrom)) {
                    _tmpFrom = null
                } else {
                    _tmpFrom = _stmt.getText(_columnIndexOfFrom)
                }
                val _tmpReplyTo: String?
                if (_stmt.isNull(_columnIndexOfReplyTo)) {
                    _tmpReplyTo = null
                } else {
                    _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
                }
                val _tmpTo: String?
                if (_stmt.isNull(_columnIndexOfTo)) {
                    _tmpTo = null
                } else {
                    _tmpTo = _stmt.getText(_columnIndexOfTo)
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
                val _tmpDateSent: Long?
                if (_stmt.isNull(_columnIndexOfDateSent)) {
                    _tmpDateSent = null
                } else {
                    _tmpDateSent = _stmt.getLong(_columnIndexOfDateSent)
                }
                val _tmp_1: Int?
                if (_stmt.isNull(_columnIndexOfPriority)) {
                    _tmp_1 = null
                } else {
                    // SQLite stores integers as 64-bit values. toInt keeps the low 32 bits, so a
                    // priority outside the Int range would wrap rather than fail.
                    _tmp_1 = _stmt.getLong(_columnIndexOfPriority).toInt()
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
                val _tmp_2: Int
                // syncStatus, isHidden and bodyDownloaded stay plain Ints here instead of becoming
                // Booleans, matching the parameter types MailEntity expects.
                _tmp_2 = _stmt.getLong(_columnIndexOfSyncState).toInt()
                val _tmpIsHidden: Int
                _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                val _tmpIsBodyDownloaded: Int
                _tmpIsBodyDownloaded = _stmt.getLong(_columnIndexOfIsBodyDownloaded).toInt()
                val _tmpPreviewDownloadState: Int?
                if (_stmt.isNull(_columnIndexOfPreviewDownloadState)) {
                    _tmpPreviewDownloadState = null
                } else {
                    _tmpPreviewDownloadState = _stmt.getLong(_columnIndexOfPreviewDownloadState).toInt()
                }
                val _tmpContentUri: String?
                if (_stmt.isNull(_columnIndexOfMailBodyUri)) {
                    _tmpContentUri = null
                } else {
                    _tmpContentUri = _stmt.getText(_columnIndexOfMailBodyUri)
                }
                val _tmpPgpTypeValue: String?
                if (_stmt.isNull(_columnIndexOfPgpTypeValue)) {
                    _tmpPgpTypeValue = null
                } else {
                    _tmpPgpTypeValue = _stmt.getText(_columnIndexOfPgpTypeValue)
                }
                val _tmpType: String
                _tmpType = _stmt.getText(_columnIndexOfType)
                val _tmpDbId: Long
                _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
                // A mail in two virtual folders gives a comma-joined list here, such as "A,B".
                // NULL means the mail is in no virtual folder.
                val _tmpVirtualFolderTypes: String?
                if (_stmt.isNull(_columnIndexOfVirtualFolderTypes)) {
                    _tmpVirtualFolderTypes = null
                } else {
                    _tmpVirtualFolderTypes = _stmt.getText(_columnIndexOfVirtualFolderTypes)
                }
                val _tmpDateSentRemote: Long
                _tmpDateSentRemote = _stmt.getLong(_columnIndexOfDateSentRemote)
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfRequestDispositionNotification).toInt()
                // Boolean columns are stored as integers, and any non-zero value counts as true.
                // For example, 1 and 2 both map to true, and only 0 maps to false.
                val _tmpRequestDispositionNotification: Boolean
                _tmpRequestDispositionNotification = _tmp_3 != 0
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfHasAttachments).toInt()
                val _tmpHasAttachments: Boolean
                _tmpHasAttachments = _tmp_4 != 0
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfHasNonInlineAttachments).toInt()
                val _tmpHasNonInlineAttachments: Boolean
                _tmpHasNonInlineAttachments = _tmp_5 != 0
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfFlagUnread).toInt()
                val _tmpFlagUnread: Boolean
                _tmpFlagUnread = _tmp_6 != 0
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfFlagForwarded).toInt()
                val _tmpFlagForwarded: Boolean
                _tmpFlagForwarded = _tmp_7 != 0
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfFlagAnswered).toInt()
                val _tmpFlagAnswered: Boolean
                _tmpFlagAnswered = _tmp_8 != 0
                val _tmp_9: Int
                _tmp_9 = _stmt.getLong(_columnIndexOfFlagFlagged).toInt()
                val _tmpFlagFlagged: Boolean
                _tmpFlagFlagged = _tmp_9 != 0
                val _tmp_10: Int
                _tmp_10 = _stmt.getLong(_columnIndexOfFlagSynced).toInt()
                val _tmpFlagSynced: Boolean
                _tmpFlagSynced = _tmp_10 != 0
                val _tmp_11: Int
                _tmp_11 = _stmt.getLong(_columnIndexOfFlagVisible).toInt()
                val _tmpFlagVisible: Boolean
                _tmpFlagVisible = _tmp_11 != 0
                val _tmpSealUri: String?
                if (_stmt.isNull(_columnIndexOfSealUri)) {
                    _tmpSealUri = null
                } else {
                    _tmpSealUri = _stmt.getText(_columnIndexOfSealUri)
                }
                val _tmp_12: Int
                _tmp_12 = _stmt.getLong(_columnIndexOfTrusted).toInt()
                val _tmpTrusted: Boolean
                _tmpTrusted = _tmp_12 != 0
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
                val _tmp_13: Int
                _tmp_13 = _stmt.getLong(_columnIndexOfShowPictures).toInt()
                val _tmpShowPictures: Boolean
                _tmpShowPictures = _tmp_13 != 0
                val _tmp_14: Int
                _tmp_14 = _stmt.getLong(_columnIndexOfHasImages).toInt()
                val _tmpHasImages: Boolean
                _tmpHasImages = _tmp_14 != 0
                val _tmp_15: Int
                _tmp_15 = _stmt.getLong(_columnIndexOfHasHtmlDisplayPart).toInt()
                val _tmpHasHtmlPart: Boolean
                _tmpHasHtmlPart = _tmp_15 != 0
                val _tmp_16: Int
                _tmp_16 = _stmt.getLong(_columnIndexOfHasDisplayParts).toInt()
                val _tmpHasDisplayParts: Boolean
                _tmpHasDisplayParts = _tmp_16 != 0
                val _tmp_17: Int
                _tmp_17 = _stmt.getLong(_columnIndexOfIsOneClickUnsubscriptionActive).toInt()
                val _tmpIsOneClickNewsletterUnsubscription: Boolean
                _tmpIsOneClickNewsletterUnsubscription = _tmp_17 != 0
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
                val _tmp_18: Int
                _tmp_18 = _stmt.getLong(_columnIndexOfIsOriginallyNew).toInt()
                val _tmpIsOriginallyNew: Boolean
                _tmpIsOriginallyNew = _tmp_18 != 0
                val _tmpBrandLogo: String?
                if (_stmt.isNull(_columnIndexOfBrandLogo)) {
                    _tmpBrandLogo = null
                } else {
                    _tmpBrandLogo = _stmt.getText(_columnIndexOfBrandLogo)
                }
                // contentTrusted is tri-state. NULL stays null, 0 becomes false and any other
                // value becomes true. Callers can therefore tell "not decided" apart from "false".
                val _tmp_19: Int?
                if (_stmt.isNull(_columnIndexOfIsContentTrusted)) {
                    _tmp_19 = null
                } else {
                    _tmp_19 = _stmt.getLong(_columnIndexOfIsContentTrusted).toInt()
                }
                val _tmpIsContentTrusted: Boolean?
                _tmpIsContentTrusted = _tmp_19?.let { it != 0 }
                val _tmpCategories: List<String>
                // groupIds is read as non-null text and turned into a list by the shared
                // StringListConverter. Its encoding must match what the converter wrote when the
                // row was stored.
                val _tmp_20: String
                _tmp_20 = _stmt.getText(_columnIndexOfCategories)
                _tmpCategories = impl.__stringListConverter.toStringList(_tmp_20)
                val _tmpMailSenderId: String?
                if (_stmt.isNull(_columnIndexOfMailSenderId)) {
                    _tmpMailSenderId = null
                } else {
                    _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
                }
                // MailEntity is built from positional arguments. Adding, removing or reordering a
                // constructor parameter requires the same change here, and neighbouring parameters
                // of the same type would otherwise be swapped without a compile error.
                _result =
                    MailEntity(_tmpTextBody,_tmpRemoteMailUid,_tmpFolderDbId,_tmpAccountUid,_tmpAccountDbId,_tmpSubject,_tmpSenderAddress,_tmpFrom,_tmpReplyTo,_tmpTo,_tmpCc,_tmpBcc,_tmpDateSent,
                        _tmp_1,_tmpBody,_tmpPreview,_tmp_2,_tmpIsHidden,_tmpIsBodyDownloaded,_tmpPreviewDownloadState,_tmpContentUri,_tmpPgpTypeValue,_tmpType,_tmpDbId,_tmpVirtualFolderTypes,
                        _tmpDateSentRemote,_tmpRequestDispositionNotification,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpFlagUnread,_tmpFlagForwarded,_tmpFlagAnswered,_tmpFlagFlagged,
                        _tmpFlagSynced,_tmpFlagVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShowPictures,_tmpHasImages,_tmpHasHtmlPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,
                        _tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsOriginallyNew,_tmpBrandLogo,_tmpIsContentTrusted,_tmpCategories,_tmpMailSenderId,)
            } else {
                // No matching row gives null rather than an exception.
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
