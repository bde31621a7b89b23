package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REMOVAL"])
public class MailDao_Impl public constructor(private val __db: RoomDatabase) : MailDao() {

    /**
     * One converter instance serves every query this DAO runs. The group id list is decoded
     * through it when a row is read.
     */
    private val __stringListConverter: StringListConverter = StringListConverter()

    /**
     * Observes the mail row with the given id. The flow emits null while no row has that id and
     * emits again with the current row after each change to the mail table.
     */
    public override fun getByIdFlow(id: Long): Flow<MailEntity?> {
        val _sql: String = "SELECT * FROM mail WHERE _id = ?"
        // The table list is what the flow watches: any write to "mail" re-runs the query, even one
        // that doesn't touch this id. The false flag means the read isn't wrapped in a
        // transaction. If the query ever reads more tables, they must be added here too, or
        // changes to them won't trigger a new emission.
        return createFlow(
            __db,
            false,
            arrayOf(
                "mail"
            )
        ) { _connection ->
            val _result: MailEntity? = _connection.queryMailById(_sql, id, this@MailDao_Impl)
            _result
        }
    }

    public companion object {
        // Reads the mail row with the given id, or null when no row matches.
        private fun SQLiteConnection.readMailById(
            _sql: String,
            id: Long,
            `$self`: MailDao_Impl,
        ): MailEntity? {
            // The statement is closed in the finally block on every path. That covers a normal
            // return, a missing column thrown by getColumnIndexOrThrow, and a failing converter.
            val _stmt: SQLiteStatement = prepare(_sql)
            try {
                // SQLite bind positions start at 1, so the single "?" in the query is position 1.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                // Each column index is looked up by name rather than assumed from position. The
                // order of columns in "SELECT *" therefore doesn't matter. If a column is renamed
                // or dropped from the table, the lookup throws here, before any row is read.
                val _columnIndexOfTextBody: Int = getColumnIndexOrThrow(_stmt, "textbody")
                val _columnIndexOfRemoteUid: Int = getColumnIndexOrThrow(_stmt, "remote_mail_uid")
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
                val _columnIndexOfMPreviewDownloaded: Int = getColumnIndexOrThrow(_stmt, "preview_downloaded")
                val _columnIndexOfMailBodyURI: Int = getColumnIndexOrThrow(_stmt, "mailBodyURI")
                val _columnIndexOfPgpType: Int = getColumnIndexOrThrow(_stmt, "pgpType")
                val _columnIndexOfMailType: Int = getColumnIndexOrThrow(_stmt, "mailType")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfVirtualFolderType: Int = getColumnIndexOrThrow(_stmt, "virtualFolderType")
                val _columnIndexOfInternalDate: Int = getColumnIndexOrThrow(_stmt, "internalDate")
                val _columnIndexOfDispositionNotificationExpected: Int = getColumnIndexOrThrow(_stmt,
                        "dispositionNotificationExpected")
                val _columnIndexOfHasAttachments: Int = getColumnIndexOrThrow(_stmt, "hasAttachments")
                val _columnIndexOfHasNonInlineAttachments: Int = getColumnIndexOrThrow(_stmt,
                        "hasNonInlineAttachments")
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
                val _result: MailEntity?
                if (_stmt.step()) {
                    val _tmpTextBody: String?
                    if (_stmt.isNull(_columnIndexOfTextBody)) {
                        _tmpTextBody = null
                    } else {
                        _tmpTextBody = _stmt.getText(_columnIndexOfTextBody)
                    }
                    val _tmpRemoteUid: String
                    // Columns mapped to non-null Kotlin types are read with no isNull check. These
                    // include remote_mail_uid, folderId, account_uid, account_id, sender,
                    // syncStatus, isHidden, bodyDownloaded, mailType, _id, internalDate, the
                    // boolean flags and groupIds. The schema has to keep them NOT NULL for these
                    // reads to match the entity's types.
                    _tmpRemoteUid = _stmt.getText(_columnIndexOfRemoteUid)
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
                        // priority is stored as a 64-bit integer and narrowed with toInt().
                        // toInt() keeps only the low 32 bits, so a stored value above
                        // Int.MAX_VALUE wraps. For example, 4294967297 (2^32 + 1) becomes 1.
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
                    // syncStatus stays a plain Int code and is not mapped to a Boolean, so every
                    // stored value reaches the entity as is.
                    _tmpSyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                    val _tmpHidden: Int
                    // isHidden is handed over as an Int, unlike the other "is" columns below,
                    // which become Booleans. Any stored number, not just 0 or 1, reaches the
                    // entity unchanged.
                    _tmpHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                    val _tmpBodyDownloaded: Int
                    _tmpBodyDownloaded = _stmt.getLong(_columnIndexOfBodyDownloaded).toInt()
                    val _tmpMPreviewDownloaded: Int?
                    if (_stmt.isNull(_columnIndexOfMPreviewDownloaded)) {
                        _tmpMPreviewDownloaded = null
                    } else {
                        // preview_downloaded is the one nullable integer flag here. NULL stays
                        // null, so "unknown" can be told apart from 0.
                        _tmpMPreviewDownloaded = _stmt.getLong(_columnIndexOfMPreviewDownloaded).toInt()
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
                    // internalDate is read as non-null, while date above may be null. A row can
                    // lack a date, but it must always carry internalDate.
                    _tmpInternalDate = _stmt.getLong(_columnIndexOfInternalDate)
                    val _tmpDispositionNotificationExpected: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
                    // Booleans are stored as integers. Zero is false and every other value is
                    // true, so 1, 2 and -1 all read as true.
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
                    // contentTrusted keeps three states: NULL becomes null, 0 becomes false, and
                    // any other number becomes true. Reading it like the non-null flags would turn
                    // a stored NULL into a fixed value and lose the "not decided" state.
                    _tmpContentTrusted = _tmp_16?.let { it -> it != 0 }
                    val _tmpGroupIds: List<String>
                    val _tmp_17: String
                    _tmp_17 = _stmt.getText(_columnIndexOfGroupIds)
                    // groupIds is stored as a single text column and expanded into a list by the
                    // DAO's StringListConverter. The converter is reached through the DAO instance
                    // passed in, because this reader sits in the companion object and has no
                    // instance of its own. The column is read as non-null, so the stored text must
                    // be something the converter accepts.
                    _tmpGroupIds = `$self`.__stringListConverter.toStringList(_tmp_17)
                    val _tmpMailSenderId: String?
                    if (_stmt.isNull(_columnIndexOfMailSenderId)) {
                        _tmpMailSenderId = null
                    } else {
                        _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
                    }
                    // The entity is built with named arguments. Reordering the constructor's
                    // parameters doesn't affect this call, but renaming one does.
                    _result = MailEntity(textBody = _tmpTextBody, remoteUid = _tmpRemoteUid,
                            folderId = _tmpFolderId, accountUid = _tmpAccountUid, accountId = _tmpAccountId,
                            subject = _tmpSubject, sender = _tmpSender, email_from = _tmpEmailFrom,
                            replyTo = _tmpReplyTo, email_to = _tmpEmailTo, cc = _tmpCc, bcc = _tmpBcc,
                            date = _tmpDate, priority = _tmpPriority, body = _tmpBody, preview = _tmpPreview,
                            syncStatus = _tmpSyncStatus, isHidden = _tmpHidden, bodyDownloaded = _tmpBodyDownloaded,
                            m_preview_downloaded = _tmpMPreviewDownloaded, mailBodyURI = _tmpMailBodyURI,
                            pgpType = _tmpPgpType, mailType = _tmpMailType, id = _tmpId,
                            virtualFolderType = _tmpVirtualFolderType, internalDate = _tmpInternalDate,
                            dispositionNotificationExpected = _tmpDispositionNotificationExpected,
                            hasAttachments = _tmpHasAttachments, hasNonInlineAttachments = _tmpHasNonInlineAttachments,
                            isUnread = _tmpIsUnread, isForwarded = _tmpIsForwarded, isAnswered = _tmpIsAnswered,
                            isStarred = _tmpIsStarred, isSynced = _tmpIsSynced, isVisible = _tmpIsVisible,
                            sealUri = _tmpSealUri, trusted = _tmpTrusted, trustedLogoId = _tmpTrustedLogoId,
                            trustedCheckId = _tmpTrustedCheckId, shouldShowPictures = _tmpShouldShowPictures,
                            hasImages = _tmpHasImages, hasHtmlDisplayPart = _tmpHasHtmlDisplayPart,
                            hasDisplayParts = _tmpHasDisplayParts,
                            isOneClickNewsletterUnsubscription = _tmpIsOneClickNewsletterUnsubscription,
                            newsletterUnsubscribeUri = _tmpNewsletterUnsubscribeUri, folderPath = _tmpFolderPath,
                            folderType = _tmpFolderType, isNew = _tmpIsNew, brandAvatarUri = _tmpBrandAvatarUri,
                            contentTrusted = _tmpContentTrusted, groupIds = _tmpGroupIds,
                            mailSenderId = _tmpMailSenderId)
                } else {
                    _result = null
                }
                // Returning from inside try still runs the finally block, so the statement is
                // closed before the caller gets the entity.
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
