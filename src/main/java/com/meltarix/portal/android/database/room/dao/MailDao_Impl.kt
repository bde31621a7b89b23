package com.meltarix.portal.android.database.room.dao

import android.database.Cursor
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailIdEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.MailNoVFTEntity
import com.meltarix.portal.android.database.room.entities.MailStarredEntity
import com.meltarix.portal.android.database.room.entities.NotificationMailView
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

// Room implementation of MailDao: the converter list, and the adapters that insert, replace,
// delete and update MailEntity rows.
@Suppress("ktlint", "detekt", "UNCHECKED_CAST", "DEPRECATION", "REMOVAL", "LocalVariableName", "MagicNumber", "LongMethod", "REDUNDANT_PROJECTION", "CAST_NEVER_SUCCEEDS", "KotlinRedundantDiagnosticSuppress", "ABSTRACT_MEMBER_NOT_IMPLEMENTED", "CtorParameterWithUnderscoreName", "FunctionName", "OVERRIDE_BY_INLINE", "DUPLICATED_LINE", "RemoveExplicitTypeArguments", "RemoveRedundantSpreadOperator", "REDUNDANT_CALL_OF_CONVERSION_METHOD", "UNNECESSARY_SAFE_CALL", "USELESS_CAST", "LongParameterList")
class MailDao_Impl(
    private val __db: RoomDatabase,
) : MailDao() {

    /**
     * This single converter instance is shared by all three write adapters that bind groupIds.
     */
    private val stringListConverter = StringListConverter()
    companion object {

        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    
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
                    _result = MailEntity(textBody = _tmpTextBody, remoteMailUid = _tmpRemoteUid,
                            folderId = _tmpFolderId, accountUid = _tmpAccountUid, accountId = _tmpAccountId,
                            subject = _tmpSubject, sender = _tmpSender, from = _tmpEmailFrom,
                            replyTo = _tmpReplyTo, to = _tmpEmailTo, cc = _tmpCc, bcc = _tmpBcc,
                            date = _tmpDate, priority = _tmpPriority, bodyUri = _tmpBody, preview = _tmpPreview,
                            syncStatus = _tmpSyncStatus, isHidden = _tmpHidden, bodyDownloaded = _tmpBodyDownloaded,
                            previewDownloaded = _tmpMPreviewDownloaded, mailBodyUri = _tmpMailBodyURI,
                            pgpType = _tmpPgpType, mailType = _tmpMailType, id = _tmpId,
                            virtualFolderTypes = _tmpVirtualFolderType, internalDate = _tmpInternalDate,
                            dispositionNotificationExpected = _tmpDispositionNotificationExpected,
                            hasAttachments = _tmpHasAttachments, hasNonInlineAttachments = _tmpHasNonInlineAttachments,
                            isUnread = _tmpIsUnread, isForwarded = _tmpIsForwarded, isAnswered = _tmpIsAnswered,
                            isStarred = _tmpIsStarred, isSynced = _tmpIsSynced, isVisible = _tmpIsVisible,
                            sealUri = _tmpSealUri, isTrusted = _tmpTrusted, trustedLogoId = _tmpTrustedLogoId,
                            trustedCheckId = _tmpTrustedCheckId, shouldShowPictures = _tmpShouldShowPictures,
                            hasImages = _tmpHasImages, hasHtmlDisplayPart = _tmpHasHtmlDisplayPart,
                            hasDisplayParts = _tmpHasDisplayParts,
                            isOneClickNewsletterUnsubscription = _tmpIsOneClickNewsletterUnsubscription,
                            newsletterUnsubscribeUri = _tmpNewsletterUnsubscribeUri, folderName = _tmpFolderPath,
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
    
    /**
     * Runs a caller-supplied filtered list query and maps each row to MailListEntity. The caller
     * must pass SQL whose result columns follow the fixed order below: an extra text column first,
     * then the 47 mail columns, then an extra flag last. This function must also be called with a
     * live connection from the surrounding database call. The statement is always closed,
     * including when binding or stepping throws.
     */
    private fun mapMailListWithFilters(
      _sql: String,
      requestedFolderId: Long,
      filterBooleansFolderType: List<Boolean>,
      filterBooleansFolderTypeSize: Int,
      filterBooleansStyleAttachment: List<Boolean>,
      filterBooleansStyleAttachmentSize: Int,
      filterBooleansStyle: List<Boolean>,
      _connection: SQLiteConnection,
    ): List<MailListEntity> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholders 1 and 2 both take requestedFolderId, so _sql must reference the folder id
        // exactly twice before any filter placeholder. Otherwise every later index shifts.
        _stmt.bindLong(_argIndex, requestedFolderId)
        _argIndex++
        _stmt.bindLong(_argIndex, requestedFolderId)
        _argIndex++
        for (_item: Boolean in filterBooleansFolderType) {
          // SQLite has no boolean type, so each flag is bound as 1 or 0.
          val _tmp: Int = if (_item) 1 else 0
          _stmt.bindLong(_argIndex, _tmp.toLong())
          _argIndex++
        }
        // each filter list starts at the offset given by the sizes of the lists before it
        _argIndex = 3 + filterBooleansFolderTypeSize
        for (_item_1: Boolean in filterBooleansStyleAttachment) {
          val _tmp_1: Int = if (_item_1) 1 else 0
          _stmt.bindLong(_argIndex, _tmp_1.toLong())
          _argIndex++
        }
        // The start is recomputed from the declared sizes rather than taken from the running
        // index. A style run therefore begins after the reserved attachment slots even when the
        // attachment list itself is shorter than its declared size.
        _argIndex = 3 + filterBooleansFolderTypeSize + filterBooleansStyleAttachmentSize
        for (_item_2: Boolean in filterBooleansStyle) {
          val _tmp_2: Int = if (_item_2) 1 else 0
          _stmt.bindLong(_argIndex, _tmp_2.toLong())
          _argIndex++
        }
        // Column positions are hard-coded, not looked up by name. Index 0 is the extra text, so
        // every mail column sits one position later than in the two queries above. The SQL passed
        // in must project columns in exactly this order.
        val _columnIndexOfExtraText: Int = 0
        val _columnIndexOfId: Int = 1
        val _columnIndexOfRemoteMailUid: Int = 2
        val _columnIndexOfFolderId: Int = 3
        val _columnIndexOfFolderPath: Int = 4
        val _columnIndexOfFolderType: Int = 5
        val _columnIndexOfAccountId: Int = 6
        val _columnIndexOfAccountUid: Int = 7
        val _columnIndexOfSubject: Int = 8
        val _columnIndexOfSender: Int = 9
        val _columnIndexOfEmailFrom: Int = 10
        val _columnIndexOfReplyTo: Int = 11
        val _columnIndexOfEmailTo: Int = 12
        val _columnIndexOfCc: Int = 13
        val _columnIndexOfBcc: Int = 14
        val _columnIndexOfDate: Int = 15
        val _columnIndexOfInternalDate: Int = 16
        val _columnIndexOfPriority: Int = 17
        val _columnIndexOfDispositionNotificationExpected: Int = 18
        val _columnIndexOfBody: Int = 19
        val _columnIndexOfPreview: Int = 20
        val _columnIndexOfHasAttachments: Int = 21
        val _columnIndexOfHasNonInlineAttachments: Int = 22
        val _columnIndexOfIsUnread: Int = 23
        val _columnIndexOfIsForwarded: Int = 24
        val _columnIndexOfIsAnswered: Int = 25
        val _columnIndexOfIsStarred: Int = 26
        val _columnIndexOfSyncStatus: Int = 27
        val _columnIndexOfIsSynced: Int = 28
        val _columnIndexOfIsVisible: Int = 29
        val _columnIndexOfIsHidden: Int = 30
        val _columnIndexOfSealUri: Int = 31
        val _columnIndexOfTrusted: Int = 32
        val _columnIndexOfTrustedLogoId: Int = 33
        val _columnIndexOfTrustedCheckId: Int = 34
        val _columnIndexOfShouldShowPictures: Int = 35
        val _columnIndexOfBodyDownloaded: Int = 36
        val _columnIndexOfPreviewDownloaded: Int = 37
        val _columnIndexOfMailBodyUri: Int = 38
        val _columnIndexOfPgpType: Int = 39
        val _columnIndexOfHasImages: Int = 40
        val _columnIndexOfHasHtmlDisplayPart: Int = 41
        val _columnIndexOfHasDisplayParts: Int = 42
        val _columnIndexOfMailType: Int = 43
        val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = 44
        val _columnIndexOfNewsletterUnsubscribeUri: Int = 45
        val _columnIndexOfIsNew: Int = 46
        val _columnIndexOfBrandAvatarUri: Int = 47
        // The extra flag is expected as the 49th and last column. Adding a column before it in the
        // SQL would shift it and break this mapping.
        val _columnIndexOfExtraFlag: Int = 48
        val _result: MutableList<MailListEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpExtraText: String?
          if (_stmt.isNull(_columnIndexOfExtraText)) {
            _tmpExtraText = null
          } else {
            _tmpExtraText = _stmt.getText(_columnIndexOfExtraText)
          }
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
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
          _tmpDispositionNotificationExpected = _tmp_3 != 0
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
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfHasAttachments).toInt()
          _tmpHasAttachments = _tmp_4 != 0
          val _tmpHasNonInlineAttachments: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfHasNonInlineAttachments).toInt()
          _tmpHasNonInlineAttachments = _tmp_5 != 0
          val _tmpIsUnread: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsUnread).toInt()
          _tmpIsUnread = _tmp_6 != 0
          val _tmpIsForwarded: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsForwarded).toInt()
          _tmpIsForwarded = _tmp_7 != 0
          val _tmpIsAnswered: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsAnswered).toInt()
          _tmpIsAnswered = _tmp_8 != 0
          val _tmpIsStarred: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsStarred).toInt()
          _tmpIsStarred = _tmp_9 != 0
          val _tmpSyncStatus: Int
          _tmpSyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_10 != 0
          val _tmpIsVisible: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          _tmpIsVisible = _tmp_11 != 0
          val _tmpIsHidden: Int
          _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt()
          val _tmpSealUri: String?
          if (_stmt.isNull(_columnIndexOfSealUri)) {
            _tmpSealUri = null
          } else {
            _tmpSealUri = _stmt.getText(_columnIndexOfSealUri)
          }
          val _tmpTrusted: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfTrusted).toInt()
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
          val _tmpShouldShowPictures: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfShouldShowPictures).toInt()
          _tmpShouldShowPictures = _tmp_13 != 0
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
          val _tmpHasImages: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfHasImages).toInt()
          _tmpHasImages = _tmp_14 != 0
          val _tmpHasHtmlDisplayPart: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfHasHtmlDisplayPart).toInt()
          _tmpHasHtmlDisplayPart = _tmp_15 != 0
          val _tmpHasDisplayParts: Boolean
          val _tmp_16: Int
          _tmp_16 = _stmt.getLong(_columnIndexOfHasDisplayParts).toInt()
          _tmpHasDisplayParts = _tmp_16 != 0
          val _tmpMailType: String
          _tmpMailType = _stmt.getText(_columnIndexOfMailType)
          val _tmpIsOneClickNewsletterUnsubscription: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(_columnIndexOfIsOneClickNewsletterUnsubscription).toInt()
          _tmpIsOneClickNewsletterUnsubscription = _tmp_17 != 0
          val _tmpNewsletterUnsubscribeUri: String?
          if (_stmt.isNull(_columnIndexOfNewsletterUnsubscribeUri)) {
            _tmpNewsletterUnsubscribeUri = null
          } else {
            _tmpNewsletterUnsubscribeUri = _stmt.getText(_columnIndexOfNewsletterUnsubscribeUri)
          }
          val _tmpIsNew: Boolean
          val _tmp_18: Int
          _tmp_18 = _stmt.getLong(_columnIndexOfIsNew).toInt()
          _tmpIsNew = _tmp_18 != 0
          val _tmpBrandAvatarUri: String?
          if (_stmt.isNull(_columnIndexOfBrandAvatarUri)) {
            _tmpBrandAvatarUri = null
          } else {
            _tmpBrandAvatarUri = _stmt.getText(_columnIndexOfBrandAvatarUri)
          }
          // This flag is kept nullable as a three-state value. A NULL column gives null, 0 gives
          // false, and any other integer gives true.
          val _tmpExtraFlag: Boolean?
          val _tmp_19: Int?
          if (_stmt.isNull(_columnIndexOfExtraFlag)) {
            _tmp_19 = null
          } else {
            _tmp_19 = _stmt.getLong(_columnIndexOfExtraFlag).toInt()
          }
          _tmpExtraFlag = _tmp_19?.let { it != 0 }
          // The extra text is passed 24th and the extra flag last. This order matches
          // MailListEntity's positional parameters and is unrelated to the column order.
          _result.add(MailListEntity(_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyUri,_tmpPgpType,_tmpMailType,_tmpId,_tmpExtraText,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri,_tmpExtraFlag))
        }
        return _result
      } finally {
        // Closing in the finally block releases the statement on every exit path, including a
        // failed bind.
        _stmt.close()
      }
    }
  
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
                        virtualFolderTypes = _tmpVirtualFolderType,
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
                        isUnread = _tmpUnread,
                        isForwarded = _tmpForwarded,
                        isAnswered = _tmpAnswered,
                        isStarred = _tmpStarred,
                        isSynced = _tmpSynced,
                        isVisible = _tmpVisible,
                        sealUri = _tmpSealUri,
                        isTrusted = _tmpTrusted,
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
                        bodyUri = _tmpBody,
                        folderName = _tmpFolderPath,
                        folderType = _tmpFolderType,
                        isNew = _tmpIsNew,
                        brandAvatarUri = _tmpBrandAvatarUri,
                        textBody = _tmpTextBody,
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
                            remoteMailUid = _tmpRemoteMailUID,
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
                            bodyUri = _tmpBody,
                            preview = _tmpPreview,
                            syncStatus = _tmpSyncStatus,
                            isHidden = _tmpIsHidden,
                            bodyDownloaded = _tmpBodyDownloaded,
                            previewDownloaded = _tmpPreviewDownloaded,
                            mailBodyUri = _tmpMailBodyURI,
                            pgpType = _tmpPgpType,
                            mailType = _tmpMailType,
                            id = _tmpId,
                            virtualFolderTypes = _tmpVirtualFolderType,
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
                            isTrusted = _tmpTrusted,
                            trustedLogoId = _tmpTrustedLogoId,
                            trustedCheckId = _tmpTrustedCheckId,
                            shouldShowPictures = _tmpShouldShowPictures,
                            hasImages = _tmpHasImages,
                            hasHtmlDisplayPart = _tmpHasHtmlDisplayPart,
                            hasDisplayParts = _tmpHasDisplayParts,
                            isOneClickNewsletterUnsubscription = _tmpIsOneClickNewsletterUnsubscription,
                            newsletterUnsubscribeUri = _tmpNewsletterUnsubscribeUri,
                            folderName = _tmpFolderPath,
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
    
    // Runs a mail query bound to three long arguments and one text argument and maps each row to a MailEntity.
    private fun queryMails(
      sql: String,
      firstArg: Long,
      secondArg: Long,
      thirdArg: Long,
      fourthArg: String,
      _dao: MailDao_Impl,
      _connection: SQLiteConnection,
    ): List<MailEntity> {
      // The result list is created before the try block so the return after finally can reach it.
      // On an exception the list is never returned.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      val _resultList: MutableList<MailEntity> = mutableListOf()
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, firstArg)
        _argIndex = 2
        _stmt.bindLong(_argIndex, secondArg)
        _argIndex = 3
        _stmt.bindLong(_argIndex, thirdArg)
        _argIndex = 4
        _stmt.bindText(_argIndex, fourthArg)
        // Column positions are looked up by name once, before stepping. SELECT * column order does
        // not matter, but any column missing from the result makes getColumnIndexOrThrow throw
        // before a single row is read.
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
        val _columnIndexOfDispositionNotificationExpected: Int = getColumnIndexOrThrow(_stmt, "dispositionNotificationExpected")
        val _columnIndexOfHasAttachments: Int = getColumnIndexOrThrow(_stmt, "hasAttachments")
        val _columnIndexOfHasNonInlineAttachments: Int = getColumnIndexOrThrow(_stmt, "hasNonInlineAttachments")
        val _columnIndexOfIsUnread: Int = getColumnIndexOrThrow(_stmt, "isUnread")
        // This index points at the isForwarded column despite its variable name, and it feeds
        // _tmpIsForwarded below.
        val _columnIndexOfIsUnread_1: Int = getColumnIndexOrThrow(_stmt, "isForwarded")
        // This index points at the isAnswered column.
        val _columnIndexOfIsUnread_2: Int = getColumnIndexOrThrow(_stmt, "isAnswered")
        // This index points at the isStarred column.
        val _columnIndexOfIsUnread_3: Int = getColumnIndexOrThrow(_stmt, "isStarred")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        // This index points at the isVisible column.
        val _columnIndexOfIsSynced_1: Int = getColumnIndexOrThrow(_stmt, "isVisible")
        // This index points at the sealUri column, which is read as nullable text.
        val _columnIndexOfIsSealed: Int = getColumnIndexOrThrow(_stmt, "sealUri")
        val _columnIndexOfTrusted: Int = getColumnIndexOrThrow(_stmt, "trusted")
        val _columnIndexOfTrustedLogoId: Int = getColumnIndexOrThrow(_stmt, "trustedLogoId")
        val _columnIndexOfTrustedCheckId: Int = getColumnIndexOrThrow(_stmt, "trustedCheckId")
        val _columnIndexOfShouldShowPictures: Int = getColumnIndexOrThrow(_stmt, "shouldShowPictures")
        val _columnIndexOfHasImages: Int = getColumnIndexOrThrow(_stmt, "hasImages")
        val _columnIndexOfHasHtmlDisplayPart: Int = getColumnIndexOrThrow(_stmt, "hasHtmlDisplayPart")
        val _columnIndexOfHasDisplayParts: Int = getColumnIndexOrThrow(_stmt, "hasDisplayParts")
        val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = getColumnIndexOrThrow(_stmt, "isOneClickNewsletterUnsubscription")
        val _columnIndexOfNewsletterUri: Int =
          getColumnIndexOrThrow(_stmt, "newsletterUnsubscribeUri")
        val _columnIndexOfFolderPath: Int = getColumnIndexOrThrow(_stmt, "folderPath")
        val _columnIndexOfFolderType: Int = getColumnIndexOrThrow(_stmt, "folderType")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
        val _columnIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(_stmt, "brandAvatarUri")
        val _columnIndexOfContentTrusted: Int = getColumnIndexOrThrow(_stmt, "contentTrusted")
        val _columnIndexOfGroupIds: Int = getColumnIndexOrThrow(_stmt, "groupIds")
        val _columnIndexOfMailSenderId: Int = getColumnIndexOrThrow(_stmt, "mail_sender_id")
        // Rows are mapped in the order SQLite returns them. No ORDER BY is applied here, so
        // callers must not rely on a particular order.
        while (_stmt.step()) {
          val _tmpTextbody: String?
          if (_stmt.isNull(_columnIndexOfTextbody)) {
            _tmpTextbody = null
          } else {
            _tmpTextbody = _stmt.getText(_columnIndexOfTextbody)
          }
          val _tmpRemoteMailUid: String
          // remote_mail_uid, folderId, account_uid, account_id, sender, mailType, _id,
          // internalDate, syncStatus, isHidden and bodyDownloaded are read without NULL checks.
          // These columns are expected to be non-null.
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
            // Integers come back as Long and are narrowed with toInt. A stored value outside the
            // Int range wraps: for example, 4294967297 becomes 1.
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
            // preview_downloaded is kept as a nullable Int rather than a Boolean, so NULL, 0 and
            // other values are passed through unchanged.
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
          // SQLite has no boolean type. Any non-zero integer maps to true, so 1 and 2 both become
          // true, and only 0 is false.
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
          _tmp_4 = _stmt.getLong(_columnIndexOfIsUnread_1).toInt()
          _tmpIsForwarded = _tmp_4 != 0
          val _tmpIsAnswered: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsUnread_2).toInt()
          _tmpIsAnswered = _tmp_5 != 0
          val _tmpIsStarred: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsUnread_3).toInt()
          _tmpIsStarred = _tmp_6 != 0
          val _tmpIsSynced: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_7 != 0
          val _tmpIsVisible: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsSynced_1).toInt()
          _tmpIsVisible = _tmp_8 != 0
          val _tmpSealUri: String?
          if (_stmt.isNull(_columnIndexOfIsSealed)) {
            _tmpSealUri = null
          } else {
            _tmpSealUri = _stmt.getText(_columnIndexOfIsSealed)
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
          if (_stmt.isNull(_columnIndexOfNewsletterUri)) {
            _tmpNewsletterUnsubscribeUri = null
          } else {
            _tmpNewsletterUnsubscribeUri = _stmt.getText(_columnIndexOfNewsletterUri)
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
          // contentTrusted is the only nullable flag. A NULL column stays null instead of becoming
          // false, so "unknown" stays distinct from "not trusted".
          _tmpContentTrusted = _tmp_16?.let { it != 0 }
          val _tmpGroupIds: String
          _tmpGroupIds = _stmt.getText(_columnIndexOfGroupIds)
          val _tmpGroupIds_1: List<String?>
          // groupIds is stored as one text column and split into a list by the shared converter.
          // It is read with getText without a NULL check, so the column is expected to be
          // non-null.
          _tmpGroupIds_1 = _dao.__stringListConverter.toStringList(_tmpGroupIds)
          val _tmpMailSenderId: String?
          if (_stmt.isNull(_columnIndexOfMailSenderId)) {
            _tmpMailSenderId = null
          } else {
            _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
          }
          // The constructor arguments are positional. Their order must match the MailEntity
          // constructor exactly, or values land in the wrong fields without any compile error
          // where the types coincide.
          _resultList.add(MailEntity(_tmpTextbody,_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyURI,_tmpPgpType,_tmpMailType,_tmpId,_tmpVirtualFolderType,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri,_tmpContentTrusted,_tmpGroupIds_1,_tmpMailSenderId))
        }
      } finally {
        // The statement is closed in finally, so a throw from a missing column or from the
        // converter still releases it. Rows added before the throw are discarded along with the
        // exception.
        _stmt.close()
      }
      // When no rows match, the result is an empty list, never null.
      return _resultList
    }
  
    // Runs a mail query taking two numeric arguments and maps every row to a MailEntity
    private fun queryMailList(
      _sql: String,
      firstArg: Long,
      secondArg: Long,
      impl: MailDao_Impl,
      _connection: SQLiteConnection,
    ): List<MailEntity> {
      // The prepared statement is owned by this call. It is closed in the finally block even when
      // binding, a missing column or row mapping throws, so no statement outlives the call.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indices start at 1, not 0. firstArg fills the first "?" and secondArg
        // the second, so the SQL text must have exactly these two placeholders in this order.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, firstArg)
        _argIndex = 2
        _stmt.bindLong(_argIndex, secondArg)
        // Every column index is looked up once before stepping, not per row. Each lookup throws if
        // the result set lacks that name, so a query that does not select every mail column fails
        // before any row is read.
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
        val _columnIndexOfMailBodyUri: Int = getColumnIndexOrThrow(_stmt, "mailBodyURI")
        val _columnIndexOfPgpType: Int = getColumnIndexOrThrow(_stmt, "pgpType")
        val _columnIndexOfMailType: Int = getColumnIndexOrThrow(_stmt, "mailType")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfVirtualFolderType: Int = getColumnIndexOrThrow(_stmt, "virtualFolderType")
        val _columnIndexOfInternalDate: Int = getColumnIndexOrThrow(_stmt, "internalDate")
        val _columnIndexOfDispositionNotificationExpected: Int = getColumnIndexOrThrow(_stmt, "dispositionNotificationExpected")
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
        val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = getColumnIndexOrThrow(_stmt, "isOneClickNewsletterUnsubscription")
        val _columnIndexOfNewsletterUnsubscribeUri: Int = getColumnIndexOrThrow(_stmt, "newsletterUnsubscribeUri")
        val _columnIndexOfFolderPath: Int = getColumnIndexOrThrow(_stmt, "folderPath")
        val _columnIndexOfFolderType: Int = getColumnIndexOrThrow(_stmt, "folderType")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
        val _columnIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(_stmt, "brandAvatarUri")
        val _columnIndexOfContentTrusted: Int = getColumnIndexOrThrow(_stmt, "contentTrusted")
        val _columnIndexOfGroupIds: Int = getColumnIndexOrThrow(_stmt, "groupIds")
        val _columnIndexOfMailSenderId: Int = getColumnIndexOrThrow(_stmt, "mail_sender_id")
        // When the query matches no rows, the loop never runs and an empty list is returned, never
        // null.
        val _result: MutableList<MailEntity> = ArrayList()
        // step() advances one row at a time and returns false after the last row. Rows keep the
        // order the SQL produces.
        while (_stmt.step()) {
          val _item: MailEntity
          // Nullable columns are checked with isNull before reading, so SQL NULL maps to Kotlin
          // null instead of an empty string or 0.
          val _tmptextBody: String?
          if (_stmt.isNull(_columnIndexOfTextbody)) {
            _tmptextBody = null
          } else {
            _tmptextBody = _stmt.getText(_columnIndexOfTextbody)
          }
          val _tmpremoteMailUid: String
          // Columns read without an isNull check feed non-null constructor parameters, so the
          // schema is expected to keep them non-null.
          _tmpremoteMailUid = _stmt.getText(_columnIndexOfRemoteMailUid)
          val _tmpfolderId: Long
          _tmpfolderId = _stmt.getLong(_columnIndexOfFolderId)
          val _tmpaccountUid: String
          _tmpaccountUid = _stmt.getText(_columnIndexOfAccountUid)
          val _tmpaccountId: Long
          _tmpaccountId = _stmt.getLong(_columnIndexOfAccountId)
          val _tmpsubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpsubject = null
          } else {
            _tmpsubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpsender: String
          _tmpsender = _stmt.getText(_columnIndexOfSender)
          val _tmpemailFrom: String?
          if (_stmt.isNull(_columnIndexOfEmailFrom)) {
            _tmpemailFrom = null
          } else {
            _tmpemailFrom = _stmt.getText(_columnIndexOfEmailFrom)
          }
          val _tmpreplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpreplyTo = null
          } else {
            _tmpreplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpemailTo: String?
          if (_stmt.isNull(_columnIndexOfEmailTo)) {
            _tmpemailTo = null
          } else {
            _tmpemailTo = _stmt.getText(_columnIndexOfEmailTo)
          }
          val _tmpcc: String?
          if (_stmt.isNull(_columnIndexOfCc)) {
            _tmpcc = null
          } else {
            _tmpcc = _stmt.getText(_columnIndexOfCc)
          }
          val _tmpbcc: String?
          if (_stmt.isNull(_columnIndexOfBcc)) {
            _tmpbcc = null
          } else {
            _tmpbcc = _stmt.getText(_columnIndexOfBcc)
          }
          val _tmpdate: Long?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpdate = null
          } else {
            // date stays nullable: a NULL date is passed on as null, not as 0.
            _tmpdate = _stmt.getLong(_columnIndexOfDate)
          }
          val _tmppriority: Int?
          if (_stmt.isNull(_columnIndexOfPriority)) {
            _tmppriority = null
          } else {
            // priority is stored as an integer but narrowed with toInt(), which keeps only the low
            // 32 bits. For example, 4294967297 (2^32 + 1) becomes 1.
            _tmppriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          }
          val _tmpbody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpbody = null
          } else {
            _tmpbody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmppreview: String?
          if (_stmt.isNull(_columnIndexOfPreview)) {
            _tmppreview = null
          } else {
            _tmppreview = _stmt.getText(_columnIndexOfPreview)
          }
          val _tmpsyncStatus: Int
          // syncStatus, isHidden and bodyDownloaded stay Int flags here rather than Booleans, so
          // the entity sees the raw stored number.
          _tmpsyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
          val _tmpisHidden: Int
          _tmpisHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt()
          val _tmpbodyDownloaded: Int
          _tmpbodyDownloaded = _stmt.getLong(_columnIndexOfBodyDownloaded).toInt()
          // previewDownloaded, unlike bodyDownloaded, is nullable, so NULL is kept distinct from
          // 0.
          val _tmppreviewDownloaded: Int?
          if (_stmt.isNull(_columnIndexOfPreviewDownloaded)) {
            _tmppreviewDownloaded = null
          } else {
            _tmppreviewDownloaded = _stmt.getLong(_columnIndexOfPreviewDownloaded).toInt()
          }
          val _tmpmailBodyUri: String?
          if (_stmt.isNull(_columnIndexOfMailBodyUri)) {
            _tmpmailBodyUri = null
          } else {
            _tmpmailBodyUri = _stmt.getText(_columnIndexOfMailBodyUri)
          }
          val _tmppgpType: String?
          if (_stmt.isNull(_columnIndexOfPgpType)) {
            _tmppgpType = null
          } else {
            _tmppgpType = _stmt.getText(_columnIndexOfPgpType)
          }
          val _tmpmailType: String
          _tmpmailType = _stmt.getText(_columnIndexOfMailType)
          val _tmpid: Long
          _tmpid = _stmt.getLong(_columnIndexOfId)
          val _tmpvirtualFolderType: String?
          if (_stmt.isNull(_columnIndexOfVirtualFolderType)) {
            _tmpvirtualFolderType = null
          } else {
            _tmpvirtualFolderType = _stmt.getText(_columnIndexOfVirtualFolderType)
          }
          val _tmpinternalDate: Long
          _tmpinternalDate = _stmt.getLong(_columnIndexOfInternalDate)
          val _tmpdispositionNotificationExpected: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
          // Boolean columns store 0 for false. Any other value read here, such as 1 or 2, becomes
          // true.
          _tmpdispositionNotificationExpected = _tmp != 0
          val _tmphasAttachments: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasAttachments).toInt()
          _tmphasAttachments = _tmp_1 != 0
          val _tmphasNonInlineAttachments: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHasNonInlineAttachments).toInt()
          _tmphasNonInlineAttachments = _tmp_2 != 0
          val _tmpisUnread: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsUnread).toInt()
          _tmpisUnread = _tmp_3 != 0
          val _tmpisForwarded: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsForwarded).toInt()
          _tmpisForwarded = _tmp_4 != 0
          val _tmpisAnswered: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsAnswered).toInt()
          _tmpisAnswered = _tmp_5 != 0
          val _tmpisStarred: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsStarred).toInt()
          _tmpisStarred = _tmp_6 != 0
          val _tmpisSynced: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpisSynced = _tmp_7 != 0
          val _tmpisVisible: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          _tmpisVisible = _tmp_8 != 0
          val _tmpSealUri: String?
          if (_stmt.isNull(_columnIndexOfSealUri)) {
            _tmpSealUri = null
          } else {
            _tmpSealUri = _stmt.getText(_columnIndexOfSealUri)
          }
          val _tmptrusted: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfTrusted).toInt()
          _tmptrusted = _tmp_9 != 0
          val _tmptrustedLogoId: String?
          if (_stmt.isNull(_columnIndexOfTrustedLogoId)) {
            _tmptrustedLogoId = null
          } else {
            _tmptrustedLogoId = _stmt.getText(_columnIndexOfTrustedLogoId)
          }
          val _tmptrustedCheckId: String?
          if (_stmt.isNull(_columnIndexOfTrustedCheckId)) {
            _tmptrustedCheckId = null
          } else {
            _tmptrustedCheckId = _stmt.getText(_columnIndexOfTrustedCheckId)
          }
          val _tmpshouldShowPictures: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfShouldShowPictures).toInt()
          _tmpshouldShowPictures = _tmp_10 != 0
          val _tmphasImages: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfHasImages).toInt()
          _tmphasImages = _tmp_11 != 0
          val _tmphasHtmlDisplayPart: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfHasHtmlDisplayPart).toInt()
          _tmphasHtmlDisplayPart = _tmp_12 != 0
          val _tmphasDisplayParts: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfHasDisplayParts).toInt()
          _tmphasDisplayParts = _tmp_13 != 0
          val _tmpisOneClickNewsletterUnsubscription: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfIsOneClickNewsletterUnsubscription).toInt()
          _tmpisOneClickNewsletterUnsubscription = _tmp_14 != 0
          val _tmpnewsletterUnsubscribeUri: String?
          if (_stmt.isNull(_columnIndexOfNewsletterUnsubscribeUri)) {
            _tmpnewsletterUnsubscribeUri = null
          } else {
            _tmpnewsletterUnsubscribeUri = _stmt.getText(_columnIndexOfNewsletterUnsubscribeUri)
          }
          val _tmpfolderPath: String?
          if (_stmt.isNull(_columnIndexOfFolderPath)) {
            _tmpfolderPath = null
          } else {
            _tmpfolderPath = _stmt.getText(_columnIndexOfFolderPath)
          }
          val _tmpfolderType: String?
          if (_stmt.isNull(_columnIndexOfFolderType)) {
            _tmpfolderType = null
          } else {
            _tmpfolderType = _stmt.getText(_columnIndexOfFolderType)
          }
          val _tmpisNew: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfIsNew).toInt()
          _tmpisNew = _tmp_15 != 0
          val _tmpbrandAvatarUri: String?
          if (_stmt.isNull(_columnIndexOfBrandAvatarUri)) {
            _tmpbrandAvatarUri = null
          } else {
            _tmpbrandAvatarUri = _stmt.getText(_columnIndexOfBrandAvatarUri)
          }
          // contentTrusted is three-valued. SQL NULL stays null, 0 becomes false and any other
          // value becomes true, so "unknown" is not collapsed into false.
          val _tmpcontentTrusted: Boolean?
          val _tmp_16: Int?
          if (_stmt.isNull(_columnIndexOfContentTrusted)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getLong(_columnIndexOfContentTrusted).toInt()
          }
          // let runs only for a non-null value, so a null _tmp_16 yields a null contentTrusted.
          _tmpcontentTrusted = _tmp_16?.let { it != 0 }
          val _tmpgroupIds: List<String>
          val _tmp_17: String
          // groupIds is read without an isNull check. The stored text is turned back into a list
          // by the same StringListConverter used when writing, so both sides must agree on the
          // format.
          _tmp_17 = _stmt.getText(_columnIndexOfGroupIds)
          _tmpgroupIds = impl.__stringListConverter.toStringList(_tmp_17)
          val _tmpmailSenderId: String?
          if (_stmt.isNull(_columnIndexOfMailSenderId)) {
            _tmpmailSenderId = null
          } else {
            _tmpmailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
          }
          // MailEntity is built positionally. The order of these arguments must match the
          // constructor's parameter order exactly, and adding or reordering a column requires
          // updating both the lookups above and this call.
          _item = MailEntity(_tmptextBody,_tmpremoteMailUid,_tmpfolderId,_tmpaccountUid,_tmpaccountId,_tmpsubject,_tmpsender,_tmpemailFrom,_tmpreplyTo,_tmpemailTo,_tmpcc,_tmpbcc,_tmpdate,_tmppriority,_tmpbody,_tmppreview,_tmpsyncStatus,_tmpisHidden,_tmpbodyDownloaded,_tmppreviewDownloaded,_tmpmailBodyUri,_tmppgpType,_tmpmailType,_tmpid,_tmpvirtualFolderType,_tmpinternalDate,_tmpdispositionNotificationExpected,_tmphasAttachments,_tmphasNonInlineAttachments,_tmpisUnread,_tmpisForwarded,_tmpisAnswered,_tmpisStarred,_tmpisSynced,_tmpisVisible,_tmpSealUri,_tmptrusted,_tmptrustedLogoId,_tmptrustedCheckId,_tmpshouldShowPictures,_tmphasImages,_tmphasHtmlDisplayPart,_tmphasDisplayParts,_tmpisOneClickNewsletterUnsubscription,_tmpnewsletterUnsubscribeUri,_tmpfolderPath,_tmpfolderType,_tmpisNew,_tmpbrandAvatarUri,_tmpcontentTrusted,_tmpgroupIds,_tmpmailSenderId)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  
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
                            remoteMailUid = _tmpMailUid,
                            folderId = _tmpFolderId,
                            accountUid = _tmpAccountUid,
                            accountId = _tmpAccountId,
                            subject = _tmpSubject,
                            sender = _tmpSender,
                            from = _tmpEmailFrom,
                            replyTo = _tmpReplyTo,
                            to = _tmpEmailTo,
                            cc = _tmpCc,
                            bcc = _tmpBcc,
                            date = _tmpDate,
                            priority = _tmpPriority,
                            bodyUri = _tmpBody,
                            preview = _tmpPreview,
                            syncStatus = _tmpSyncStatus,
                            isHidden = _tmpIsHidden,
                            bodyDownloaded = _tmpBodyDownloaded,
                            previewDownloaded = _tmpPreviewDownloaded,
                            mailBodyUri = _tmpMailBodyUri,
                            pgpType = _tmpPgpType,
                            mailType = _tmpMailType,
                            id = _tmpId,
                            virtualFolderTypes = _tmpVirtualFolderType,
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
                            isTrusted = _tmpTrusted,
                            trustedLogoId = _tmpTrustedLogoId,
                            trustedCheckId = _tmpTrustedCheckId,
                            shouldShowPictures = _tmpShouldShowPictures,
                            hasImages = _tmpHasImages,
                            hasHtmlDisplayPart = _tmpHasHtmlDisplayPart,
                            hasDisplayParts = _tmpHasDisplayParts,
                            isOneClickNewsletterUnsubscription = _tmpIsOneClickNewsletterUnsubscription,
                            newsletterUnsubscribeUri = _tmpNewsletterUnsubscribeUri,
                            folderName = _tmpFolderPath,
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
    
    /**
     * Returns one remote uid per matching row, in the order the query yields. An account with no
     * mail gives an empty list, not null.
     */
    private fun SQLiteConnection.queryRemoteMailUuids(sql: String, accountUuid: String): List<String> {
      val _stmt: SQLiteStatement = prepare(sql)
      try {
        // SQLite bind indices start at 1, while result column indices start at 0.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountUuid)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Column 0 is the only selected column, remote_mail_uid. It is read as non-null text.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun SQLiteConnection.queryRemoteMailUuidsByType(
      sql: String,
      accountUuid: String,
      mailType: String,
    ): List<String> {
      val _stmt: SQLiteStatement = prepare(sql)
      try {
        // The bind order has to follow the order of the "?" marks in the SQL: account_uid first,
        // mailType second.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountUuid)
        _argIndex = 2
        _stmt.bindText(_argIndex, mailType)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun SQLiteConnection.queryPreviewMailEntities(
      sql: String,
      accountId: Long,
      folderId: Long,
      _dao: MailDao_Impl,
    ): List<MailEntity> {
      val _stmt: SQLiteStatement = prepare(sql)
      try {
        var _argIndex: Int = 1
        // accountId and folderId fill the two placeholders in the order they appear in the WHERE
        // clause.
        _stmt.bindLong(_argIndex, accountId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, folderId)
        // Column positions are looked up once, before the row loop, and reused for every row.
        // getColumnIndexOrThrow fails at once if the SELECT no longer returns a column with this
        // name. A renamed column is then reported here rather than read from the wrong position.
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
        val _columnIndexOfMailBodyUri: Int = getColumnIndexOrThrow(_stmt, "mailBodyURI")
        val _columnIndexOfPgpType: Int = getColumnIndexOrThrow(_stmt, "pgpType")
        val _columnIndexOfMailType: Int = getColumnIndexOrThrow(_stmt, "mailType")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfVirtualFolderType: Int = getColumnIndexOrThrow(_stmt, "virtualFolderType")
        val _columnIndexOfInternalDate: Int = getColumnIndexOrThrow(_stmt, "internalDate")
        val _columnIndexOfDispositionNotificationExpected: Int = getColumnIndexOrThrow(_stmt, "dispositionNotificationExpected")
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
        val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = getColumnIndexOrThrow(_stmt, "isOneClickNewsletterUnsubscription")
        val _columnIndexOfNewsletterUnsubscribeUri: Int = getColumnIndexOrThrow(_stmt, "newsletterUnsubscribeUri")
        val _columnIndexOfFolderPath: Int = getColumnIndexOrThrow(_stmt, "folderPath")
        val _columnIndexOfFolderType: Int = getColumnIndexOrThrow(_stmt, "folderType")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
        val _columnIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(_stmt, "brandAvatarUri")
        val _columnIndexOfContentTrusted: Int = getColumnIndexOrThrow(_stmt, "contentTrusted")
        val _columnIndexOfGroupIds: Int = getColumnIndexOrThrow(_stmt, "groupIds")
        val _columnIndexOfMailSenderId: Int = getColumnIndexOrThrow(_stmt, "mail_sender_id")
        val _result: MutableList<MailEntity> = mutableListOf()
        // step returns false once the rows are used up. An empty result leaves the list empty.
        while (_stmt.step()) {
          val _item: MailEntity
          // Optional text columns are checked with isNull first. A NULL column then maps to Kotlin
          // null instead of being read as text.
          val _tmpTextbody: String?
          if (_stmt.isNull(_columnIndexOfTextbody)) {
            _tmpTextbody = null
          } else {
            _tmpTextbody = _stmt.getText(_columnIndexOfTextbody)
          }
          val _tmpRemoteMailUid: String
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
          // date is optional and kept as null when missing. internalDate, in contrast, is read as
          // a required Long.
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
            // priority is stored as a 64-bit integer but the entity holds an Int. toInt keeps only
            // the low 32 bits, so values are expected to fit in Int range.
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
          // syncStatus, isHidden and bodyDownloaded are read without an isNull check. They are
          // expected to be present in every row.
          _tmpSyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
          val _tmpIsHidden: Int
          _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt()
          val _tmpBodyDownloaded: Int
          _tmpBodyDownloaded = _stmt.getLong(_columnIndexOfBodyDownloaded).toInt()
          // preview_downloaded is nullable in the entity, even though this query only returns rows
          // where it is 2 or 0.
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
          // Every flag column is read as a number and treated as true when it is non-zero. A
          // stored 2 therefore also reads as true, not only 1.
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
          // contentTrusted is kept three-valued. A NULL column stays null, 0 becomes false and any
          // other number becomes true. Collapsing null into false would lose the "not set" state.
          _tmpContentTrusted = _tmp_16?.let { it != 0 }
          val _tmpGroupIds: List<String>
          val _tmp_17: String
          _tmp_17 = _stmt.getText(_columnIndexOfGroupIds)
          // groupIds is read as non-null text and handed to the shared converter to become a list.
          // A NULL in this column is not given the isNull check the other optional columns get.
          _tmpGroupIds = _dao.stringListConverter.toStringList(_tmp_17)
          val _tmpMailSenderId: String?
          if (_stmt.isNull(_columnIndexOfMailSenderId)) {
            _tmpMailSenderId = null
          } else {
            _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
          }
          // The MailEntity constructor is called by position. The argument order must follow the
          // constructor's parameter order exactly, because several neighbours share a type
          // (String?, Boolean). Swapping two of them would still compile but fill the wrong
          // fields.
          _item = MailEntity(_tmpTextbody,_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyUri,_tmpPgpType,_tmpMailType,_tmpId,_tmpVirtualFolderType,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri,_tmpContentTrusted,_tmpGroupIds,_tmpMailSenderId)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
    }

    /**
     * Every parameter position must match the column list in createQuery, with 1-based indexes
     * from textbody at 1 to mail_sender_id at 52. Adding or reordering a column means shifting
     * every later bindXxx index, or values land in the wrong columns without any error.
     */
    private val __insertAdapterOfMailEntity =
        object : EntityInsertAdapter<MailEntity>() {
            // nullif(?, 0) stores an _id of 0 as NULL, so SQLite assigns a new row id.
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `mail` (`textbody`,`remote_mail_uid`,`folderId`,`account_uid`,`account_id`,`subject`,`sender`,`email_from`,`replyTo`,`email_to`,`cc`,`bcc`,`date`,`priority`,`body`,`preview`,`syncStatus`,`isHidden`,`bodyDownloaded`,`preview_downloaded`,`mailBodyURI`,`pgpType`,`mailType`,`_id`,`virtualFolderType`,`internalDate`,`dispositionNotificationExpected`,`hasAttachments`,`hasNonInlineAttachments`,`isUnread`,`isForwarded`,`isAnswered`,`isStarred`,`isSynced`,`isVisible`,`sealUri`,`trusted`,`trustedLogoId`,`trustedCheckId`,`shouldShowPictures`,`hasImages`,`hasHtmlDisplayPart`,`hasDisplayParts`,`isOneClickNewsletterUnsubscription`,`newsletterUnsubscribeUri`,`folderPath`,`folderType`,`isNew`,`brandAvatarUri`,`contentTrusted`,`groupIds`,`mail_sender_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: MailEntity,
            ) {
                val _tmpTextBody = entity.textBody
                if (_tmpTextBody == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, _tmpTextBody)
                }
                // remoteMailUid, accountUid, sender and mailType are bound without a null check.
                // The entity therefore has to give non-null values for columns 2, 4, 7 and 23.
                statement.bindText(2, entity.remoteMailUid)
                statement.bindLong(3, entity.folderId)
                statement.bindText(4, entity.accountUid)
                statement.bindLong(5, entity.accountId)
                val _tmpSubject = entity.subject
                if (_tmpSubject == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpSubject)
                }
                statement.bindText(7, entity.sender)
                val _tmpFrom = entity.from
                if (_tmpFrom == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpFrom)
                }
                val _tmpReplyTo = entity.replyTo
                if (_tmpReplyTo == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpReplyTo)
                }
                // `to` and `from` are stored as email_to and email_from.
                val _tmpTo = entity.to
                if (_tmpTo == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpTo)
                }
                val _tmpCc = entity.cc
                if (_tmpCc == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpCc)
                }
                val _tmpBcc = entity.bcc
                if (_tmpBcc == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpBcc)
                }
                val _tmpDate = entity.date
                if (_tmpDate == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpDate)
                }
                val _tmpPriority = entity.priority
                if (_tmpPriority == null) {
                    statement.bindNull(14)
                } else {
                    // priority is nullable. A null priority becomes a NULL column instead of a
                    // default number, so queries that sort or filter on it have to handle NULL.
                    statement.bindLong(14, _tmpPriority.toLong())
                }
                // bodyUri goes into the `body` column, while mailBodyUri at position 21 goes into
                // `mailBodyURI`. These are two separate columns.
                val _tmpBodyUri = entity.bodyUri
                if (_tmpBodyUri == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpBodyUri)
                }
                val _tmpPreview = entity.preview
                if (_tmpPreview == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpPreview)
                }
                // syncStatus, isHidden and bodyDownloaded are widened with toLong and stored as
                // plain integers. Unlike the boolean flags below, any value is passed through
                // unchanged rather than mapped to 1 or 0.
                statement.bindLong(17, entity.syncStatus.toLong())
                statement.bindLong(18, entity.isHidden.toLong())
                statement.bindLong(19, entity.bodyDownloaded.toLong())
                val _tmpPreviewDownloaded = entity.previewDownloaded
                if (_tmpPreviewDownloaded == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, _tmpPreviewDownloaded.toLong())
                }
                val _tmpMailBodyUri = entity.mailBodyUri
                if (_tmpMailBodyUri == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpMailBodyUri)
                }
                val _tmpPgpType = entity.pgpType
                if (_tmpPgpType == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpPgpType)
                }
                statement.bindText(23, entity.mailType)
                // This is the placeholder wrapped in nullif(?, 0) in the query. Binding 0 here
                // therefore inserts a NULL _id, and SQLite assigns a fresh row id, so a new entity
                // with id 0 never collides with an existing row.
                statement.bindLong(24, entity.id)
                // virtualFolderTypes is written to the singular column `virtualFolderType`.
                val _tmpVirtualFolderTypes = entity.virtualFolderTypes
                if (_tmpVirtualFolderTypes == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, _tmpVirtualFolderTypes)
                }
                statement.bindLong(26, entity.internalDate)
                // Non-null booleans are stored as the integers 1 and 0. For example, an entity
                // with isUnread = true writes 1 into `isUnread`.
                statement.bindLong(27, if (entity.dispositionNotificationExpected) 1L else 0L)
                statement.bindLong(28, if (entity.hasAttachments) 1L else 0L)
                statement.bindLong(29, if (entity.hasNonInlineAttachments) 1L else 0L)
                statement.bindLong(30, if (entity.isUnread) 1L else 0L)
                statement.bindLong(31, if (entity.isForwarded) 1L else 0L)
                statement.bindLong(32, if (entity.isAnswered) 1L else 0L)
                statement.bindLong(33, if (entity.isStarred) 1L else 0L)
                statement.bindLong(34, if (entity.isSynced) 1L else 0L)
                statement.bindLong(35, if (entity.isVisible) 1L else 0L)
                val _tmpSealUri = entity.sealUri
                if (_tmpSealUri == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, _tmpSealUri)
                }
                statement.bindLong(37, if (entity.isTrusted) 1L else 0L)
                val _tmpTrustedLogoId = entity.trustedLogoId
                if (_tmpTrustedLogoId == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindText(38, _tmpTrustedLogoId)
                }
                val _tmpTrustedCheckId = entity.trustedCheckId
                if (_tmpTrustedCheckId == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindText(39, _tmpTrustedCheckId)
                }
                statement.bindLong(40, if (entity.shouldShowPictures) 1L else 0L)
                statement.bindLong(41, if (entity.hasImages) 1L else 0L)
                statement.bindLong(42, if (entity.hasHtmlDisplayPart) 1L else 0L)
                statement.bindLong(43, if (entity.hasDisplayParts) 1L else 0L)
                statement.bindLong(44, if (entity.isOneClickNewsletterUnsubscription) 1L else 0L)
                val _tmpNewsletterUnsubscribeUri = entity.newsletterUnsubscribeUri
                if (_tmpNewsletterUnsubscribeUri == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindText(45, _tmpNewsletterUnsubscribeUri)
                }
                // The entity field folderName is written to the column `folderPath`. A search by
                // column name will not find this mapping under the property's name.
                val _tmpFolderName = entity.folderName
                if (_tmpFolderName == null) {
                    statement.bindNull(46)
                } else {
                    statement.bindText(46, _tmpFolderName)
                }
                val _tmpFolderType = entity.folderType
                if (_tmpFolderType == null) {
                    statement.bindNull(47)
                } else {
                    statement.bindText(47, _tmpFolderType)
                }
                statement.bindLong(48, if (entity.isNew) 1L else 0L)
                val _tmpBrandAvatarUri = entity.brandAvatarUri
                if (_tmpBrandAvatarUri == null) {
                    statement.bindNull(49)
                } else {
                    statement.bindText(49, _tmpBrandAvatarUri)
                }
                val _tmpContentTrusted = entity.contentTrusted
                // contentTrusted has three states: null stays NULL in the column, while true and
                // false are stored as 1 and 0. Readers must treat NULL as a separate value and not
                // as false.
                val _tmp: Int? =
                    if (_tmpContentTrusted == null) null else if (_tmpContentTrusted) 1 else 0
                if (_tmp == null) {
                    statement.bindNull(50)
                } else {
                    statement.bindLong(50, _tmp.toLong())
                }
                // groupIds is never bound as NULL. The converter always turns the list into a
                // single string for column 51, so how an empty list comes out is decided by the
                // converter.
                val _tmp_1: String = stringListConverter.fromStringList(entity.groupIds)
                statement.bindText(51, _tmp_1)
                val _tmpMailSenderId = entity.mailSenderId
                if (_tmpMailSenderId == null) {
                    statement.bindNull(52)
                } else {
                    statement.bindText(52, _tmpMailSenderId)
                }
            }
        }

    private val __insertOrReplaceAdapterOfMailEntity =
        object : EntityInsertAdapter<MailEntity>() {
            // Unlike the IGNORE adapter, REPLACE deletes any row that conflicts on a unique key
            // before inserting. So a row with the same _id is overwritten in full, not merged. An
            // _id of 0 still goes through nullif and becomes a new row.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `mail` (`textbody`,`remote_mail_uid`,`folderId`,`account_uid`,`account_id`,`subject`,`sender`,`email_from`,`replyTo`,`email_to`,`cc`,`bcc`,`date`,`priority`,`body`,`preview`,`syncStatus`,`isHidden`,`bodyDownloaded`,`preview_downloaded`,`mailBodyURI`,`pgpType`,`mailType`,`_id`,`virtualFolderType`,`internalDate`,`dispositionNotificationExpected`,`hasAttachments`,`hasNonInlineAttachments`,`isUnread`,`isForwarded`,`isAnswered`,`isStarred`,`isSynced`,`isVisible`,`sealUri`,`trusted`,`trustedLogoId`,`trustedCheckId`,`shouldShowPictures`,`hasImages`,`hasHtmlDisplayPart`,`hasDisplayParts`,`isOneClickNewsletterUnsubscription`,`newsletterUnsubscribeUri`,`folderPath`,`folderType`,`isNew`,`brandAvatarUri`,`contentTrusted`,`groupIds`,`mail_sender_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: MailEntity,
            ) {
                val _tmpTextBody = entity.textBody
                if (_tmpTextBody == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, _tmpTextBody)
                }
                statement.bindText(2, entity.remoteMailUid)
                statement.bindLong(3, entity.folderId)
                statement.bindText(4, entity.accountUid)
                statement.bindLong(5, entity.accountId)
                val _tmpSubject = entity.subject
                if (_tmpSubject == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpSubject)
                }
                statement.bindText(7, entity.sender)
                val _tmpFrom = entity.from
                if (_tmpFrom == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpFrom)
                }
                val _tmpReplyTo = entity.replyTo
                if (_tmpReplyTo == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpReplyTo)
                }
                val _tmpTo = entity.to
                if (_tmpTo == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpTo)
                }
                val _tmpCc = entity.cc
                if (_tmpCc == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpCc)
                }
                val _tmpBcc = entity.bcc
                if (_tmpBcc == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpBcc)
                }
                val _tmpDate = entity.date
                if (_tmpDate == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpDate)
                }
                val _tmpPriority = entity.priority
                if (_tmpPriority == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpPriority.toLong())
                }
                val _tmpBodyUri = entity.bodyUri
                if (_tmpBodyUri == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpBodyUri)
                }
                val _tmpPreview = entity.preview
                if (_tmpPreview == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpPreview)
                }
                statement.bindLong(17, entity.syncStatus.toLong())
                statement.bindLong(18, entity.isHidden.toLong())
                statement.bindLong(19, entity.bodyDownloaded.toLong())
                val _tmpPreviewDownloaded = entity.previewDownloaded
                if (_tmpPreviewDownloaded == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, _tmpPreviewDownloaded.toLong())
                }
                val _tmpMailBodyUri = entity.mailBodyUri
                if (_tmpMailBodyUri == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpMailBodyUri)
                }
                val _tmpPgpType = entity.pgpType
                if (_tmpPgpType == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpPgpType)
                }
                statement.bindText(23, entity.mailType)
                statement.bindLong(24, entity.id)
                val _tmpVirtualFolderTypes = entity.virtualFolderTypes
                if (_tmpVirtualFolderTypes == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, _tmpVirtualFolderTypes)
                }
                statement.bindLong(26, entity.internalDate)
                statement.bindLong(27, if (entity.dispositionNotificationExpected) 1L else 0L)
                statement.bindLong(28, if (entity.hasAttachments) 1L else 0L)
                statement.bindLong(29, if (entity.hasNonInlineAttachments) 1L else 0L)
                statement.bindLong(30, if (entity.isUnread) 1L else 0L)
                statement.bindLong(31, if (entity.isForwarded) 1L else 0L)
                statement.bindLong(32, if (entity.isAnswered) 1L else 0L)
                statement.bindLong(33, if (entity.isStarred) 1L else 0L)
                statement.bindLong(34, if (entity.isSynced) 1L else 0L)
                statement.bindLong(35, if (entity.isVisible) 1L else 0L)
                val _tmpSealUri = entity.sealUri
                if (_tmpSealUri == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, _tmpSealUri)
                }
                statement.bindLong(37, if (entity.isTrusted) 1L else 0L)
                val _tmpTrustedLogoId = entity.trustedLogoId
                if (_tmpTrustedLogoId == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindText(38, _tmpTrustedLogoId)
                }
                val _tmpTrustedCheckId = entity.trustedCheckId
                if (_tmpTrustedCheckId == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindText(39, _tmpTrustedCheckId)
                }
                statement.bindLong(40, if (entity.shouldShowPictures) 1L else 0L)
                statement.bindLong(41, if (entity.hasImages) 1L else 0L)
                statement.bindLong(42, if (entity.hasHtmlDisplayPart) 1L else 0L)
                statement.bindLong(43, if (entity.hasDisplayParts) 1L else 0L)
                statement.bindLong(44, if (entity.isOneClickNewsletterUnsubscription) 1L else 0L)
                val _tmpNewsletterUnsubscribeUri = entity.newsletterUnsubscribeUri
                if (_tmpNewsletterUnsubscribeUri == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindText(45, _tmpNewsletterUnsubscribeUri)
                }
                val _tmpFolderName = entity.folderName
                if (_tmpFolderName == null) {
                    statement.bindNull(46)
                } else {
                    statement.bindText(46, _tmpFolderName)
                }
                val _tmpFolderType = entity.folderType
                if (_tmpFolderType == null) {
                    statement.bindNull(47)
                } else {
                    statement.bindText(47, _tmpFolderType)
                }
                statement.bindLong(48, if (entity.isNew) 1L else 0L)
                val _tmpBrandAvatarUri = entity.brandAvatarUri
                if (_tmpBrandAvatarUri == null) {
                    statement.bindNull(49)
                } else {
                    statement.bindText(49, _tmpBrandAvatarUri)
                }
                val _tmpContentTrusted = entity.contentTrusted
                val _tmp: Int? =
                    if (_tmpContentTrusted == null) null else if (_tmpContentTrusted) 1 else 0
                if (_tmp == null) {
                    statement.bindNull(50)
                } else {
                    statement.bindLong(50, _tmp.toLong())
                }
                val _tmp_1: String = stringListConverter.fromStringList(entity.groupIds)
                statement.bindText(51, _tmp_1)
                val _tmpMailSenderId = entity.mailSenderId
                if (_tmpMailSenderId == null) {
                    statement.bindNull(52)
                } else {
                    statement.bindText(52, _tmpMailSenderId)
                }
            }
        }

    private val __deleteAdapterOfMailEntity =
        object : EntityDeleteOrUpdateAdapter<MailEntity>() {
            // Only the _id is used for matching, so the other fields of the entity passed in have
            // no effect on which row is deleted. An entity whose id matches no row deletes
            // nothing.
            protected override fun createQuery(): String = "DELETE FROM `mail` WHERE `_id` = ?"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: MailEntity,
            ) {
                statement.bindLong(1, entity.id)
            }
        }

    private val __updateAdapterOfMailEntity =
        object : EntityDeleteOrUpdateAdapter<MailEntity>() {
            // The SET list also writes `_id`, from the same entity.id that is bound to the WHERE
            // clause, so the key of the row stays the same. OR ABORT makes a constraint violation
            // fail the statement instead of silently skipping or replacing.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `mail` SET `textbody` = ?,`remote_mail_uid` = ?,`folderId` = ?,`account_uid` = ?,`account_id` = ?,`subject` = ?,`sender` = ?,`email_from` = ?,`replyTo` = ?,`email_to` = ?,`cc` = ?,`bcc` = ?,`date` = ?,`priority` = ?,`body` = ?,`preview` = ?,`syncStatus` = ?,`isHidden` = ?,`bodyDownloaded` = ?,`preview_downloaded` = ?,`mailBodyURI` = ?,`pgpType` = ?,`mailType` = ?,`_id` = ?,`virtualFolderType` = ?,`internalDate` = ?,`dispositionNotificationExpected` = ?,`hasAttachments` = ?,`hasNonInlineAttachments` = ?,`isUnread` = ?,`isForwarded` = ?,`isAnswered` = ?,`isStarred` = ?,`isSynced` = ?,`isVisible` = ?,`sealUri` = ?,`trusted` = ?,`trustedLogoId` = ?,`trustedCheckId` = ?,`shouldShowPictures` = ?,`hasImages` = ?,`hasHtmlDisplayPart` = ?,`hasDisplayParts` = ?,`isOneClickNewsletterUnsubscription` = ?,`newsletterUnsubscribeUri` = ?,`folderPath` = ?,`folderType` = ?,`isNew` = ?,`brandAvatarUri` = ?,`contentTrusted` = ?,`groupIds` = ?,`mail_sender_id` = ? WHERE `_id` = ?"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: MailEntity,
            ) {
                val _tmpTextBody = entity.textBody
                if (_tmpTextBody == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, _tmpTextBody)
                }
                statement.bindText(2, entity.remoteMailUid)
                statement.bindLong(3, entity.folderId)
                statement.bindText(4, entity.accountUid)
                statement.bindLong(5, entity.accountId)
                val _tmpSubject = entity.subject
                if (_tmpSubject == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpSubject)
                }
                statement.bindText(7, entity.sender)
                val _tmpFrom = entity.from
                if (_tmpFrom == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpFrom)
                }
                val _tmpReplyTo = entity.replyTo
                if (_tmpReplyTo == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpReplyTo)
                }
                val _tmpTo = entity.to
                if (_tmpTo == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpTo)
                }
                val _tmpCc = entity.cc
                if (_tmpCc == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpCc)
                }
                val _tmpBcc = entity.bcc
                if (_tmpBcc == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpBcc)
                }
                val _tmpDate = entity.date
                if (_tmpDate == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpDate)
                }
                val _tmpPriority = entity.priority
                if (_tmpPriority == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpPriority.toLong())
                }
                val _tmpBodyUri = entity.bodyUri
                if (_tmpBodyUri == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpBodyUri)
                }
                val _tmpPreview = entity.preview
                if (_tmpPreview == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpPreview)
                }
                statement.bindLong(17, entity.syncStatus.toLong())
                statement.bindLong(18, entity.isHidden.toLong())
                statement.bindLong(19, entity.bodyDownloaded.toLong())
                val _tmpPreviewDownloaded = entity.previewDownloaded
                if (_tmpPreviewDownloaded == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, _tmpPreviewDownloaded.toLong())
                }
                val _tmpMailBodyUri = entity.mailBodyUri
                if (_tmpMailBodyUri == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpMailBodyUri)
                }
                val _tmpPgpType = entity.pgpType
                if (_tmpPgpType == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpPgpType)
                }
                statement.bindText(23, entity.mailType)
                statement.bindLong(24, entity.id)
                val _tmpVirtualFolderTypes = entity.virtualFolderTypes
                if (_tmpVirtualFolderTypes == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, _tmpVirtualFolderTypes)
                }
                statement.bindLong(26, entity.internalDate)
                statement.bindLong(27, if (entity.dispositionNotificationExpected) 1L else 0L)
                statement.bindLong(28, if (entity.hasAttachments) 1L else 0L)
                statement.bindLong(29, if (entity.hasNonInlineAttachments) 1L else 0L)
                statement.bindLong(30, if (entity.isUnread) 1L else 0L)
                statement.bindLong(31, if (entity.isForwarded) 1L else 0L)
                statement.bindLong(32, if (entity.isAnswered) 1L else 0L)
                statement.bindLong(33, if (entity.isStarred) 1L else 0L)
                statement.bindLong(34, if (entity.isSynced) 1L else 0L)
                statement.bindLong(35, if (entity.isVisible) 1L else 0L)
                val _tmpSealUri = entity.sealUri
                if (_tmpSealUri == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, _tmpSealUri)
                }
                statement.bindLong(37, if (entity.isTrusted) 1L else 0L)
                val _tmpTrustedLogoId = entity.trustedLogoId
                if (_tmpTrustedLogoId == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindText(38, _tmpTrustedLogoId)
                }
                val _tmpTrustedCheckId = entity.trustedCheckId
                if (_tmpTrustedCheckId == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindText(39, _tmpTrustedCheckId)
                }
                statement.bindLong(40, if (entity.shouldShowPictures) 1L else 0L)
                statement.bindLong(41, if (entity.hasImages) 1L else 0L)
                statement.bindLong(42, if (entity.hasHtmlDisplayPart) 1L else 0L)
                statement.bindLong(43, if (entity.hasDisplayParts) 1L else 0L)
                statement.bindLong(44, if (entity.isOneClickNewsletterUnsubscription) 1L else 0L)
                val _tmpNewsletterUnsubscribeUri = entity.newsletterUnsubscribeUri
                if (_tmpNewsletterUnsubscribeUri == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindText(45, _tmpNewsletterUnsubscribeUri)
                }
                val _tmpFolderName = entity.folderName
                if (_tmpFolderName == null) {
                    statement.bindNull(46)
                } else {
                    statement.bindText(46, _tmpFolderName)
                }
                val _tmpFolderType = entity.folderType
                if (_tmpFolderType == null) {
                    statement.bindNull(47)
                } else {
                    statement.bindText(47, _tmpFolderType)
                }
                statement.bindLong(48, if (entity.isNew) 1L else 0L)
                val _tmpBrandAvatarUri = entity.brandAvatarUri
                if (_tmpBrandAvatarUri == null) {
                    statement.bindNull(49)
                } else {
                    statement.bindText(49, _tmpBrandAvatarUri)
                }
                val _tmpContentTrusted = entity.contentTrusted
                val _tmp: Int? =
                    if (_tmpContentTrusted == null) null else if (_tmpContentTrusted) 1 else 0
                if (_tmp == null) {
                    statement.bindNull(50)
                } else {
                    statement.bindLong(50, _tmp.toLong())
                }
                val _tmp_1: String = stringListConverter.fromStringList(entity.groupIds)
                statement.bindText(51, _tmp_1)
                val _tmpMailSenderId = entity.mailSenderId
                if (_tmpMailSenderId == null) {
                    statement.bindNull(52)
                } else {
                    statement.bindText(52, _tmpMailSenderId)
                }
                // This is the 53rd placeholder, the one in WHERE `_id` = ?. It repeats the id
                // bound at 24, because SET and WHERE each take their own parameter.
                statement.bindLong(53, entity.id)
            }
        }

    /**
     * One converter instance serves every query this DAO runs. The group id list is decoded
     * through it when a row is read.
     */
    public override suspend fun insert(obj: MailEntity): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfMailEntity.insertAndReturnId(_connection, obj)
    }

    public override suspend fun insertPreventReplace(obj: MailEntity): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfMailEntity.insertAndReturnId(_connection, obj)
    }

    public override fun insertNonSuspend(obj: MailEntity): Long = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfMailEntity.insertAndReturnId(_connection, obj)
    }

    public override suspend fun insertOrReplaceList(obj: List<MailEntity>): List<Long> =
        performSuspending(__db, false, true) { _connection ->
            __insertOrReplaceAdapterOfMailEntity.insertAndReturnIdsList(_connection, obj)
        }

    public override fun deleteList(list: List<MailEntity>): Int = performBlocking(__db, false, true) { _connection ->
        __deleteAdapterOfMailEntity.handleMultiple(_connection, list)
    }

    public override suspend fun update(vararg obj: MailEntity): Int = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfMailEntity.handleMultiple(_connection, obj)
    }

    public override fun updateNonSuspend(vararg obj: MailEntity): Int? = performBlocking(__db, false, true) { _connection ->
        __updateAdapterOfMailEntity.handleMultiple(_connection, obj)
    }

    public override suspend fun updateList(obj: List<MailEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfMailEntity.handleMultiple(_connection, obj)
    }

    public override fun deleteList(sqLiteQuery: SupportSQLiteQuery): Int = performBlocking(__db, false, true) {
        super@MailDao_Impl.deleteList(sqLiteQuery)
    }

    public override suspend fun getById(id: Long): MailEntity? = performSuspending(__db, true, false) { _connection ->
        queryMailById("SELECT * FROM mail WHERE _id = ?", id, _connection)
    }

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
            val _result: MailEntity? = _connection.readMailById(_sql, id, this@MailDao_Impl)
            _result
        }
    }

    private val db: RoomDatabase = __db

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
            appendPlaceholders(this, _inputSize)
            append(")")
            append("\n")
            // The hasAttachments argument filters the hasNonInlineAttachments column, not
            // hasAttachments.
            append("        AND hasNonInlineAttachments IN (")
            val _inputSize_1: Int = hasAttachments.size
            appendPlaceholders(this, _inputSize_1)
            append(")")
            append("\n")
            append("        AND isStarred IN (")
            val _inputSize_2: Int = isStarred.size
            appendPlaceholders(this, _inputSize_2)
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
                // date, priority and preview_downloaded are nullable: NULL stays null, not 0.
                val _tmpDate: Long?
                if (it.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null
                } else {
                    _tmpDate = it.getLong(_cursorIndexOfDate)
                }
                val _tmpInternalDate: Long
                _tmpInternalDate = it.getLong(_cursorIndexOfInternalDate)
                val _tmpPriority: Int?
                if (it.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null
                } else {
                    _tmpPriority = it.getLong(_cursorIndexOfPriority).toInt()
                }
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
                val _tmpDownloadedPreview: Int?
                if (it.isNull(_cursorIndexOfDownloadedPreview)) {
                    _tmpDownloadedPreview = null
                } else {
                    _tmpDownloadedPreview = it.getLong(_cursorIndexOfDownloadedPreview).toInt()
                }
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
                        bodyUri = getColumnIndexOrThrow(it, "body").let { _index -> if (it.isNull(_index)) null else it.getText(_index) },
                        virtualFolderTypes = _tmpVirtualFolderType,
                        id = _tmpId,
                        remoteMailUid = _tmpRemoteMailUid,
                        folderId = _tmpFolderId,
                        folderName = _tmpFolderPath,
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
                        isHidden = _tmp_9,
                        sealUri = _tmpSealUri,
                        isTrusted = _tmpTrusted,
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

  override fun getVisibleMailsFlowByRemoteMailUids(remoteMailUids: List<String>):
      Flow<List<BasicMailListEntity>> {
    // The outer SELECT lists exactly the 47 columns that are read back by index below. The inner
    // select also carries contentTrusted, groupIds and mail_sender_id, but those are not projected
    // outward. The order of the backticked list must match the _columnIndexOf constants.
    val _sql: String = buildString {
      append("SELECT `_id`, `remote_mail_uid`, `folderId`, `folderPath`, `folderType`, `account_id`, `account_uid`, `subject`, `sender`, `email_from`, `replyTo`, `email_to`, `cc`, `bcc`, `date`, `internalDate`, `priority`, `dispositionNotificationExpected`, `body`, `preview`, `hasAttachments`, `hasNonInlineAttachments`, `isUnread`, `isForwarded`, `isAnswered`, `isStarred`, `syncStatus`, `isSynced`, `isVisible`, `isHidden`, `sealUri`, `trusted`, `trustedLogoId`, `trustedCheckId`, `shouldShowPictures`, `bodyDownloaded`, `preview_downloaded`, `mailBodyURI`, `pgpType`, `hasImages`, `hasHtmlDisplayPart`, `hasDisplayParts`, `mailType`, `isOneClickNewsletterUnsubscription`, `newsletterUnsubscribeUri`, `isNew`, `brandAvatarUri` FROM (SELECT _id, remote_mail_uid, folderId, folderPath, folderType, account_id, account_uid, subject, sender, email_from, replyTo, email_to, cc, bcc, date, internalDate, priority, dispositionNotificationExpected, body, preview, hasAttachments, hasNonInlineAttachments, isUnread, isForwarded, isAnswered, isStarred, syncStatus, isSynced, isVisible, isHidden, sealUri, trusted, trustedLogoId, trustedCheckId, shouldShowPictures, bodyDownloaded, preview_downloaded, mailBodyURI, pgpType, hasImages, hasHtmlDisplayPart, hasDisplayParts, mailType, isOneClickNewsletterUnsubscription, newsletterUnsubscribeUri, isNew, brandAvatarUri, contentTrusted, groupIds, mail_sender_id")
      appendLine()
      append("        FROM mail_extended_view")
      appendLine()
      // One placeholder is generated per uid, so the statement text changes with the list size. An
      // empty list yields "IN ()", which SQLite accepts and which matches no rows.
      append("        WHERE remote_mail_uid IN (")
      val _inputSize: Int = remoteMailUids.size
      appendPlaceholders(this, _inputSize)
      append(")")
      appendLine()
      append("        AND isHidden = 0 AND isVisible = 1")
      appendLine()
      // The folder type filters compare against fixed numeric codes. Both codes are excluded, in
      // addition to the hidden and visibility conditions.
      append("        AND folderType != 3")
      appendLine()
      append("        AND folderType != 1")
      appendLine()
      append("        ORDER BY internalDate DESC)")
    }
    // The Flow re-runs this query whenever mail_extended_view is reported as invalidated, and
    // emits a fresh list each time. The true argument makes each run happen inside a transaction.
    return createFlow(__db, true, arrayOf("mail_extended_view")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite bind indices are 1-based. The uids are bound in list order, one per placeholder
        // created above, so the binding loop must stay in step with appendPlaceholders.
        var _argIndex: Int = 1
        for (_item: String in remoteMailUids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // These fixed indices mirror the outer SELECT order, starting at _id = 0. Reordering the
        // column list in _sql without updating them would read the wrong fields.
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
        val _columnIndexOfMailBodyUri: Int = 37
        val _columnIndexOfPgpType: Int = 38
        val _columnIndexOfHasImages: Int = 39
        val _columnIndexOfHasHtmlDisplayPart: Int = 40
        val _columnIndexOfHasDisplayParts: Int = 41
        val _columnIndexOfMailType: Int = 42
        val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = 43
        val _columnIndexOfNewsletterUnsubscribeUri: Int = 44
        val _columnIndexOfIsNew: Int = 45
        val _columnIndexOfBrandAvatarUri: Int = 46
        val _result: MutableList<BasicMailListEntity> = mutableListOf()
        // Each step() advances one row and returns false after the last one. Zero matching uids
        // therefore produce an empty list, not null.
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRemoteMailUid: String
          // remote_mail_uid, account_uid, sender and mailType are read without a null check,
          // because the entity takes them as non-null strings. Any column that can hold NULL must
          // go through isNull first, as folderPath does.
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
            // Integer columns come back as Long and are narrowed with toInt(). Values outside the
            // Int range would be truncated.
            _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          }
          val _tmpDispositionNotificationExpected: Boolean
          val _tmp: Int
          // Boolean columns are stored as integers, and any non-zero value is read as true.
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
          // isHidden is kept as an Int instead of being converted to Boolean. The entity therefore
          // receives the raw stored value.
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
          // The constructor takes its arguments positionally in an order that differs from the
          // column order. For example, _tmpId comes 23rd and _tmpFolderPath comes near the end.
          // Any change to the entity's parameter order must be mirrored here.
          _result.add(BasicMailListEntity(_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyUri,_tmpPgpType,_tmpMailType,_tmpId,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri))
        }
        _result
      } finally {
        // The prepared statement is closed whether the mapping succeeds or throws.
        _stmt.close()
      }
    }
  }

  /**
   * This is a one-shot suspending read of the same columns as the Flow variant above. It reads
   * from the mail table instead of the view, and it has no folder type filter. It returns only
   * rows that are not hidden and are visible.
   */
  public override suspend fun getMailsByUuid(remoteMailUids: List<String>):
      List<BasicMailListEntity> {
    val _sql: String = buildString {
      append("SELECT `_id`, `remote_mail_uid`, `folderId`, `folderPath`, `folderType`, `account_id`, `account_uid`, `subject`, `sender`, `email_from`, `replyTo`, `email_to`, `cc`, `bcc`, `date`, `internalDate`, `priority`, `dispositionNotificationExpected`, `body`, `preview`, `hasAttachments`, `hasNonInlineAttachments`, `isUnread`, `isForwarded`, `isAnswered`, `isStarred`, `syncStatus`, `isSynced`, `isVisible`, `isHidden`, `sealUri`, `trusted`, `trustedLogoId`, `trustedCheckId`, `shouldShowPictures`, `bodyDownloaded`, `preview_downloaded`, `mailBodyURI`, `pgpType`, `hasImages`, `hasHtmlDisplayPart`, `hasDisplayParts`, `mailType`, `isOneClickNewsletterUnsubscription`, `newsletterUnsubscribeUri`, `isNew`, `brandAvatarUri` FROM (SELECT _id, remote_mail_uid, folderId, folderPath, folderType, account_id, account_uid, subject, sender, email_from, replyTo, email_to, cc, bcc, date, internalDate, priority, dispositionNotificationExpected, body, preview, hasAttachments, hasNonInlineAttachments, isUnread, isForwarded, isAnswered, isStarred, syncStatus, isSynced, isVisible, isHidden, sealUri, trusted, trustedLogoId, trustedCheckId, shouldShowPictures, bodyDownloaded, preview_downloaded, mailBodyURI, pgpType, hasImages, hasHtmlDisplayPart, hasDisplayParts, mailType, isOneClickNewsletterUnsubscription, newsletterUnsubscribeUri, isNew, brandAvatarUri, contentTrusted, groupIds, mail_sender_id")
      appendLine()
      append("        FROM mail")
      appendLine()
      append("        WHERE remote_mail_uid IN (")
      val _inputSize: Int = remoteMailUids.size
      // As in the Flow query, there is one placeholder per uid, and an empty list returns no rows.
      appendPlaceholders(this, _inputSize)
      append(")")
      appendLine()
      append("        AND isHidden = 0 AND isVisible = 1")
      appendLine()
      append("        ORDER BY internalDate DESC)")
    }
    // The two flags make this a read-only access that is run inside a transaction, so all rows
    // come from one consistent snapshot.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding starts at index 1 and follows the list order, matching the generated
        // placeholders one to one.
        var _argIndex: Int = 1
        for (_item: String in remoteMailUids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // These are the same fixed positions as in the Flow query, because both SQL strings share
        // the same outer column list.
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
        val _columnIndexOfMailBodyUri: Int = 37
        val _columnIndexOfPgpType: Int = 38
        val _columnIndexOfHasImages: Int = 39
        val _columnIndexOfHasHtmlDisplayPart: Int = 40
        val _columnIndexOfHasDisplayParts: Int = 41
        val _columnIndexOfMailType: Int = 42
        val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = 43
        val _columnIndexOfNewsletterUnsubscribeUri: Int = 44
        val _columnIndexOfIsNew: Int = 45
        val _columnIndexOfBrandAvatarUri: Int = 46
        val _result: MutableList<BasicMailListEntity> = mutableListOf()
        while (_stmt.step()) {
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
          // The argument order here is the same as in the Flow mapping. Both must be updated
          // together if BasicMailListEntity changes.
          _result.add(BasicMailListEntity(_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyUri,_tmpPgpType,_tmpMailType,_tmpId,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri))
        }
        _result
      } finally {
        // The statement is released even when stepping or mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that re-runs the query whenever the mail table changes. Each list argument
   * becomes an IN (...) filter with one ? per element. In SQLite an empty list gives IN (), which
   * matches nothing, so any empty argument makes every emission an empty list. The hasAttachments
   * argument filters the hasNonInlineAttachments column, not hasAttachments.
   */
  public override fun getUnifiedInboxMailFlow(
    isUnread: List<Boolean>,
    hasAttachments: List<Boolean>,
    isStarred: List<Boolean>,
    folderIds: List<Long>,
  ): Flow<List<BasicMailListEntity>> {
    // The SQL is built once per call. Placeholder counts are fixed here, so the bind loops later
    // must produce exactly folderIds.size + isUnread.size + hasAttachments.size + isStarred.size
    // arguments.
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT ")
    _stringBuilder.append("`_id`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`remote_mail_uid`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`folderId`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`folderPath`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`folderType`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`account_id`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`account_uid`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`subject`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`sender`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`email_from`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`replyTo`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`email_to`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`cc`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`bcc`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`date`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`internalDate`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`priority`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`dispositionNotificationExpected`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`body`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`preview`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`hasAttachments`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`hasNonInlineAttachments`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`isUnread`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`isForwarded`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`isAnswered`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`isStarred`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`syncStatus`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`isSynced`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`isVisible`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`isHidden`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`sealUri`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`trusted`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`trustedLogoId`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`trustedCheckId`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`shouldShowPictures`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`bodyDownloaded`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`preview_downloaded`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`mailBodyURI`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`pgpType`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`hasImages`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`hasHtmlDisplayPart`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`hasDisplayParts`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`mailType`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`isOneClickNewsletterUnsubscription`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`newsletterUnsubscribeUri`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`isNew`")
    _stringBuilder.append(", ")
    _stringBuilder.append("`brandAvatarUri`")
    // The inner select lists 50 columns, and the outer select keeps the first 47, dropping
    // contentTrusted, groupIds and mail_sender_id. The getter indices 0 to 46 below depend on this
    // outer column order. Reordering or inserting a column shifts every later index.
    _stringBuilder.append(" FROM (SELECT _id, remote_mail_uid, folderId, folderPath, folderType, account_id, account_uid, subject, sender, email_from, replyTo, email_to, cc, bcc, date, internalDate, priority, dispositionNotificationExpected, body, preview, hasAttachments, hasNonInlineAttachments, isUnread, isForwarded, isAnswered, isStarred, syncStatus, isSynced, isVisible, isHidden, sealUri, trusted, trustedLogoId, trustedCheckId, shouldShowPictures, bodyDownloaded, preview_downloaded, mailBodyURI, pgpType, hasImages, hasHtmlDisplayPart, hasDisplayParts, mailType, isOneClickNewsletterUnsubscription, newsletterUnsubscribeUri, isNew, brandAvatarUri, contentTrusted, groupIds, mail_sender_id\n        FROM mail\n        WHERE isHidden = 0\n        AND folderId IN (")
    val _inputSize: Int = folderIds.size
    // Writes one "?" per folder id, comma-separated. Three ids give "?,?,?", which take bind
    // positions 1 to 3.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    // The order of the IN clauses here (folderId, isUnread, hasNonInlineAttachments, isStarred)
    // sets the bind order. The bind loops must follow the same sequence.
    _stringBuilder.append("        AND isUnread IN (")
    val _inputSize_1: Int = isUnread.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND hasNonInlineAttachments IN (")
    val _inputSize_2: Int = hasAttachments.size
    appendPlaceholders(_stringBuilder, _inputSize_2)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND isStarred IN (")
    val _inputSize_3: Int = isStarred.size
    appendPlaceholders(_stringBuilder, _inputSize_3)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    // The sort is applied inside the subquery. The outer select adds no ORDER BY of its own.
    _stringBuilder.append("        ORDER BY internalDate DESC)")
    val _sql: String = _stringBuilder.toString()
    // The true argument runs the query block inside a transaction. Any write to "mail" invalidates
    // the flow and re-runs this block on a fresh statement.
    return createFlow(__db, true, arrayOf("mail")) {  _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally, so it is released even when binding, stepping or
      // mapping throws.
      try {
        // SQLite bind positions start at 1. Folder ids fill positions 1 to folderIds.size.
        var _argIndex: Int = 1
        for (_item: Long in folderIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // Each list's start offset is 1 plus the sizes of every list bound before it. For example,
        // with 3 folder ids, 2 unread flags and 1 attachment flag, isUnread starts at 4,
        // hasAttachments at 6 and isStarred at 7.
        var _argIndex_1: Int = 1 + _inputSize
        for (_item_1: Boolean in isUnread) {
          // Booleans are stored as integers, so true binds as 1 and false as 0 to match the 0/1
          // values the columns are compared against.
          val _tmp: Int = if (_item_1) 1 else 0
          _stmt.bindLong(_argIndex_1, _tmp.toLong())
          _argIndex_1++
        }
        var _argIndex_2: Int = 1 + _inputSize + _inputSize_1
        for (_item_2: Boolean in hasAttachments) {
          val _tmp_1: Int = if (_item_2) 1 else 0
          _stmt.bindLong(_argIndex_2, _tmp_1.toLong())
          _argIndex_2++
        }
        var _argIndex_3: Int = 1 + _inputSize + _inputSize_1 + _inputSize_2
        for (_item_3: Boolean in isStarred) {
          val _tmp_2: Int = if (_item_3) 1 else 0
          _stmt.bindLong(_argIndex_3, _tmp_2.toLong())
          _argIndex_3++
        }
        // The list is rebuilt for each emission. A query with no matching rows emits an empty
        // list, never null.
        val _result: MutableList<BasicMailListEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_4: BasicMailListEntity
          val _tmpId: Long
          // Non-null columns are read directly, without an isNull check. For text columns this
          // relies on the stored value never being NULL.
          _tmpId = _stmt.getLong(0)
          val _tmpRemoteMailUid: String
          _tmpRemoteMailUid = _stmt.getText(1)
          val _tmpFolderId: Long
          _tmpFolderId = _stmt.getLong(2)
          val _tmpFolderPath: String?
          if (_stmt.isNull(3)) {
            _tmpFolderPath = null
          } else {
            _tmpFolderPath = _stmt.getText(3)
          }
          val _tmpFolderType: String?
          if (_stmt.isNull(4)) {
            _tmpFolderType = null
          } else {
            _tmpFolderType = _stmt.getText(4)
          }
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(5)
          val _tmpAccountUid: String
          _tmpAccountUid = _stmt.getText(6)
          val _tmpSubject: String?
          if (_stmt.isNull(7)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(7)
          }
          val _tmpSender: String
          _tmpSender = _stmt.getText(8)
          val _tmpEmailFrom: String?
          if (_stmt.isNull(9)) {
            _tmpEmailFrom = null
          } else {
            _tmpEmailFrom = _stmt.getText(9)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(10)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(10)
          }
          val _tmpEmailTo: String?
          if (_stmt.isNull(11)) {
            _tmpEmailTo = null
          } else {
            _tmpEmailTo = _stmt.getText(11)
          }
          val _tmpCc: String?
          if (_stmt.isNull(12)) {
            _tmpCc = null
          } else {
            _tmpCc = _stmt.getText(12)
          }
          val _tmpBcc: String?
          if (_stmt.isNull(13)) {
            _tmpBcc = null
          } else {
            _tmpBcc = _stmt.getText(13)
          }
          val _tmpDate: Long?
          if (_stmt.isNull(14)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getLong(14)
          }
          val _tmpInternalDate: Long
          _tmpInternalDate = _stmt.getLong(15)
          val _tmpPriority: Int?
          if (_stmt.isNull(16)) {
            _tmpPriority = null
          } else {
            // The value is stored as a 64-bit integer and narrowed with toInt(). Values outside
            // the Int range would wrap rather than fail.
            _tmpPriority = _stmt.getLong(16).toInt()
          }
          val _tmpDispositionNotificationExpected: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(17).toInt()
          // Any non-zero stored value reads as true, not only 1.
          _tmpDispositionNotificationExpected = _tmp_1 != 0
          val _tmpBody: String?
          if (_stmt.isNull(18)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(18)
          }
          val _tmpPreview: String?
          if (_stmt.isNull(19)) {
            _tmpPreview = null
          } else {
            _tmpPreview = _stmt.getText(19)
          }
          val _tmpHasAttachments: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(20).toInt()
          _tmpHasAttachments = _tmp_2 != 0
          val _tmpHasNonInlineAttachments: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(21).toInt()
          _tmpHasNonInlineAttachments = _tmp_3 != 0
          val _tmpIsUnread: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(22).toInt()
          _tmpIsUnread = _tmp_4 != 0
          val _tmpIsForwarded: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(23).toInt()
          _tmpIsForwarded = _tmp_5 != 0
          val _tmpIsAnswered: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(24).toInt()
          _tmpIsAnswered = _tmp_6 != 0
          val _tmpIsStarred: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(25).toInt()
          _tmpIsStarred = _tmp_7 != 0
          val _tmpSyncStatus: Int
          // syncStatus is passed through as a raw Int with no mapping at this point.
          _tmpSyncStatus = _stmt.getLong(26).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(27).toInt()
          _tmpIsSynced = _tmp_8 != 0
          val _tmpIsVisible: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(28).toInt()
          _tmpIsVisible = _tmp_9 != 0
          val _tmpIsHidden: Int
          // isHidden is passed on as an Int rather than a Boolean. Because of the isHidden = 0
          // filter, this query only returns 0 here.
          _tmpIsHidden = _stmt.getLong(29).toInt()
          val _tmpSealUri: String?
          if (_stmt.isNull(30)) {
            _tmpSealUri = null
          } else {
            _tmpSealUri = _stmt.getText(30)
          }
          val _tmpTrusted: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(31).toInt()
          _tmpTrusted = _tmp_10 != 0
          val _tmpTrustedLogoId: String?
          if (_stmt.isNull(32)) {
            _tmpTrustedLogoId = null
          } else {
            _tmpTrustedLogoId = _stmt.getText(32)
          }
          val _tmpTrustedCheckId: String?
          if (_stmt.isNull(33)) {
            _tmpTrustedCheckId = null
          } else {
            _tmpTrustedCheckId = _stmt.getText(33)
          }
          val _tmpShouldShowPictures: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(34).toInt()
          _tmpShouldShowPictures = _tmp_11 != 0
          val _tmpBodyDownloaded: Int
          _tmpBodyDownloaded = _stmt.getLong(35).toInt()
          val _tmpPreviewDownloaded: Int?
          if (_stmt.isNull(36)) {
            _tmpPreviewDownloaded = null
          } else {
            _tmpPreviewDownloaded = _stmt.getLong(36).toInt()
          }
          val _tmpMailBodyUri: String?
          if (_stmt.isNull(37)) {
            _tmpMailBodyUri = null
          } else {
            _tmpMailBodyUri = _stmt.getText(37)
          }
          val _tmpPgpType: String?
          if (_stmt.isNull(38)) {
            _tmpPgpType = null
          } else {
            _tmpPgpType = _stmt.getText(38)
          }
          val _tmpHasImages: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(39).toInt()
          _tmpHasImages = _tmp_12 != 0
          val _tmpHasHtmlDisplayPart: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(40).toInt()
          _tmpHasHtmlDisplayPart = _tmp_13 != 0
          val _tmpHasDisplayParts: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(41).toInt()
          _tmpHasDisplayParts = _tmp_14 != 0
          val _tmpMailType: String
          _tmpMailType = _stmt.getText(42)
          val _tmpIsOneClickNewsletterUnsubscription: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(43).toInt()
          _tmpIsOneClickNewsletterUnsubscription = _tmp_15 != 0
          val _tmpNewsletterUnsubscribeUri: String?
          if (_stmt.isNull(44)) {
            _tmpNewsletterUnsubscribeUri = null
          } else {
            _tmpNewsletterUnsubscribeUri = _stmt.getText(44)
          }
          val _tmpIsNew: Boolean
          val _tmp_16: Int
          _tmp_16 = _stmt.getLong(45).toInt()
          _tmpIsNew = _tmp_16 != 0
          val _tmpBrandAvatarUri: String?
          if (_stmt.isNull(46)) {
            _tmpBrandAvatarUri = null
          } else {
            _tmpBrandAvatarUri = _stmt.getText(46)
          }
          // Arguments are positional, and their order differs from the column order. For example,
          // remoteMailUid comes first and id comes 23rd. A change to the BasicMailListEntity
          // constructor must be mirrored here.
          _item_4 =
              BasicMailListEntity(_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyUri,_tmpPgpType,_tmpMailType,_tmpId,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri)
          _result.add(_item_4)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns starred, non-hidden mails for one account from mail_extended_view, newest first. The
   * fixed isStarred = 1 is combined with isStarred IN (...), so a list without true yields no
   * rows. As in the unified query, an empty list for any filter empties the result.
   */
  public override fun getFavoritesFolderMailFlow(
    accountId: Long,
    isUnread: List<Boolean>,
    hasAttachments: List<Boolean>,
    isStarred: List<Boolean>,
  ): Flow<List<BasicMailListEntity>> {
    val _stringBuilder = StringBuilder()
    // accountId is the first placeholder, at position 1. Every list placeholder that follows is
    // shifted by one compared with the unified query.
    _stringBuilder.append("SELECT _id, remote_mail_uid, folderId, folderPath, folderType, account_id, account_uid, subject, sender, email_from, replyTo, email_to, cc, bcc, date, internalDate, priority, dispositionNotificationExpected, body, preview, hasAttachments, hasNonInlineAttachments, isUnread, isForwarded, isAnswered, isStarred, syncStatus, isSynced, isVisible, isHidden, sealUri, trusted, trustedLogoId, trustedCheckId, shouldShowPictures, bodyDownloaded, preview_downloaded, mailBodyURI, pgpType, hasImages, hasHtmlDisplayPart, hasDisplayParts, mailType, isOneClickNewsletterUnsubscription, newsletterUnsubscribeUri, isNew, brandAvatarUri, contentTrusted, groupIds, mail_sender_id\n        FROM mail_extended_view WHERE account_id = ?\n        AND isHidden = 0 AND isStarred = 1\n        AND isUnread IN (")
    val _inputSize: Int = isUnread.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND hasNonInlineAttachments IN (")
    val _inputSize_1: Int = hasAttachments.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(") AND isStarred IN (")
    val _inputSize_2: Int = isStarred.size
    appendPlaceholders(_stringBuilder, _inputSize_2)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY internalDate DESC")
    val _sql: String = _stringBuilder.toString()
    // This query observes the view name and runs without a transaction, because the second
    // argument is false.
    return createFlow(__db, false, arrayOf("mail_extended_view")) {  _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Position 1 holds accountId, so the first list starts at position 2.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, accountId)
        _argIndex = 2
        for (_item: Boolean in isUnread) {
          val _tmp: Int = if (_item) 1 else 0
          _stmt.bindLong(_argIndex, _tmp.toLong())
          _argIndex++
        }
        // The offset is 2 plus the sizes of the earlier lists. With 2 unread flags, hasAttachments
        // starts at position 4.
        var _argIndex_1: Int = 2 + _inputSize
        for (_item_1: Boolean in hasAttachments) {
          val _tmp_1: Int = if (_item_1) 1 else 0
          _stmt.bindLong(_argIndex_1, _tmp_1.toLong())
          _argIndex_1++
        }
        // With 2 unread flags and 1 attachment flag, isStarred starts at position 5.
        var _argIndex_2: Int = 2 + _inputSize + _inputSize_1
        for (_item_2: Boolean in isStarred) {
          val _tmp_2: Int = if (_item_2) 1 else 0
          _stmt.bindLong(_argIndex_2, _tmp_2.toLong())
          _argIndex_2++
        }
        val _result: MutableList<BasicMailListEntity> = mutableListOf()
        // Columns are read by the same indices 0 to 46 as in the unified query, because this
        // select begins with the same 47 columns in the same order.
        while (_stmt.step()) {
          val _item_3: BasicMailListEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpRemoteMailUid: String
          _tmpRemoteMailUid = _stmt.getText(1)
          val _tmpFolderId: Long
          _tmpFolderId = _stmt.getLong(2)
          val _tmpFolderPath: String?
          if (_stmt.isNull(3)) {
            _tmpFolderPath = null
          } else {
            _tmpFolderPath = _stmt.getText(3)
          }
          val _tmpFolderType: String?
          if (_stmt.isNull(4)) {
            _tmpFolderType = null
          } else {
            _tmpFolderType = _stmt.getText(4)
          }
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(5)
          val _tmpAccountUid: String
          _tmpAccountUid = _stmt.getText(6)
          val _tmpSubject: String?
          if (_stmt.isNull(7)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(7)
          }
          val _tmpSender: String
          _tmpSender = _stmt.getText(8)
          val _tmpEmailFrom: String?
          if (_stmt.isNull(9)) {
            _tmpEmailFrom = null
          } else {
            _tmpEmailFrom = _stmt.getText(9)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(10)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(10)
          }
          val _tmpEmailTo: String?
          if (_stmt.isNull(11)) {
            _tmpEmailTo = null
          } else {
            _tmpEmailTo = _stmt.getText(11)
          }
          val _tmpCc: String?
          if (_stmt.isNull(12)) {
            _tmpCc = null
          } else {
            _tmpCc = _stmt.getText(12)
          }
          val _tmpBcc: String?
          if (_stmt.isNull(13)) {
            _tmpBcc = null
          } else {
            _tmpBcc = _stmt.getText(13)
          }
          val _tmpDate: Long?
          if (_stmt.isNull(14)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getLong(14)
          }
          val _tmpInternalDate: Long
          _tmpInternalDate = _stmt.getLong(15)
          val _tmpPriority: Int?
          if (_stmt.isNull(16)) {
            _tmpPriority = null
          } else {
            _tmpPriority = _stmt.getLong(16).toInt()
          }
          val _tmpDispositionNotificationExpected: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(17).toInt()
          _tmpDispositionNotificationExpected = _tmp_3 != 0
          val _tmpBody: String?
          if (_stmt.isNull(18)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(18)
          }
          val _tmpPreview: String?
          if (_stmt.isNull(19)) {
            _tmpPreview = null
          } else {
            _tmpPreview = _stmt.getText(19)
          }
          val _tmpHasAttachments: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(20).toInt()
          _tmpHasAttachments = _tmp_4 != 0
          val _tmpHasNonInlineAttachments: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(21).toInt()
          _tmpHasNonInlineAttachments = _tmp_5 != 0
          val _tmpIsUnread: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(22).toInt()
          _tmpIsUnread = _tmp_6 != 0
          val _tmpIsForwarded: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(23).toInt()
          _tmpIsForwarded = _tmp_7 != 0
          val _tmpIsAnswered: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(24).toInt()
          _tmpIsAnswered = _tmp_8 != 0
          val _tmpIsStarred: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(25).toInt()
          _tmpIsStarred = _tmp_9 != 0
          val _tmpSyncStatus: Int
          _tmpSyncStatus = _stmt.getLong(26).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(27).toInt()
          _tmpIsSynced = _tmp_10 != 0
          val _tmpIsVisible: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(28).toInt()
          _tmpIsVisible = _tmp_11 != 0
          val _tmpIsHidden: Int
          _tmpIsHidden = _stmt.getLong(29).toInt()
          val _tmpSealUri: String?
          if (_stmt.isNull(30)) {
            _tmpSealUri = null
          } else {
            _tmpSealUri = _stmt.getText(30)
          }
          val _tmpTrusted: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(31).toInt()
          _tmpTrusted = _tmp_12 != 0
          val _tmpTrustedLogoId: String?
          if (_stmt.isNull(32)) {
            _tmpTrustedLogoId = null
          } else {
            _tmpTrustedLogoId = _stmt.getText(32)
          }
          val _tmpTrustedCheckId: String?
          if (_stmt.isNull(33)) {
            _tmpTrustedCheckId = null
          } else {
            _tmpTrustedCheckId = _stmt.getText(33)
          }
          val _tmpShouldShowPictures: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(34).toInt()
          _tmpShouldShowPictures = _tmp_13 != 0
          val _tmpBodyDownloaded: Int
          _tmpBodyDownloaded = _stmt.getLong(35).toInt()
          val _tmpPreviewDownloaded: Int?
          if (_stmt.isNull(36)) {
            _tmpPreviewDownloaded = null
          } else {
            _tmpPreviewDownloaded = _stmt.getLong(36).toInt()
          }
          val _tmpMailBodyUri: String?
          if (_stmt.isNull(37)) {
            _tmpMailBodyUri = null
          } else {
            _tmpMailBodyUri = _stmt.getText(37)
          }
          val _tmpPgpType: String?
          if (_stmt.isNull(38)) {
            _tmpPgpType = null
          } else {
            _tmpPgpType = _stmt.getText(38)
          }
          val _tmpHasImages: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(39).toInt()
          _tmpHasImages = _tmp_14 != 0
          val _tmpHasHtmlDisplayPart: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(40).toInt()
          _tmpHasHtmlDisplayPart = _tmp_15 != 0
          val _tmpHasDisplayParts: Boolean
          val _tmp_16: Int
          _tmp_16 = _stmt.getLong(41).toInt()
          _tmpHasDisplayParts = _tmp_16 != 0
          val _tmpMailType: String
          _tmpMailType = _stmt.getText(42)
          val _tmpIsOneClickNewsletterUnsubscription: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(43).toInt()
          _tmpIsOneClickNewsletterUnsubscription = _tmp_17 != 0
          val _tmpNewsletterUnsubscribeUri: String?
          if (_stmt.isNull(44)) {
            _tmpNewsletterUnsubscribeUri = null
          } else {
            _tmpNewsletterUnsubscribeUri = _stmt.getText(44)
          }
          val _tmpIsNew: Boolean
          val _tmp_18: Int
          _tmp_18 = _stmt.getLong(45).toInt()
          _tmpIsNew = _tmp_18 != 0
          val _tmpBrandAvatarUri: String?
          if (_stmt.isNull(46)) {
            _tmpBrandAvatarUri = null
          } else {
            _tmpBrandAvatarUri = _stmt.getText(46)
          }
          _item_3 =
              BasicMailListEntity(_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyUri,_tmpPgpType,_tmpMailType,_tmpId,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri)
          _result.add(_item_3)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every mail id, hidden or not, newest first by internalDate. The flow re-runs on any
   * change to the mail table.
   */
  public override fun getMailIdsFlow(): Flow<List<Long>> {
    val _sql: String = "SELECT _id\n        FROM mail\n        ORDER BY internalDate DESC"
    // Only column 0 (_id) is read. It is never null here because it is the row id.
    return createFlow(__db, true, arrayOf("mail")) {  _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * searchQuery and typeEmail are both handed to the helper. This SQL has seven placeholders: six
   * LIKE patterns followed by the mailType value, in that order.
   */
  public override fun getVisibleMailsFlowForSearchQuery(searchQuery: String, typeEmail: String):
      Flow<List<BasicMailListEntity>> {
    // The email_from match applies only where folderType != 2, while the other text fields match
    // in every folder. Results exclude folderTypes 1, 3, 4 and 5 and hidden mails, and are capped
    // at the 100 newest by internalDate. The outer select again drops the last three inner
    // columns, so indices 0 to 46 line up with the other queries.
    val _sql: String = "SELECT `_id`, `remote_mail_uid`, `folderId`, `folderPath`, `folderType`, `account_id`, `account_uid`, `subject`, `sender`, `email_from`, `replyTo`, `email_to`, `cc`, `bcc`, `date`, `internalDate`, `priority`, `dispositionNotificationExpected`, `body`, `preview`, `hasAttachments`, `hasNonInlineAttachments`, `isUnread`, `isForwarded`, `isAnswered`, `isStarred`, `syncStatus`, `isSynced`, `isVisible`, `isHidden`, `sealUri`, `trusted`, `trustedLogoId`, `trustedCheckId`, `shouldShowPictures`, `bodyDownloaded`, `preview_downloaded`, `mailBodyURI`, `pgpType`, `hasImages`, `hasHtmlDisplayPart`, `hasDisplayParts`, `mailType`, `isOneClickNewsletterUnsubscription`, `newsletterUnsubscribeUri`, `isNew`, `brandAvatarUri` FROM (\n        SELECT _id, remote_mail_uid, folderId, folderPath, folderType, account_id, account_uid, subject, sender, email_from, replyTo, email_to, cc, bcc, date, internalDate, priority, dispositionNotificationExpected, body, preview, hasAttachments, hasNonInlineAttachments, isUnread, isForwarded, isAnswered, isStarred, syncStatus, isSynced, isVisible, isHidden, sealUri, trusted, trustedLogoId, trustedCheckId, shouldShowPictures, bodyDownloaded, preview_downloaded, mailBodyURI, pgpType, hasImages, hasHtmlDisplayPart, hasDisplayParts, mailType, isOneClickNewsletterUnsubscription, newsletterUnsubscribeUri, isNew, brandAvatarUri, contentTrusted, groupIds, mail_sender_id\n        FROM mail_extended_view\n        WHERE\n            (\n                (\n                    subject LIKE ?\n                    OR cc LIKE ?\n                    OR bcc LIKE ?\n                    OR textbody LIKE ?\n                    OR email_to LIKE ?\n                )\n                OR\n                (\n                    folderType != 2\n                    AND email_from LIKE ?\n                )\n            )\n            AND isHidden = 0\n    AND folderType != 3\n    AND folderType != 5\n    AND folderType != 1\n    AND folderType != 4\n            AND mailType = ?\n        ORDER BY internalDate DESC\n        LIMIT 100\n        )"
    // Binding and row mapping for this query are delegated to queryVisibleMailsForSearch, which
    // receives the SQL together with the connection used by this flow run.
    return createFlow(__db, true, arrayOf("mail_extended_view")) {  _connection ->
      queryVisibleMailsForSearch(_sql, searchQuery, typeEmail, _connection)
    }
  }

  /**
   * Substring-style search within one account, using LIKE matching against the mail view. The
   * query adds no wildcards around searchQuery, so the caller must include any '%' or '_'
   * patterns. A bare word matches only fields equal to that word.
   */
  public override fun getVisibleMailsFlowForSearchQuery(
    accountId: Long,
    searchQuery: String,
    typeEmail: String,
  ): Flow<List<BasicMailListEntity>> {
    // The outer SELECT lists exactly the 47 columns read below, in index order. The inner query
    // also carries contentTrusted, groupIds and mail_sender_id, which are dropped here. Reordering
    // either list shifts every getX index. email_from is only searched when folderType is not 2,
    // while the other five text fields are searched in every folder. Several folder types are
    // always excluded, hidden mails are skipped, and at most 100 rows come back, newest
    // internalDate first.
    val _sql: String = """
        |SELECT `_id`, `remote_mail_uid`, `folderId`, `folderPath`, `folderType`, `account_id`, `account_uid`, `subject`, `sender`, `email_from`, `replyTo`, `email_to`, `cc`, `bcc`, `date`, `internalDate`, `priority`, `dispositionNotificationExpected`, `body`, `preview`, `hasAttachments`, `hasNonInlineAttachments`, `isUnread`, `isForwarded`, `isAnswered`, `isStarred`, `syncStatus`, `isSynced`, `isVisible`, `isHidden`, `sealUri`, `trusted`, `trustedLogoId`, `trustedCheckId`, `shouldShowPictures`, `bodyDownloaded`, `preview_downloaded`, `mailBodyURI`, `pgpType`, `hasImages`, `hasHtmlDisplayPart`, `hasDisplayParts`, `mailType`, `isOneClickNewsletterUnsubscription`, `newsletterUnsubscribeUri`, `isNew`, `brandAvatarUri` FROM (
        |        SELECT _id, remote_mail_uid, folderId, folderPath, folderType, account_id, account_uid, subject, sender, email_from, replyTo, email_to, cc, bcc, date, internalDate, priority, dispositionNotificationExpected, body, preview, hasAttachments, hasNonInlineAttachments, isUnread, isForwarded, isAnswered, isStarred, syncStatus, isSynced, isVisible, isHidden, sealUri, trusted, trustedLogoId, trustedCheckId, shouldShowPictures, bodyDownloaded, preview_downloaded, mailBodyURI, pgpType, hasImages, hasHtmlDisplayPart, hasDisplayParts, mailType, isOneClickNewsletterUnsubscription, newsletterUnsubscribeUri, isNew, brandAvatarUri, contentTrusted, groupIds, mail_sender_id
        |        FROM mail_extended_view
        |        WHERE
        |            account_id = ?
        |            AND (
        |                (
        |                    subject LIKE ?
        |                    OR cc LIKE ?
        |                    OR bcc LIKE ?
        |                    OR textbody LIKE ?
        |                    OR email_to LIKE ?
        |                )
        |                OR
        |                (
        |                    folderType != 2
        |                    AND email_from LIKE ?
        |                )
        |            )
        |            AND isHidden = 0
        |    AND folderType != 3
        |    AND folderType != 5
        |    AND folderType != 1
        |    AND folderType != 4
        |            AND mailType = ?
        |        ORDER BY internalDate DESC
        |        LIMIT 100
        |        )
        """.trimMargin()
    // The lambda runs inside a transaction, as the true argument requests. Only writes to
    // mail_extended_view re-trigger it, so changes that never reach that view are not seen.
    return createFlow(__db, true, arrayOf("mail_extended_view")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally, so an exception while reading a row still releases it.
      try {
        // Bind indexes are 1-based and follow the placeholder order in the SQL. Index 1 is
        // account_id, and 2 to 7 are the six LIKE operands.
        _stmt.bindLong(1, accountId)
        // The same searchQuery is bound once per LIKE placeholder. Adding or removing a searched
        // field means changing both the SQL and this run of binds.
        _stmt.bindText(2, searchQuery)
        _stmt.bindText(3, searchQuery)
        _stmt.bindText(4, searchQuery)
        _stmt.bindText(5, searchQuery)
        _stmt.bindText(6, searchQuery)
        _stmt.bindText(7, searchQuery)
        // Index 8 is the mailType filter. It is compared for equality, so only one mail type is
        // returned per call.
        _stmt.bindText(8, typeEmail)
        // An empty list is emitted when nothing matches; the result is never null.
        val _result: MutableList<BasicMailListEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BasicMailListEntity
          val _tmpId: Long
          // Column indexes are 0-based, unlike the bind indexes above.
          _tmpId = _stmt.getLong(0)
          val _tmpRemoteMailUid: String
          _tmpRemoteMailUid = _stmt.getText(1)
          val _tmpFolderId: Long
          _tmpFolderId = _stmt.getLong(2)
          val _tmpFolderPath: String?
          if (_stmt.isNull(3)) {
            _tmpFolderPath = null
          } else {
            _tmpFolderPath = _stmt.getText(3)
          }
          val _tmpFolderType: String?
          if (_stmt.isNull(4)) {
            _tmpFolderType = null
          } else {
            _tmpFolderType = _stmt.getText(4)
          }
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(5)
          val _tmpAccountUid: String
          _tmpAccountUid = _stmt.getText(6)
          val _tmpSubject: String?
          if (_stmt.isNull(7)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(7)
          }
          val _tmpSender: String
          // sender is read without a null check, unlike its neighbours, because the entity takes
          // it as non-null.
          _tmpSender = _stmt.getText(8)
          val _tmpEmailFrom: String?
          if (_stmt.isNull(9)) {
            _tmpEmailFrom = null
          } else {
            _tmpEmailFrom = _stmt.getText(9)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(10)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(10)
          }
          val _tmpEmailTo: String?
          if (_stmt.isNull(11)) {
            _tmpEmailTo = null
          } else {
            _tmpEmailTo = _stmt.getText(11)
          }
          val _tmpCc: String?
          if (_stmt.isNull(12)) {
            _tmpCc = null
          } else {
            _tmpCc = _stmt.getText(12)
          }
          val _tmpBcc: String?
          if (_stmt.isNull(13)) {
            _tmpBcc = null
          } else {
            _tmpBcc = _stmt.getText(13)
          }
          val _tmpDate: Long?
          if (_stmt.isNull(14)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getLong(14)
          }
          val _tmpInternalDate: Long
          _tmpInternalDate = _stmt.getLong(15)
          val _tmpPriority: Int?
          if (_stmt.isNull(16)) {
            _tmpPriority = null
          } else {
            _tmpPriority = _stmt.getLong(16).toInt()
          }
          val _tmpDispositionNotificationExpected: Boolean
          val _tmp: Int
          // Boolean columns are stored as integers. Any nonzero value becomes true, so 2 or -1
          // also reads as true.
          _tmp = _stmt.getLong(17).toInt()
          _tmpDispositionNotificationExpected = _tmp != 0
          val _tmpBody: String?
          if (_stmt.isNull(18)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(18)
          }
          val _tmpPreview: String?
          if (_stmt.isNull(19)) {
            _tmpPreview = null
          } else {
            _tmpPreview = _stmt.getText(19)
          }
          val _tmpHasAttachments: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(20).toInt()
          _tmpHasAttachments = _tmp_1 != 0
          val _tmpHasNonInlineAttachments: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(21).toInt()
          _tmpHasNonInlineAttachments = _tmp_2 != 0
          val _tmpIsUnread: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(22).toInt()
          _tmpIsUnread = _tmp_3 != 0
          val _tmpIsForwarded: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(23).toInt()
          _tmpIsForwarded = _tmp_4 != 0
          val _tmpIsAnswered: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(24).toInt()
          _tmpIsAnswered = _tmp_5 != 0
          val _tmpIsStarred: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(25).toInt()
          _tmpIsStarred = _tmp_6 != 0
          val _tmpSyncStatus: Int
          // syncStatus keeps its raw integer value rather than being mapped to a flag.
          _tmpSyncStatus = _stmt.getLong(26).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(27).toInt()
          _tmpIsSynced = _tmp_7 != 0
          val _tmpIsVisible: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(28).toInt()
          _tmpIsVisible = _tmp_8 != 0
          val _tmpIsHidden: Int
          // isHidden is passed on as an Int, not a Boolean. The WHERE clause already limits it to
          // 0 for every returned row.
          _tmpIsHidden = _stmt.getLong(29).toInt()
          val _tmpSealUri: String?
          if (_stmt.isNull(30)) {
            _tmpSealUri = null
          } else {
            _tmpSealUri = _stmt.getText(30)
          }
          val _tmpTrusted: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(31).toInt()
          _tmpTrusted = _tmp_9 != 0
          val _tmpTrustedLogoId: String?
          if (_stmt.isNull(32)) {
            _tmpTrustedLogoId = null
          } else {
            _tmpTrustedLogoId = _stmt.getText(32)
          }
          val _tmpTrustedCheckId: String?
          if (_stmt.isNull(33)) {
            _tmpTrustedCheckId = null
          } else {
            _tmpTrustedCheckId = _stmt.getText(33)
          }
          val _tmpShouldShowPictures: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(34).toInt()
          _tmpShouldShowPictures = _tmp_10 != 0
          val _tmpBodyDownloaded: Int
          // bodyDownloaded is read as a plain Int, while preview_downloaded below is nullable and
          // checked first.
          _tmpBodyDownloaded = _stmt.getLong(35).toInt()
          val _tmpPreviewDownloaded: Int?
          if (_stmt.isNull(36)) {
            _tmpPreviewDownloaded = null
          } else {
            _tmpPreviewDownloaded = _stmt.getLong(36).toInt()
          }
          val _tmpMailBodyURI: String?
          if (_stmt.isNull(37)) {
            _tmpMailBodyURI = null
          } else {
            _tmpMailBodyURI = _stmt.getText(37)
          }
          val _tmpPgpType: String?
          if (_stmt.isNull(38)) {
            _tmpPgpType = null
          } else {
            _tmpPgpType = _stmt.getText(38)
          }
          val _tmpHasImages: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(39).toInt()
          _tmpHasImages = _tmp_11 != 0
          val _tmpHasHtmlDisplayPart: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(40).toInt()
          _tmpHasHtmlDisplayPart = _tmp_12 != 0
          val _tmpHasDisplayParts: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(41).toInt()
          _tmpHasDisplayParts = _tmp_13 != 0
          val _tmpMailType: String
          // mailType is non-null here. Every row equals the bound typeEmail because of the filter.
          _tmpMailType = _stmt.getText(42)
          val _tmpIsOneClickNewsletterUnsubscription: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(43).toInt()
          _tmpIsOneClickNewsletterUnsubscription = _tmp_14 != 0
          val _tmpNewsletterUnsubscribeUri: String?
          if (_stmt.isNull(44)) {
            _tmpNewsletterUnsubscribeUri = null
          } else {
            _tmpNewsletterUnsubscribeUri = _stmt.getText(44)
          }
          val _tmpIsNew: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(45).toInt()
          _tmpIsNew = _tmp_15 != 0
          val _tmpBrandAvatarUri: String?
          if (_stmt.isNull(46)) {
            _tmpBrandAvatarUri = null
          } else {
            _tmpBrandAvatarUri = _stmt.getText(46)
          }
          _item =
              BasicMailListEntity(_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyURI,_tmpPgpType,_tmpMailType,_tmpId,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Full-text search across all accounts, using MATCH on the mailSearch table. searchQuery is
   * passed to MATCH unchanged, so it follows SQLite FTS query syntax, not LIKE patterns.
   */
  public override fun innerGetFullTextSearchFlow(searchQuery: String, typeEmail: String):
      Flow<List<BasicMailListEntity>> {
    // Rows are joined to mailSearch by rowid equal to the mail _id, so a mail without an index row
    // is never returned. subject, sender and preview are not taken from the view. Instead they are
    // snippets of mailSearch columns 0, 1 and 8, with matched terms wrapped in ftsHighlight
    // markers and cut text marked with '...'. These three aliases come last, at indexes 44 to 46.
    // The same folder, hidden and mailType filters, the 100-row cap and the newest-first order
    // apply as in the LIKE search.
    val _sql: String = """
        |SELECT mail_extended_view._id, mail_extended_view.remote_mail_uid, mail_extended_view.folderId, mail_extended_view.folderPath, mail_extended_view.folderType, mail_extended_view.account_id, mail_extended_view.account_uid, mail_extended_view.email_from, mail_extended_view.replyTo, mail_extended_view.email_to, mail_extended_view.cc, mail_extended_view.bcc, mail_extended_view.date, mail_extended_view.internalDate, mail_extended_view.priority, mail_extended_view.dispositionNotificationExpected, mail_extended_view.body, mail_extended_view.hasAttachments, mail_extended_view.hasNonInlineAttachments, mail_extended_view.isUnread, mail_extended_view.isForwarded, mail_extended_view.isAnswered, mail_extended_view.isStarred, mail_extended_view.syncStatus, mail_extended_view.isSynced, mail_extended_view.isVisible, mail_extended_view.isHidden, mail_extended_view.sealUri, mail_extended_view.trusted, mail_extended_view.trustedLogoId, mail_extended_view.trustedCheckId, mail_extended_view.shouldShowPictures, mail_extended_view.bodyDownloaded, mail_extended_view.preview_downloaded, mail_extended_view.mailBodyURI, mail_extended_view.pgpType, mail_extended_view.hasImages, mail_extended_view.hasHtmlDisplayPart, mail_extended_view.hasDisplayParts, mail_extended_view.mailType, mail_extended_view.isOneClickNewsletterUnsubscription, mail_extended_view.newsletterUnsubscribeUri, mail_extended_view.isNew, mail_extended_view.brandAvatarUri,
        |        snippet(mailSearch, '<ftsHighlight>', '</ftsHighlight>', '...', 0) as subject,
        |        snippet(mailSearch, '<ftsHighlight>', '</ftsHighlight>', '...', 1) as sender,
        |        snippet(mailSearch, '<ftsHighlight>', '</ftsHighlight>', '...', 8) as preview
        |        FROM mail_extended_view
        |        INNER JOIN mailSearch ON mailSearch.rowid = _id
        |        WHERE mailSearch MATCH ?
        |            AND isHidden = 0
        |    AND folderType != 3
        |    AND folderType != 5
        |    AND folderType != 1
        |    AND folderType != 4
        |            AND mailType = ?
        |        ORDER BY internalDate DESC
        |        LIMIT 100
        |        
        """.trimMargin()
    // Both the view and mailSearch are observed, so changes to either table re-run the search.
    return createFlow(__db, true, arrayOf("mail_extended_view", "mailSearch")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Only two placeholders exist here: the MATCH expression at 1 and the mailType at 2.
        _stmt.bindText(1, searchQuery)
        _stmt.bindText(2, typeEmail)
        val _result: MutableList<BasicMailListEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BasicMailListEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpRemoteMailUid: String
          _tmpRemoteMailUid = _stmt.getText(1)
          val _tmpFolderId: Long
          _tmpFolderId = _stmt.getLong(2)
          val _tmpFolderPath: String?
          if (_stmt.isNull(3)) {
            _tmpFolderPath = null
          } else {
            _tmpFolderPath = _stmt.getText(3)
          }
          val _tmpFolderType: String?
          if (_stmt.isNull(4)) {
            _tmpFolderType = null
          } else {
            _tmpFolderType = _stmt.getText(4)
          }
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(5)
          val _tmpAccountUid: String
          _tmpAccountUid = _stmt.getText(6)
          val _tmpSender: String?
          if (_stmt.isNull(7)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(7)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(8)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(8)
          }
          val _tmpEmailTo: String?
          if (_stmt.isNull(9)) {
            _tmpEmailTo = null
          } else {
            _tmpEmailTo = _stmt.getText(9)
          }
          val _tmpCc: String?
          if (_stmt.isNull(10)) {
            _tmpCc = null
          } else {
            _tmpCc = _stmt.getText(10)
          }
          val _tmpBcc: String?
          if (_stmt.isNull(11)) {
            _tmpBcc = null
          } else {
            _tmpBcc = _stmt.getText(11)
          }
          val _tmpDate: Long?
          if (_stmt.isNull(12)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getLong(12)
          }
          val _tmpInternalDate: Long
          _tmpInternalDate = _stmt.getLong(13)
          val _tmpPriority: Int?
          if (_stmt.isNull(14)) {
            _tmpPriority = null
          } else {
            _tmpPriority = _stmt.getLong(14).toInt()
          }
          val _tmpDispositionNotificationExpected: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(15).toInt()
          _tmpDispositionNotificationExpected = _tmp != 0
          val _tmpBody: String?
          if (_stmt.isNull(16)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(16)
          }
          val _tmpHasAttachments: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(17).toInt()
          _tmpHasAttachments = _tmp_1 != 0
          val _tmpHasNonInlineAttachments: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(18).toInt()
          _tmpHasNonInlineAttachments = _tmp_2 != 0
          val _tmpIsUnread: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(19).toInt()
          _tmpIsUnread = _tmp_3 != 0
          val _tmpIsForwarded: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(20).toInt()
          _tmpIsForwarded = _tmp_4 != 0
          val _tmpIsAnswered: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(21).toInt()
          _tmpIsAnswered = _tmp_5 != 0
          val _tmpIsStarred: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(22).toInt()
          _tmpIsStarred = _tmp_6 != 0
          val _tmpSyncStatus: Int
          _tmpSyncStatus = _stmt.getLong(23).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(24).toInt()
          _tmpIsSynced = _tmp_7 != 0
          val _tmpIsVisible: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(25).toInt()
          _tmpIsVisible = _tmp_8 != 0
          val _tmpIsHidden: Int
          _tmpIsHidden = _stmt.getLong(26).toInt()
          val _tmpSealUri: String?
          if (_stmt.isNull(27)) {
            _tmpSealUri = null
          } else {
            _tmpSealUri = _stmt.getText(27)
          }
          val _tmpTrusted: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(28).toInt()
          _tmpTrusted = _tmp_9 != 0
          val _tmpTrustedLogoId: String?
          if (_stmt.isNull(29)) {
            _tmpTrustedLogoId = null
          } else {
            _tmpTrustedLogoId = _stmt.getText(29)
          }
          val _tmpTrustedCheckId: String?
          if (_stmt.isNull(30)) {
            _tmpTrustedCheckId = null
          } else {
            _tmpTrustedCheckId = _stmt.getText(30)
          }
          val _tmpShouldShowPictures: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(31).toInt()
          _tmpShouldShowPictures = _tmp_10 != 0
          val _tmpBodyDownloaded: Int
          _tmpBodyDownloaded = _stmt.getLong(32).toInt()
          val _tmpPreviewDownloaded: Int?
          if (_stmt.isNull(33)) {
            _tmpPreviewDownloaded = null
          } else {
            _tmpPreviewDownloaded = _stmt.getLong(33).toInt()
          }
          val _tmpMailBodyURI: String?
          if (_stmt.isNull(34)) {
            _tmpMailBodyURI = null
          } else {
            _tmpMailBodyURI = _stmt.getText(34)
          }
          val _tmpPgpType: String?
          if (_stmt.isNull(35)) {
            _tmpPgpType = null
          } else {
            _tmpPgpType = _stmt.getText(35)
          }
          val _tmpHasImages: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(36).toInt()
          _tmpHasImages = _tmp_11 != 0
          val _tmpHasHtmlDisplayPart: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(37).toInt()
          _tmpHasHtmlDisplayPart = _tmp_12 != 0
          val _tmpHasDisplayParts: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(38).toInt()
          _tmpHasDisplayParts = _tmp_13 != 0
          val _tmpMailType: String
          _tmpMailType = _stmt.getText(39)
          val _tmpIsOneClickNewsletterUnsubscription: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(40).toInt()
          _tmpIsOneClickNewsletterUnsubscription = _tmp_14 != 0
          val _tmpNewsletterUnsubscribeUri: String?
          if (_stmt.isNull(41)) {
            _tmpNewsletterUnsubscribeUri = null
          } else {
            _tmpNewsletterUnsubscribeUri = _stmt.getText(41)
          }
          val _tmpIsNew: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(42).toInt()
          _tmpIsNew = _tmp_15 != 0
          val _tmpBrandAvatarUri: String?
          if (_stmt.isNull(43)) {
            _tmpBrandAvatarUri = null
          } else {
            _tmpBrandAvatarUri = _stmt.getText(43)
          }
          val _tmpSubject: String?
          if (_stmt.isNull(44)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(44)
          }
          val _tmpSender_1: String
          // The highlighted sender snippet is read as non-null. It is passed as the entity's
          // sender, while the plain email_from value goes in the following position.
          _tmpSender_1 = _stmt.getText(45)
          val _tmpPreview: String?
          if (_stmt.isNull(46)) {
            _tmpPreview = null
          } else {
            _tmpPreview = _stmt.getText(46)
          }
          _item =
              BasicMailListEntity(_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender_1,_tmpSender,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyURI,_tmpPgpType,_tmpMailType,_tmpId,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same full-text search as the overload above, but limited to one account. Note the different
   * parameter order: searchQuery, then accountId, then typeEmail.
   */
  public override fun innerGetFullTextSearchFlow(
    searchQuery: String,
    accountId: Long,
    typeEmail: String,
  ): Flow<List<BasicMailListEntity>> {
    // Identical to the all-accounts full-text query, plus an account_id filter. The three snippet
    // aliases are still at indexes 44 to 46.
    val _sql: String = """
        |SELECT mail_extended_view._id, mail_extended_view.remote_mail_uid, mail_extended_view.folderId, mail_extended_view.folderPath, mail_extended_view.folderType, mail_extended_view.account_id, mail_extended_view.account_uid, mail_extended_view.email_from, mail_extended_view.replyTo, mail_extended_view.email_to, mail_extended_view.cc, mail_extended_view.bcc, mail_extended_view.date, mail_extended_view.internalDate, mail_extended_view.priority, mail_extended_view.dispositionNotificationExpected, mail_extended_view.body, mail_extended_view.hasAttachments, mail_extended_view.hasNonInlineAttachments, mail_extended_view.isUnread, mail_extended_view.isForwarded, mail_extended_view.isAnswered, mail_extended_view.isStarred, mail_extended_view.syncStatus, mail_extended_view.isSynced, mail_extended_view.isVisible, mail_extended_view.isHidden, mail_extended_view.sealUri, mail_extended_view.trusted, mail_extended_view.trustedLogoId, mail_extended_view.trustedCheckId, mail_extended_view.shouldShowPictures, mail_extended_view.bodyDownloaded, mail_extended_view.preview_downloaded, mail_extended_view.mailBodyURI, mail_extended_view.pgpType, mail_extended_view.hasImages, mail_extended_view.hasHtmlDisplayPart, mail_extended_view.hasDisplayParts, mail_extended_view.mailType, mail_extended_view.isOneClickNewsletterUnsubscription, mail_extended_view.newsletterUnsubscribeUri, mail_extended_view.isNew, mail_extended_view.brandAvatarUri,
        |        snippet(mailSearch, '<ftsHighlight>', '</ftsHighlight>', '...', 0) as subject,
        |        snippet(mailSearch, '<ftsHighlight>', '</ftsHighlight>', '...', 1) as sender,
        |        snippet(mailSearch, '<ftsHighlight>', '</ftsHighlight>', '...', 8) as preview
        |
        |        FROM mail_extended_view
        |        INNER JOIN mailSearch ON mailSearch.rowid = _id
        |        WHERE mailSearch MATCH ?
        |            AND account_id = ?
        |            AND isHidden = 0
        |    AND folderType != 3
        |    AND folderType != 5
        |    AND folderType != 1
        |    AND folderType != 4
        |            AND mailType = ?
        |        ORDER BY internalDate DESC
        |        LIMIT 100
        |        
        """.trimMargin()
    return createFlow(__db, true, arrayOf("mail_extended_view", "mailSearch")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binds are MATCH at 1, account_id at 2 and mailType at 3. This order must follow the
        // placeholders, not the method's parameter order.
        _stmt.bindText(1, searchQuery)
        _stmt.bindLong(2, accountId)
        _stmt.bindText(3, typeEmail)
        val _result: MutableList<BasicMailListEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BasicMailListEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpRemoteMailUid: String
          _tmpRemoteMailUid = _stmt.getText(1)
          val _tmpFolderId: Long
          _tmpFolderId = _stmt.getLong(2)
          val _tmpFolderPath: String?
          if (_stmt.isNull(3)) {
            _tmpFolderPath = null
          } else {
            _tmpFolderPath = _stmt.getText(3)
          }
          val _tmpFolderType: String?
          if (_stmt.isNull(4)) {
            _tmpFolderType = null
          } else {
            _tmpFolderType = _stmt.getText(4)
          }
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(5)
          val _tmpAccountUid: String
          _tmpAccountUid = _stmt.getText(6)
          val _tmpSender: String?
          if (_stmt.isNull(7)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(7)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(8)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(8)
          }
          val _tmpEmailTo: String?
          if (_stmt.isNull(9)) {
            _tmpEmailTo = null
          } else {
            _tmpEmailTo = _stmt.getText(9)
          }
          val _tmpCc: String?
          if (_stmt.isNull(10)) {
            _tmpCc = null
          } else {
            _tmpCc = _stmt.getText(10)
          }
          val _tmpBcc: String?
          if (_stmt.isNull(11)) {
            _tmpBcc = null
          } else {
            _tmpBcc = _stmt.getText(11)
          }
          val _tmpDate: Long?
          if (_stmt.isNull(12)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getLong(12)
          }
          val _tmpInternalDate: Long
          _tmpInternalDate = _stmt.getLong(13)
          val _tmpPriority: Int?
          if (_stmt.isNull(14)) {
            _tmpPriority = null
          } else {
            _tmpPriority = _stmt.getLong(14).toInt()
          }
          val _tmpDispositionNotificationExpected: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(15).toInt()
          _tmpDispositionNotificationExpected = _tmp != 0
          val _tmpBody: String?
          if (_stmt.isNull(16)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(16)
          }
          val _tmpHasAttachments: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(17).toInt()
          _tmpHasAttachments = _tmp_1 != 0
          val _tmpHasNonInlineAttachments: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(18).toInt()
          _tmpHasNonInlineAttachments = _tmp_2 != 0
          val _tmpIsUnread: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(19).toInt()
          _tmpIsUnread = _tmp_3 != 0
          val _tmpIsForwarded: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(20).toInt()
          _tmpIsForwarded = _tmp_4 != 0
          val _tmpIsAnswered: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(21).toInt()
          _tmpIsAnswered = _tmp_5 != 0
          val _tmpIsStarred: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(22).toInt()
          _tmpIsStarred = _tmp_6 != 0
          val _tmpSyncStatus: Int
          _tmpSyncStatus = _stmt.getLong(23).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(24).toInt()
          _tmpIsSynced = _tmp_7 != 0
          val _tmpIsVisible: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(25).toInt()
          _tmpIsVisible = _tmp_8 != 0
          val _tmpIsHidden: Int
          _tmpIsHidden = _stmt.getLong(26).toInt()
          val _tmpSealUri: String?
          if (_stmt.isNull(27)) {
            _tmpSealUri = null
          } else {
            _tmpSealUri = _stmt.getText(27)
          }
          val _tmpTrusted: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(28).toInt()
          _tmpTrusted = _tmp_9 != 0
          val _tmpTrustedLogoId: String?
          if (_stmt.isNull(29)) {
            _tmpTrustedLogoId = null
          } else {
            _tmpTrustedLogoId = _stmt.getText(29)
          }
          val _tmpTrustedCheckId: String?
          if (_stmt.isNull(30)) {
            _tmpTrustedCheckId = null
          } else {
            _tmpTrustedCheckId = _stmt.getText(30)
          }
          val _tmpShouldShowPictures: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(31).toInt()
          _tmpShouldShowPictures = _tmp_10 != 0
          val _tmpBodyDownloaded: Int
          _tmpBodyDownloaded = _stmt.getLong(32).toInt()
          val _tmpPreviewDownloaded: Int?
          if (_stmt.isNull(33)) {
            _tmpPreviewDownloaded = null
          } else {
            _tmpPreviewDownloaded = _stmt.getLong(33).toInt()
          }
          val _tmpMailBodyURI: String?
          if (_stmt.isNull(34)) {
            _tmpMailBodyURI = null
          } else {
            _tmpMailBodyURI = _stmt.getText(34)
          }
          val _tmpPgpType: String?
          if (_stmt.isNull(35)) {
            _tmpPgpType = null
          } else {
            _tmpPgpType = _stmt.getText(35)
          }
          val _tmpHasImages: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(36).toInt()
          _tmpHasImages = _tmp_11 != 0
          val _tmpHasHtmlDisplayPart: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(37).toInt()
          _tmpHasHtmlDisplayPart = _tmp_12 != 0
          val _tmpHasDisplayParts: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(38).toInt()
          _tmpHasDisplayParts = _tmp_13 != 0
          val _tmpMailType: String
          _tmpMailType = _stmt.getText(39)
          val _tmpIsOneClickNewsletterUnsubscription: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(40).toInt()
          _tmpIsOneClickNewsletterUnsubscription = _tmp_14 != 0
          val _tmpNewsletterUnsubscribeUri: String?
          if (_stmt.isNull(41)) {
            _tmpNewsletterUnsubscribeUri = null
          } else {
            _tmpNewsletterUnsubscribeUri = _stmt.getText(41)
          }
          val _tmpIsNew: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(42).toInt()
          _tmpIsNew = _tmp_15 != 0
          val _tmpBrandAvatarUri: String?
          if (_stmt.isNull(43)) {
            _tmpBrandAvatarUri = null
          } else {
            _tmpBrandAvatarUri = _stmt.getText(43)
          }
          val _tmpSubject: String?
          if (_stmt.isNull(44)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(44)
          }
          val _tmpSender_1: String
          // The highlighted sender snippet, which becomes the entity's sender.
          _tmpSender_1 = _stmt.getText(45)
          val _tmpPreview: String?
          if (_stmt.isNull(46)) {
            _tmpPreview = null
          } else {
            _tmpPreview = _stmt.getText(46)
          }
          _item =
              BasicMailListEntity(_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender_1,_tmpSender,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyURI,_tmpPgpType,_tmpMailType,_tmpId,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Full-text search within the given folders and mail ids. The snippet columns take the places of
   * subject, sender and preview, so the 47 columns line up with queryVisibleMailsForSearch.
   */
  public override fun innerGetVisibleMailsFlowForFullTextSearch(
    searchQuery: String,
    folderIds: List<Long>,
    mailIds: List<Long>,
    typeEmail: String,
  ): Flow<List<BasicMailListEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT mail_extended_view._id, mail_extended_view.remote_mail_uid, mail_extended_view.folderId, mail_extended_view.folderPath, mail_extended_view.folderType, mail_extended_view.account_id, mail_extended_view.account_uid, snippet(mailSearch, '<ftsHighlight>', '</ftsHighlight>', '...', 0) as subject, snippet(mailSearch, '<ftsHighlight>', '</ftsHighlight>', '...', 1) as sender, mail_extended_view.email_from, mail_extended_view.replyTo, mail_extended_view.email_to, mail_extended_view.cc, mail_extended_view.bcc, mail_extended_view.date, mail_extended_view.internalDate, mail_extended_view.priority, mail_extended_view.dispositionNotificationExpected, mail_extended_view.body, snippet(mailSearch, '<ftsHighlight>', '</ftsHighlight>', '...', 8) as preview, mail_extended_view.hasAttachments, mail_extended_view.hasNonInlineAttachments, mail_extended_view.isUnread, mail_extended_view.isForwarded, mail_extended_view.isAnswered, mail_extended_view.isStarred, mail_extended_view.syncStatus, mail_extended_view.isSynced, mail_extended_view.isVisible, mail_extended_view.isHidden, mail_extended_view.sealUri, mail_extended_view.trusted, mail_extended_view.trustedLogoId, mail_extended_view.trustedCheckId, mail_extended_view.shouldShowPictures, mail_extended_view.bodyDownloaded, mail_extended_view.preview_downloaded, mail_extended_view.mailBodyURI, mail_extended_view.pgpType, mail_extended_view.hasImages, mail_extended_view.hasHtmlDisplayPart, mail_extended_view.hasDisplayParts, mail_extended_view.mailType, mail_extended_view.isOneClickNewsletterUnsubscription, mail_extended_view.newsletterUnsubscribeUri, mail_extended_view.isNew, mail_extended_view.brandAvatarUri FROM mail_extended_view INNER JOIN mailSearch ON mailSearch.rowid = _id WHERE mailSearch MATCH ? AND mail_extended_view.folderId IN (")
    val _inputSize: Int = folderIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND mail_extended_view._id IN (")
    val _inputSize_1: Int = mailIds.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(") AND isHidden = 0 AND folderType != 3 AND folderType != 5 AND folderType != 1 AND folderType != 4 AND mailType = ? ORDER BY internalDate DESC LIMIT 100")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, true, arrayOf("mail_extended_view", "mailSearch")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, searchQuery)
        _argIndex = 2
        for (_item: Long in folderIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _argIndex = 2 + _inputSize
        for (_item_1: Long in mailIds) {
          _stmt.bindLong(_argIndex, _item_1)
          _argIndex++
        }
        _argIndex = 2 + _inputSize + _inputSize_1
        _stmt.bindText(_argIndex, typeEmail)
        fun text(i: Int): String? = if (_stmt.isNull(i)) null else _stmt.getText(i)
        fun flag(i: Int): Boolean = _stmt.getLong(i).toInt() != 0
        val _result: MutableList<BasicMailListEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(BasicMailListEntity(id = _stmt.getLong(0), remoteMailUid = _stmt.getText(1), folderId = _stmt.getLong(2),
            folderName = text(3), folderType = text(4), accountId = _stmt.getLong(5), accountUid = _stmt.getText(6),
            subject = text(7), sender = _stmt.getText(8), from = text(9), replyTo = text(10), to = text(11), cc = text(12),
            bcc = text(13), date = if (_stmt.isNull(14)) null else _stmt.getLong(14), internalDate = _stmt.getLong(15),
            priority = if (_stmt.isNull(16)) null else _stmt.getLong(16).toInt(), dispositionNotificationExpected = flag(17),
            bodyUri = text(18), preview = text(19), hasAttachments = flag(20), hasNonInlineAttachments = flag(21),
            isUnread = flag(22), isForwarded = flag(23), isAnswered = flag(24), isStarred = flag(25),
            syncStatus = _stmt.getLong(26).toInt(), isSynced = flag(27), isVisible = flag(28), isHidden = _stmt.getLong(29).toInt(),
            sealUri = text(30), isTrusted = flag(31), trustedLogoId = text(32), trustedCheckId = text(33),
            shouldShowPictures = flag(34), bodyDownloaded = _stmt.getLong(35).toInt(),
            previewDownloaded = if (_stmt.isNull(36)) null else _stmt.getLong(36).toInt(), mailBodyUri = text(37),
            pgpType = text(38), hasImages = flag(39), hasHtmlDisplayPart = flag(40), hasDisplayParts = flag(41),
            mailType = _stmt.getText(42), isOneClickNewsletterUnsubscription = flag(43), newsletterUnsubscribeUri = text(44),
            isNew = flag(45), brandAvatarUri = text(46)))
        }
        _result
      }
    }
  }

  /**
   * Binds searchQuery to the six LIKE placeholders and typeEmail to the last one, then reads the 47
   * columns of the search SELECT by position.
   */
  private fun queryVisibleMailsForSearch(
    _sql: String,
    searchQuery: String,
    typeEmail: String,
    _connection: SQLiteConnection,
  ): List<BasicMailListEntity> = _connection.prepare(_sql).use { _stmt ->
    for (_argIndex in 1..6) _stmt.bindText(_argIndex, searchQuery)
    _stmt.bindText(7, typeEmail)
    fun text(i: Int): String? = if (_stmt.isNull(i)) null else _stmt.getText(i)
    fun flag(i: Int): Boolean = _stmt.getLong(i).toInt() != 0
    val _result: MutableList<BasicMailListEntity> = mutableListOf()
    while (_stmt.step()) {
      _result.add(BasicMailListEntity(id = _stmt.getLong(0), remoteMailUid = _stmt.getText(1), folderId = _stmt.getLong(2),
        folderName = text(3), folderType = text(4), accountId = _stmt.getLong(5), accountUid = _stmt.getText(6),
        subject = text(7), sender = _stmt.getText(8), from = text(9), replyTo = text(10), to = text(11), cc = text(12),
        bcc = text(13), date = if (_stmt.isNull(14)) null else _stmt.getLong(14), internalDate = _stmt.getLong(15),
        priority = if (_stmt.isNull(16)) null else _stmt.getLong(16).toInt(), dispositionNotificationExpected = flag(17),
        bodyUri = text(18), preview = text(19), hasAttachments = flag(20), hasNonInlineAttachments = flag(21),
        isUnread = flag(22), isForwarded = flag(23), isAnswered = flag(24), isStarred = flag(25),
        syncStatus = _stmt.getLong(26).toInt(), isSynced = flag(27), isVisible = flag(28), isHidden = _stmt.getLong(29).toInt(),
        sealUri = text(30), isTrusted = flag(31), trustedLogoId = text(32), trustedCheckId = text(33),
        shouldShowPictures = flag(34), bodyDownloaded = _stmt.getLong(35).toInt(),
        previewDownloaded = if (_stmt.isNull(36)) null else _stmt.getLong(36).toInt(), mailBodyUri = text(37),
        pgpType = text(38), hasImages = flag(39), hasHtmlDisplayPart = flag(40), hasDisplayParts = flag(41),
        mailType = _stmt.getText(42), isOneClickNewsletterUnsubscription = flag(43), newsletterUnsubscribeUri = text(44),
        isNew = flag(45), brandAvatarUri = text(46)))
    }
    _result
  }

  private fun queryBasicMailList(
    theStringSql: String,
    accountUuid: String,
    folderId: Long,
    mailType: String,
    _connection: SQLiteConnection,
  ): List<BasicMailListEntity> {
    // The column reads below use fixed positions 0 to 46 rather than looking them up by name. Any
    // SQL passed here must select exactly these columns in exactly this order, or fields are
    // silently read from the wrong column.
    val _stmt: SQLiteStatement = _connection.prepare(theStringSql)
    try {
      // Parameters are bound by 1-based position. The SQL must use three placeholders in this
      // order: account uuid, folder id, mail type.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, accountUuid)
      _argIndex = 2
      _stmt.bindLong(_argIndex, folderId)
      _argIndex = 3
      _stmt.bindText(_argIndex, mailType)
      val _result: MutableList<BasicMailListEntity> = mutableListOf<BasicMailListEntity>()
      // Each stepped row becomes one entity. If no row matches, the loop never runs and an empty
      // list is returned.
      while (_stmt.step()) {
        val _item: BasicMailListEntity
        val _columnIndexOfId: Int = 0
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _columnIndexOfRemoteMailUid: Int = 1
        val _tmpRemoteMailUid: String
        _tmpRemoteMailUid = _stmt.getText(_columnIndexOfRemoteMailUid)
        val _columnIndexOfFolderId: Int = 2
        val _tmpFolderId: Long
        _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
        val _columnIndexOfFolderPath: Int = 3
        val _tmpFolderPath: String?
        if (_stmt.isNull(_columnIndexOfFolderPath)) {
          _tmpFolderPath = null
        } else {
          _tmpFolderPath = _stmt.getText(_columnIndexOfFolderPath)
        }
        val _columnIndexOfFolderType: Int = 4
        val _tmpFolderType: String?
        if (_stmt.isNull(_columnIndexOfFolderType)) {
          _tmpFolderType = null
        } else {
          _tmpFolderType = _stmt.getText(_columnIndexOfFolderType)
        }
        val _columnIndexOfAccountId: Int = 5
        val _tmpAccountId: Long
        _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
        val _columnIndexOfAccountUid: Int = 6
        val _tmpAccountUid: String
        _tmpAccountUid = _stmt.getText(_columnIndexOfAccountUid)
        val _columnIndexOfEmailFrom: Int = 7
        val _tmpEmailFrom: String?
        if (_stmt.isNull(_columnIndexOfEmailFrom)) {
          _tmpEmailFrom = null
        } else {
          _tmpEmailFrom = _stmt.getText(_columnIndexOfEmailFrom)
        }
        val _columnIndexOfReplyTo: Int = 8
        val _tmpReplyTo: String?
        if (_stmt.isNull(_columnIndexOfReplyTo)) {
          _tmpReplyTo = null
        } else {
          _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
        }
        val _columnIndexOfEmailTo: Int = 9
        val _tmpEmailTo: String?
        if (_stmt.isNull(_columnIndexOfEmailTo)) {
          _tmpEmailTo = null
        } else {
          _tmpEmailTo = _stmt.getText(_columnIndexOfEmailTo)
        }
        val _columnIndexOfCc: Int = 10
        val _tmpCc: String?
        if (_stmt.isNull(_columnIndexOfCc)) {
          _tmpCc = null
        } else {
          _tmpCc = _stmt.getText(_columnIndexOfCc)
        }
        val _columnIndexOfBcc: Int = 11
        val _tmpBcc: String?
        if (_stmt.isNull(_columnIndexOfBcc)) {
          _tmpBcc = null
        } else {
          _tmpBcc = _stmt.getText(_columnIndexOfBcc)
        }
        val _columnIndexOfDate: Int = 12
        val _tmpDate: Long?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmpDate = null
        } else {
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
        }
        val _columnIndexOfInternalDate: Int = 13
        val _tmpInternalDate: Long
        _tmpInternalDate = _stmt.getLong(_columnIndexOfInternalDate)
        val _columnIndexOfPriority: Int = 14
        val _tmpPriority: Int?
        if (_stmt.isNull(_columnIndexOfPriority)) {
          _tmpPriority = null
        } else {
          // Priority is stored as a 64-bit integer and narrowed with toInt. Values outside the Int
          // range wrap rather than fail.
          _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
        }
        val _columnIndexOfDispositionNotificationExpected: Int = 15
        val _tmpDispositionNotificationExpected: Boolean
        val _tmp: Int
        // Flag columns are stored as integers. Any non-zero value counts as true, so both 1 and 2
        // give true, and only 0 gives false.
        _tmp = _stmt.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
        _tmpDispositionNotificationExpected = _tmp != 0
        val _columnIndexOfBody: Int = 16
        val _tmpBody: String?
        if (_stmt.isNull(_columnIndexOfBody)) {
          _tmpBody = null
        } else {
          _tmpBody = _stmt.getText(_columnIndexOfBody)
        }
        val _columnIndexOfHasAttachments: Int = 17
        val _tmpHasAttachments: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfHasAttachments).toInt()
        _tmpHasAttachments = _tmp_1 != 0
        val _columnIndexOfHasNonInlineAttachments: Int = 18
        val _tmpHasNonInlineAttachments: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfHasNonInlineAttachments).toInt()
        _tmpHasNonInlineAttachments = _tmp_2 != 0
        val _columnIndexOfIsUnread: Int = 19
        val _tmpIsUnread: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsUnread).toInt()
        _tmpIsUnread = _tmp_3 != 0
        val _columnIndexOfIsForwarded: Int = 20
        val _tmpIsForwarded: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfIsForwarded).toInt()
        _tmpIsForwarded = _tmp_4 != 0
        val _columnIndexOfIsAnswered: Int = 21
        val _tmpIsAnswered: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfIsAnswered).toInt()
        _tmpIsAnswered = _tmp_5 != 0
        val _columnIndexOfIsStarred: Int = 22
        val _tmpIsStarred: Boolean
        val _tmp_6: Int
        _tmp_6 = _stmt.getLong(_columnIndexOfIsStarred).toInt()
        _tmpIsStarred = _tmp_6 != 0
        val _columnIndexOfSyncStatus: Int = 23
        val _tmpSyncStatus: Int
        _tmpSyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
        val _columnIndexOfIsSynced: Int = 24
        val _tmpIsSynced: Boolean
        val _tmp_7: Int
        _tmp_7 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_7 != 0
        val _columnIndexOfIsVisible: Int = 25
        val _tmpIsVisible: Boolean
        val _tmp_8: Int
        _tmp_8 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
        _tmpIsVisible = _tmp_8 != 0
        val _columnIndexOfIsHidden: Int = 26
        val _tmpIsHidden: Int
        // isHidden is kept as a raw Int rather than turned into a Boolean. Callers receive the
        // stored number unchanged.
        _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt()
        val _columnIndexOfSealUri: Int = 27
        val _tmpSealUri: String?
        if (_stmt.isNull(_columnIndexOfSealUri)) {
          _tmpSealUri = null
        } else {
          _tmpSealUri = _stmt.getText(_columnIndexOfSealUri)
        }
        val _columnIndexOfTrusted: Int = 28
        val _tmpTrusted: Boolean
        val _tmp_9: Int
        _tmp_9 = _stmt.getLong(_columnIndexOfTrusted).toInt()
        _tmpTrusted = _tmp_9 != 0
        val _columnIndexOfTrustedLogoId: Int = 29
        val _tmpTrustedLogoId: String?
        if (_stmt.isNull(_columnIndexOfTrustedLogoId)) {
          _tmpTrustedLogoId = null
        } else {
          _tmpTrustedLogoId = _stmt.getText(_columnIndexOfTrustedLogoId)
        }
        val _columnIndexOfTrustedCheckId: Int = 30
        val _tmpTrustedCheckId: String?
        if (_stmt.isNull(_columnIndexOfTrustedCheckId)) {
          _tmpTrustedCheckId = null
        } else {
          _tmpTrustedCheckId = _stmt.getText(_columnIndexOfTrustedCheckId)
        }
        val _columnIndexOfShouldShowPictures: Int = 31
        val _tmpShouldShowPictures: Boolean
        val _tmp_10: Int
        _tmp_10 = _stmt.getLong(_columnIndexOfShouldShowPictures).toInt()
        _tmpShouldShowPictures = _tmp_10 != 0
        val _columnIndexOfBodyDownloaded: Int = 32
        val _tmpBodyDownloaded: Int
        _tmpBodyDownloaded = _stmt.getLong(_columnIndexOfBodyDownloaded).toInt()
        val _columnIndexOfPreviewDownloaded: Int = 33
        val _tmpPreviewDownloaded: Int?
        if (_stmt.isNull(_columnIndexOfPreviewDownloaded)) {
          _tmpPreviewDownloaded = null
        } else {
          _tmpPreviewDownloaded = _stmt.getLong(_columnIndexOfPreviewDownloaded).toInt()
        }
        val _columnIndexOfMailBodyUri: Int = 34
        val _tmpMailBodyUri: String?
        if (_stmt.isNull(_columnIndexOfMailBodyUri)) {
          _tmpMailBodyUri = null
        } else {
          _tmpMailBodyUri = _stmt.getText(_columnIndexOfMailBodyUri)
        }
        val _columnIndexOfPgpType: Int = 35
        val _tmpPgpType: String?
        if (_stmt.isNull(_columnIndexOfPgpType)) {
          _tmpPgpType = null
        } else {
          _tmpPgpType = _stmt.getText(_columnIndexOfPgpType)
        }
        val _columnIndexOfHasImages: Int = 36
        val _tmpHasImages: Boolean
        val _tmp_11: Int
        _tmp_11 = _stmt.getLong(_columnIndexOfHasImages).toInt()
        _tmpHasImages = _tmp_11 != 0
        val _columnIndexOfHasHtmlDisplayPart: Int = 37
        val _tmpHasHtmlDisplayPart: Boolean
        val _tmp_12: Int
        _tmp_12 = _stmt.getLong(_columnIndexOfHasHtmlDisplayPart).toInt()
        _tmpHasHtmlDisplayPart = _tmp_12 != 0
        val _columnIndexOfHasDisplayParts: Int = 38
        val _tmpHasDisplayParts: Boolean
        val _tmp_13: Int
        _tmp_13 = _stmt.getLong(_columnIndexOfHasDisplayParts).toInt()
        _tmpHasDisplayParts = _tmp_13 != 0
        val _columnIndexOfMailType: Int = 39
        val _tmpMailType: String
        _tmpMailType = _stmt.getText(_columnIndexOfMailType)
        val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = 40
        val _tmpIsOneClickNewsletterUnsubscription: Boolean
        val _tmp_14: Int
        _tmp_14 = _stmt.getLong(_columnIndexOfIsOneClickNewsletterUnsubscription).toInt()
        _tmpIsOneClickNewsletterUnsubscription = _tmp_14 != 0
        val _columnIndexOfNewsletterUnsubscribeUri: Int = 41
        val _tmpNewsletterUnsubscribeUri: String?
        if (_stmt.isNull(_columnIndexOfNewsletterUnsubscribeUri)) {
          _tmpNewsletterUnsubscribeUri = null
        } else {
          _tmpNewsletterUnsubscribeUri = _stmt.getText(_columnIndexOfNewsletterUnsubscribeUri)
        }
        val _columnIndexOfIsNew: Int = 42
        val _tmpIsNew: Boolean
        val _tmp_15: Int
        _tmp_15 = _stmt.getLong(_columnIndexOfIsNew).toInt()
        _tmpIsNew = _tmp_15 != 0
        val _columnIndexOfBrandAvatarUri: Int = 43
        val _tmpBrandAvatarUri: String?
        if (_stmt.isNull(_columnIndexOfBrandAvatarUri)) {
          _tmpBrandAvatarUri = null
        } else {
          _tmpBrandAvatarUri = _stmt.getText(_columnIndexOfBrandAvatarUri)
        }
        val _columnIndexOfSubject: Int = 44
        val _tmpSubject: String?
        if (_stmt.isNull(_columnIndexOfSubject)) {
          _tmpSubject = null
        } else {
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
        }
        val _columnIndexOfSender: Int = 45
        val _tmpSender: String
        _tmpSender = _stmt.getText(_columnIndexOfSender)
        val _columnIndexOfPreview: Int = 46
        val _tmpPreview: String?
        if (_stmt.isNull(_columnIndexOfPreview)) {
          _tmpPreview = null
        } else {
          _tmpPreview = _stmt.getText(_columnIndexOfPreview)
        }
        // The constructor takes its arguments in a different order from the column order above.
        // When entity fields are added or reordered, this call must be matched by position.
        _item = BasicMailListEntity(_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyUri,_tmpPgpType,_tmpMailType,_tmpId,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri)
        _result.add(_item)
      }
      return _result
    } finally {
      // The statement is closed in finally, so it is released even if a read or the entity
      // constructor throws.
      _stmt.close()
    }
  }

  /**
   * Looks up a single mail by its remote uid within one account.
   */
  public override suspend fun getByUid(uid: String, accountUid: String): MailEntity {
    val _sql: String = "SELECT * FROM mail WHERE remote_mail_uid = ? AND account_uid = ?"
    // In performSuspending, true marks the work as read-only and false means no transaction is
    // opened. This is enough for a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        _argIndex = 2
        _stmt.bindText(_argIndex, accountUid)
        // Columns are resolved by name here, so the column order produced by SELECT * does not
        // matter. If a named column is missing from the table, getColumnIndexOrThrow throws before
        // any row is read.
        val _columnIndexOfTextBody: Int = getColumnIndexOrThrow(_stmt, "textbody")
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
        val _columnIndexOfMailBodyUri: Int = getColumnIndexOrThrow(_stmt, "mailBodyURI")
        val _columnIndexOfPgpType: Int = getColumnIndexOrThrow(_stmt, "pgpType")
        val _columnIndexOfMailType: Int = getColumnIndexOrThrow(_stmt, "mailType")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfVirtualFolderType: Int = getColumnIndexOrThrow(_stmt, "virtualFolderType")
        val _columnIndexOfInternalDate: Int = getColumnIndexOrThrow(_stmt, "internalDate")
        val _columnIndexOfDispositionNotificationExpected: Int =
            getColumnIndexOrThrow(_stmt, "dispositionNotificationExpected")
        val _columnIndexOfHasAttachments: Int = getColumnIndexOrThrow(_stmt, "hasAttachments")
        val _columnIndexOfHasNonInlineAttachments: Int =
            getColumnIndexOrThrow(_stmt, "hasNonInlineAttachments")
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
        val _result: MailEntity
        // Only the first matching row is read. If the uid and account pair matches more than one
        // row, the remaining rows are ignored.
        if (_stmt.step()) {
          val _tmpTextBody: String?
          if (_stmt.isNull(_columnIndexOfTextBody)) {
            _tmpTextBody = null
          } else {
            _tmpTextBody = _stmt.getText(_columnIndexOfTextBody)
          }
          val _tmpRemoteMailUid: String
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
          // contentTrusted keeps three states: NULL maps to null, 0 maps to false, and any other
          // value maps to true. It does not fall back to false the way the plain flag columns do.
          val _tmpContentTrusted: Boolean?
          val _tmp_16: Int?
          if (_stmt.isNull(_columnIndexOfContentTrusted)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getLong(_columnIndexOfContentTrusted).toInt()
          }
          _tmpContentTrusted = _tmp_16?.let { it != 0 }
          // groupIds is read without a null check and passed to the list converter, so the stored
          // value is expected to be non-null text.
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
          _result = MailEntity(_tmpTextBody,_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyUri,_tmpPgpType,_tmpMailType,_tmpId,_tmpVirtualFolderType,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri,_tmpContentTrusted,_tmpGroupIds,_tmpMailSenderId)
        } else {
          // A missing mail is reported by throwing IllegalStateException through error, never by
          // returning null. Callers that may query an absent uid must handle the exception.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.meltarix.portal.android.database.room.entities.MailEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the mails in a folder whose internalDate is at or after that folder's sync_point.
   */
  public override suspend fun getNumberOfSyncedMails(accountUuid: String, folderId: Long): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(mail._id)
        |        FROM mail
        |        WHERE mail.account_uid = ?
        |        AND folderId = ?
        |        AND internalDate >= (
        |            SELECT sync_point
        |            FROM folder
        |            WHERE _id = ?
        |        )
        |    
        """.trimMargin()
    // Read-only, and runs without an explicit transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountUuid)
        _argIndex = 2
        _stmt.bindLong(_argIndex, folderId)
        _argIndex = 3
        // folderId is bound twice. The second binding fills the subquery placeholder, so the sync
        // point always comes from the same folder being counted.
        _stmt.bindLong(_argIndex, folderId)
        val _result: Int
        // COUNT always yields exactly one row, so the zero fallback is only a guard. If the folder
        // row is missing or its sync_point is NULL, the comparison is never true and the count
        // itself is 0.
        if (_stmt.step()) {
          val _tmp: Int
          // The 64-bit count is narrowed to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like getNumberOfSyncedMails, except that it returns id pairs and is limited to rows whose
   * mailType is 'email'. Other mail types at or after the sync point are left out.
   */
  public override suspend fun getSyncedMailIds(accountUuid: String, folderId: Long): List<MailIdEntity> {
    val _sql: String = """
        |
        |        SELECT mail._id, remote_mail_uid
        |        FROM mail
        |        WHERE mail.account_uid = ?
        |        AND folderId = ?
        |        AND mailType = 'email'
        |        AND internalDate >= (
        |            SELECT sync_point
        |            FROM folder
        |            WHERE _id = ?
        |        )
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountUuid)
        _argIndex = 2
        _stmt.bindLong(_argIndex, folderId)
        _argIndex = 3
        // The third placeholder belongs to the sync_point subquery and takes the same folder id as
        // the second.
        _stmt.bindLong(_argIndex, folderId)
        val _result: MutableList<MailIdEntity> = mutableListOf<MailIdEntity>()
        // Columns are read by position: 0 is mail._id and 1 is remote_mail_uid, matching the
        // SELECT list. If nothing matches, or the folder has no sync_point, the result is an empty
        // list.
        while (_stmt.step()) {
          val _item: MailIdEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpRemoteMailUid: String
          _tmpRemoteMailUid = _stmt.getText(1)
          _item = MailIdEntity(_tmpId,_tmpRemoteMailUid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns which of the given remote uids already exist in the folder. DISTINCT collapses
   * duplicates, so a uid stored twice, or passed twice, appears once. Result order is whatever
   * SQLite yields, not the order of mailUris.
   */
  override suspend fun getSpecificDistinctRemoteMailUids(folderId: Long, mailUris: List<String>): List<String> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT DISTINCT remote_mail_uid FROM mail WHERE folderId = ? AND remote_mail_uid IN (")
    val _inputSize: Int = mailUris.size
    // One "?" is added per uri, so the SQL text depends on the list size. An empty list yields "IN
    // ()", which SQLite accepts and which matches nothing. A very large list can exceed SQLite's
    // bound-parameter limit and fail at prepare.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The two flags mark this as a read-only call outside a transaction. The statement is prepared
    // and closed within the connection block, so it never outlives it.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, folderId)
        // Placeholder 1 is folderId, so the uri placeholders start at 2. For three uris they take
        // indexes 2, 3 and 4, in the order of the list.
        _argIndex = 2
        for (_item: String in mailUris) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the id and starred flag of each visible email ranked past the given offset in the
   * folder, newest first. Only rows with mailType 'email' and isHidden 0 count toward the offset,
   * so hidden mails and other types never shift the cut-off.
   */
  override suspend fun getRedundantMailIdsAndStarred(
    accountUuid: String,
    folderId: Long,
    offset: Int,
  ): List<MailStarredEntity> {
    // LIMIT -1 means no row limit in SQLite, so this returns every visible email in the folder
    // after the first offset rows. With offset 50 and 80 matching rows, the 30 oldest by
    // internalDate come back. An offset of 0 returns all of them, and an offset at or above the
    // count returns an empty list.
    val _sql: String =
        "SELECT _id, isStarred FROM mail WHERE account_uid = ? AND folderId = ? AND mailType = 'email' AND isHidden = 0 ORDER BY internalDate DESC LIMIT -1 OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountUuid)
        _argIndex = 2
        _stmt.bindLong(_argIndex, folderId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        val _result: MutableList<MailStarredEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MailStarredEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpIsStarred: Boolean
          val _tmp: Int
          // isStarred is stored as an integer, and any non-zero value reads as starred.
          _tmp = _stmt.getLong(1).toInt()
          _tmpIsStarred = _tmp != 0
          _item = MailStarredEntity(_tmpId,_tmpIsStarred)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getMail(folderId: Long, remoteMailUid: String): MailEntity? {
    val _sql: String = "SELECT * FROM mail WHERE folderId = ? AND remote_mail_uid = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, folderId)
        _argIndex = 2
        _stmt.bindText(_argIndex, remoteMailUid)
        // Columns are looked up by name after SELECT *, so the table's physical column order does
        // not matter. A column missing from the table makes the lookup throw before any row is
        // read.
        val _columnIndexOfTextbody: Int = getColumnIndexOrThrow(_stmt, "textbody")
        val _columnIndexOfRemoteMailUid: Int = getColumnIndexOrThrow(_stmt, "remote_mail_uid")
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
        val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "account_uid")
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
        // The syncStatus column feeds the value named RemoteMailStatus.
        val _columnIndexOfRemoteMailStatus: Int = getColumnIndexOrThrow(_stmt, "syncStatus")
        // The column named isHidden is read into the value named IsEncrypted, and it is passed to
        // MailEntity in that position.
        val _columnIndexOfIsEncrypted: Int = getColumnIndexOrThrow(_stmt, "isHidden")
        // The bodyDownloaded column feeds the value named IsFullyDownloaded.
        val _columnIndexOfIsFullyDownloaded: Int = getColumnIndexOrThrow(_stmt, "bodyDownloaded")
        val _columnIndexOfPreviewDownloaded: Int = getColumnIndexOrThrow(_stmt, "preview_downloaded")
        val _columnIndexOfMailBodyURI: Int = getColumnIndexOrThrow(_stmt, "mailBodyURI")
        val _columnIndexOfPgpType: Int = getColumnIndexOrThrow(_stmt, "pgpType")
        val _columnIndexOfMailType: Int = getColumnIndexOrThrow(_stmt, "mailType")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfVirtualFolderType: Int = getColumnIndexOrThrow(_stmt, "virtualFolderType")
        val _columnIndexOfInternalDate: Int = getColumnIndexOrThrow(_stmt, "internalDate")
        val _columnIndexOfDispositionNotificationExpected: Int = getColumnIndexOrThrow(_stmt, "dispositionNotificationExpected")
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
        val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = getColumnIndexOrThrow(_stmt, "isOneClickNewsletterUnsubscription")
        val _columnIndexOfNewsletterUnsubscribeUri: Int = getColumnIndexOrThrow(_stmt, "newsletterUnsubscribeUri")
        val _columnIndexOfFolderPath: Int = getColumnIndexOrThrow(_stmt, "folderPath")
        val _columnIndexOfFolderType: Int = getColumnIndexOrThrow(_stmt, "folderType")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
        val _columnIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(_stmt, "brandAvatarUri")
        val _columnIndexOfContentTrusted: Int = getColumnIndexOrThrow(_stmt, "contentTrusted")
        val _columnIndexOfGroupIds: Int = getColumnIndexOrThrow(_stmt, "groupIds")
        val _columnIndexOfMailSenderId: Int = getColumnIndexOrThrow(_stmt, "mail_sender_id")
        // At most one row is read. If several rows share folderId and remote_mail_uid, the first
        // one SQLite returns wins, and no row yields null.
        val _result: MailEntity?
        if (_stmt.step()) {
          val _tmpTextbody: String?
          if (_stmt.isNull(_columnIndexOfTextbody)) {
            _tmpTextbody = null
          } else {
            _tmpTextbody = _stmt.getText(_columnIndexOfTextbody)
          }
          val _tmpRemoteMailUid: String
          // remote_mail_uid is read without a null check because the entity field is non-null.
          _tmpRemoteMailUid = _stmt.getText(_columnIndexOfRemoteMailUid)
          val _tmpFolderId: Long
          _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
          val _tmpAccountUuid: String
          _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
          val _tmpSubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpSender: String
          // sender is read without a null check because the entity field is non-null.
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
            val _tmp_1: Int
            _tmp_1 = (_stmt.getLong(_columnIndexOfPriority)).toInt()
            _tmpPriority = _tmp_1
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
          val _tmpRemoteMailStatus: Int
          val _tmp_3: Int
          // These integer columns have no null check, so a stored NULL would read as 0 and never
          // as null.
          _tmp_3 = (_stmt.getLong(_columnIndexOfRemoteMailStatus)).toInt()
          _tmpRemoteMailStatus = _tmp_3
          val _tmpIsEncrypted: Int
          val _tmp_4: Int
          _tmp_4 = (_stmt.getLong(_columnIndexOfIsEncrypted)).toInt()
          _tmpIsEncrypted = _tmp_4
          val _tmpIsFullyDownloaded: Int
          val _tmp_5: Int
          _tmp_5 = (_stmt.getLong(_columnIndexOfIsFullyDownloaded)).toInt()
          _tmpIsFullyDownloaded = _tmp_5
          // preview_downloaded is nullable, unlike the other download flag, so null is kept apart
          // from 0.
          val _tmpPreviewDownloaded: Int?
          if (_stmt.isNull(_columnIndexOfPreviewDownloaded)) {
            _tmpPreviewDownloaded = null
          } else {
            val _tmp_6: Int
            _tmp_6 = (_stmt.getLong(_columnIndexOfPreviewDownloaded)).toInt()
            _tmpPreviewDownloaded = _tmp_6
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
          // mailType is read without a null check because the entity field is non-null.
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
          val _tmp_7: Int
          _tmp_7 = (_stmt.getLong(_columnIndexOfDispositionNotificationExpected)).toInt()
          _tmpDispositionNotificationExpected = _tmp_7 != 0
          val _tmpHasAttachments: Boolean
          val _tmp_8: Int
          _tmp_8 = (_stmt.getLong(_columnIndexOfHasAttachments)).toInt()
          _tmpHasAttachments = _tmp_8 != 0
          val _tmpHasNonInlineAttachments: Boolean
          val _tmp_9: Int
          _tmp_9 = (_stmt.getLong(_columnIndexOfHasNonInlineAttachments)).toInt()
          _tmpHasNonInlineAttachments = _tmp_9 != 0
          val _tmpIsUnread: Boolean
          val _tmp_10: Int
          _tmp_10 = (_stmt.getLong(_columnIndexOfIsUnread)).toInt()
          _tmpIsUnread = _tmp_10 != 0
          val _tmpIsForwarded: Boolean
          val _tmp_11: Int
          _tmp_11 = (_stmt.getLong(_columnIndexOfIsForwarded)).toInt()
          _tmpIsForwarded = _tmp_11 != 0
          val _tmpIsAnswered: Boolean
          val _tmp_12: Int
          _tmp_12 = (_stmt.getLong(_columnIndexOfIsAnswered)).toInt()
          _tmpIsAnswered = _tmp_12 != 0
          val _tmpIsStarred: Boolean
          val _tmp_13: Int
          _tmp_13 = (_stmt.getLong(_columnIndexOfIsStarred)).toInt()
          _tmpIsStarred = _tmp_13 != 0
          val _tmpIsSynced: Boolean
          val _tmp_14: Int
          _tmp_14 = (_stmt.getLong(_columnIndexOfIsSynced)).toInt()
          _tmpIsSynced = _tmp_14 != 0
          val _tmpIsVisible: Boolean
          val _tmp_15: Int
          _tmp_15 = (_stmt.getLong(_columnIndexOfIsVisible)).toInt()
          _tmpIsVisible = _tmp_15 != 0
          val _tmpSealUri: String?
          if (_stmt.isNull(_columnIndexOfSealUri)) {
            _tmpSealUri = null
          } else {
            _tmpSealUri = _stmt.getText(_columnIndexOfSealUri)
          }
          val _tmpTrusted: Boolean
          val _tmp_16: Int
          _tmp_16 = (_stmt.getLong(_columnIndexOfTrusted)).toInt()
          _tmpTrusted = _tmp_16 != 0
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
          val _tmp_17: Int
          _tmp_17 = (_stmt.getLong(_columnIndexOfShouldShowPictures)).toInt()
          _tmpShouldShowPictures = _tmp_17 != 0
          val _tmpHasImages: Boolean
          val _tmp_18: Int
          _tmp_18 = (_stmt.getLong(_columnIndexOfHasImages)).toInt()
          _tmpHasImages = _tmp_18 != 0
          val _tmpHasHtmlDisplayPart: Boolean
          val _tmp_19: Int
          _tmp_19 = (_stmt.getLong(_columnIndexOfHasHtmlDisplayPart)).toInt()
          _tmpHasHtmlDisplayPart = _tmp_19 != 0
          val _tmpHasDisplayParts: Boolean
          val _tmp_20: Int
          _tmp_20 = (_stmt.getLong(_columnIndexOfHasDisplayParts)).toInt()
          _tmpHasDisplayParts = _tmp_20 != 0
          val _tmpIsOneClickNewsletterUnsubscription: Boolean
          val _tmp_21: Int
          _tmp_21 = (_stmt.getLong(_columnIndexOfIsOneClickNewsletterUnsubscription)).toInt()
          _tmpIsOneClickNewsletterUnsubscription = _tmp_21 != 0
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
          val _tmp_22: Int
          _tmp_22 = (_stmt.getLong(_columnIndexOfIsNew)).toInt()
          _tmpIsNew = _tmp_22 != 0
          val _tmpBrandAvatarUri: String?
          if (_stmt.isNull(_columnIndexOfBrandAvatarUri)) {
            _tmpBrandAvatarUri = null
          } else {
            _tmpBrandAvatarUri = _stmt.getText(_columnIndexOfBrandAvatarUri)
          }
          // contentTrusted is three-valued. NULL stays null, 0 is false, and any other value is
          // true. This keeps an "unknown" state apart from "not trusted".
          val _tmpContentTrusted: Boolean?
          val _tmp_23: Int?
          if (_stmt.isNull(_columnIndexOfContentTrusted)) {
            _tmp_23 = null
          } else {
            val _tmp_24: Int
            _tmp_24 = (_stmt.getLong(_columnIndexOfContentTrusted)).toInt()
            _tmp_23 = _tmp_24
          }
          _tmpContentTrusted = _tmp_23?.let { it != 0 }
          val _tmpGroupIds: List<String>
          val _tmp_25: String
          // groupIds is read as text with no null check, and the converter turns it into the list.
          // A NULL column is not mapped to an empty list here.
          _tmp_25 = _stmt.getText(_columnIndexOfGroupIds)
          _tmpGroupIds = __stringListConverter.toStringList(_tmp_25)
          val _tmpMailSenderId: String?
          if (_stmt.isNull(_columnIndexOfMailSenderId)) {
            _tmpMailSenderId = null
          } else {
            _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
          }
          // The arguments are positional and must match the MailEntity constructor order exactly.
          // Adding or moving a column means updating both this call and the constructor.
          _result = MailEntity(_tmpTextbody,_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUuid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpRemoteMailStatus,_tmpIsEncrypted,_tmpIsFullyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyURI,_tmpPgpType,_tmpMailType,_tmpId,_tmpVirtualFolderType,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri,_tmpContentTrusted,_tmpGroupIds,_tmpMailSenderId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lookup by primary key, delegated to queryMailById with this DAO and the open connection. It is
   * read-only like the other queries.
   */
  public override suspend fun getMail(mailId: Long): MailEntity? = performSuspending(__db, true,
      false) { _connection -> queryMailById("SELECT * FROM mail WHERE _id = ?", mailId, this, _connection) }

    /**
     * The two flags passed to performSuspending select a read-only call outside a transaction. The
     * lambda runs against a connection that Room acquires and releases around it.
     */
    override suspend fun getMail(remoteMailUid: String): MailEntity? = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM mail WHERE remote_mail_uid = ?"
            // The DAO instance is passed along so the helper can use this instance's converters.
            // The returned value is null when no mail has the given remote UID.
            return@performSuspending queryMailByKey(_sql, remoteMailUid, this@MailDao_Impl, _connection)
        }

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
        mailEntityQuery(
            _connection = _connection,
            statement = """
        SELECT GROUP_CONCAT(virtualFolders.type) AS virtualFolderType, mail.*
        FROM mail
        LEFT OUTER JOIN mailVirtualFolderXRef ON mail._id = mailId
        LEFT OUTER JOIN virtualFolders ON virtualFolders._id = mailVirtualFolderXRef.virtualFolderId
        WHERE remote_mail_uid = ?
        AND account_uid = ?
        GROUP BY mail._id
        """,
            argField = remoteMailUid,
            argField_1 = accountUid,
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

  /**
   * Runs a caller-supplied statement with exactly two text placeholders on an already open
   * connection and maps its first row to a MailEntity, or returns null when there is no row.
   */
  private fun mailEntityQuery(
    _connection: SQLiteConnection,
    statement: String,
    argField: String,
    argField_1: String,
  ): MailEntity? {
    // use closes the prepared statement when the block ends, including the early return below and
    // any exception from a missing column.
    _connection.prepare(statement).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, argField)
      _argIndex = 2
      _stmt.bindText(_argIndex, argField_1)
      // Every column is looked up by name before stepping, so a statement whose result set lacks
      // any of these columns throws here even when it would match no rows.
      val _columnIndexOfVirtualFolderType: Int = getColumnIndexOrThrow(_stmt, "virtualFolderType")
      val _columnIndexOfTextbody: Int = getColumnIndexOrThrow(_stmt, "textbody")
      val _columnIndexOfRemoteMailUid: Int = getColumnIndexOrThrow(_stmt, "remote_mail_uid")
      val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
      val _columnIndexOfAccountUUID: Int = getColumnIndexOrThrow(_stmt, "account_uid")
      val _columnIndexOfAccount_id: Int = getColumnIndexOrThrow(_stmt, "account_id")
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
      val _columnIndexOfInternalDate: Int = getColumnIndexOrThrow(_stmt, "internalDate")
      val _columnIndexOfDispositionNotificationExpected: Int = getColumnIndexOrThrow(_stmt, "dispositionNotificationExpected")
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
      val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = getColumnIndexOrThrow(_stmt, "isOneClickNewsletterUnsubscription")
      val _columnIndexOfNewsletterUnsubscribeUri: Int = getColumnIndexOrThrow(_stmt,
          "newsletterUnsubscribeUri")
      val _columnIndexOfFolderPath: Int = getColumnIndexOrThrow(_stmt, "folderPath")
      val _columnIndexOfFolderType: Int = getColumnIndexOrThrow(_stmt, "folderType")
      val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
      val _columnIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(_stmt, "brandAvatarUri")
      val _columnIndexOfContentTrusted: Int = getColumnIndexOrThrow(_stmt, "contentTrusted")
      val _columnIndexOfGroupIds: Int = getColumnIndexOrThrow(_stmt, "groupIds")
      val _columnIndexOfMailSenderId: Int = getColumnIndexOrThrow(_stmt, "mail_sender_id")
      // Reads at most one row: a query that matches several rows yields only the first one the
      // statement steps to, and a query that matches none yields null.
      val _tmpResult: MailEntity?
      if (_stmt.step()) {
        val _tmpVirtualFolderType: String?
        if (_stmt.isNull(_columnIndexOfVirtualFolderType)) {
          _tmpVirtualFolderType = null
        } else {
          _tmpVirtualFolderType = _stmt.getText(_columnIndexOfVirtualFolderType)
        }
        val _tmpTextbody: String?
        if (_stmt.isNull(_columnIndexOfTextbody)) {
          _tmpTextbody = null
        } else {
          _tmpTextbody = _stmt.getText(_columnIndexOfTextbody)
        }
        val _tmpRemoteMailUid: String
        // remote_mail_uid, account_uid, sender and mailType are read as non-null text with no
        // isNull check, so these columns are expected never to be NULL.
        _tmpRemoteMailUid = _stmt.getText(_columnIndexOfRemoteMailUid)
        val _tmpFolderId: Long
        _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
        val _tmpAccountUUID: String
        _tmpAccountUUID = _stmt.getText(_columnIndexOfAccountUUID)
        val _tmpAccount_id: Long
        _tmpAccount_id = _stmt.getLong(_columnIndexOfAccount_id)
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
          // Integer columns are read as 64-bit longs and narrowed with toInt(), which keeps only
          // the low 32 bits of values beyond the Int range.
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
        val _tmpInternalDate: Long
        _tmpInternalDate = _stmt.getLong(_columnIndexOfInternalDate)
        // Boolean flags are stored as integers; any non-zero value reads as true, so 2 or -1 also
        // count as true.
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
        val _tmpContentTrusted_1: Int?
        if (_stmt.isNull(_columnIndexOfContentTrusted)) {
          _tmpContentTrusted_1 = null
        } else {
          _tmpContentTrusted_1 = _stmt.getLong(_columnIndexOfContentTrusted).toInt()
        }
        // contentTrusted is the only flag here that keeps SQL NULL as null instead of turning it
        // into false; 0 maps to false and any other value to true.
        _tmpContentTrusted = _tmpContentTrusted_1?.let { it != 0 }
        val _tmpGroupIds: List<String>
        val _tmp_16: String
        // groupIds is read with no null check, so the column must hold text for every row; the
        // converter turns that stored string into the list.
        _tmp_16 = _stmt.getText(_columnIndexOfGroupIds)
        _tmpGroupIds = __stringListConverter.toStringList(_tmp_16)
        val _tmpMailSenderId: String?
        if (_stmt.isNull(_columnIndexOfMailSenderId)) {
          _tmpMailSenderId = null
        } else {
          _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
        }
        // The constructor takes virtualFolderType as the 25th argument, not first as it is read
        // above, so argument order must follow the MailEntity constructor rather than the column
        // lookup order.
        _tmpResult = MailEntity(_tmpTextbody,_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUUID,_tmpAccount_id,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyUri,_tmpPgpType,_tmpMailType,_tmpId,_tmpVirtualFolderType,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri,_tmpContentTrusted,_tmpGroupIds,_tmpMailSenderId)
      } else {
        _tmpResult = null
      }
      return _tmpResult
    }
  }

  /**
   * Returns each distinct folder type among the given mails; the order is whatever SQLite
   * produces, and duplicates collapse because of DISTINCT.
   */
  override suspend fun getFolderTypesForMailIds(mailIds: List<Long>): List<Int> {
    val _sql: String = buildString {
      // The LEFT OUTER JOIN keeps mails whose folder row is missing, giving them a NULL type;
      // getLong then reads that NULL as 0 rather than skipping it.
      append("SELECT DISTINCT type FROM mail LEFT OUTER JOIN folder ON folder._id = folderId WHERE mail._id IN (")
      val _inputSize: Int = mailIds.size
      // Adds one ? per id, so the statement grows with the list; an empty list gives "IN ()",
      // which matches no row.
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    // The first flag opens a read-only connection; the second leaves this read outside a
    // transaction.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Ids are bound from index 1 in list order, matching the placeholders written above.
        for (_item: Long in mailIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Int
          _item_1 = _stmt.getLong(0).toInt()
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * Returns the distinct folder ids the account's mails are stored in, in no specified order.
   */
  override suspend fun getFolderIdsByAccountId(accountId: Long): List<Long> {
    val _sql: String = "SELECT DISTINCT folderId FROM mail WHERE account_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, accountId)
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns the row ids of every mail stored for this account, in no specified order.
   */
  override suspend fun getMailIdsByAccountUuid(accountUuid: String): List<Long> {
    val _sql: String = "SELECT _id FROM mail WHERE account_uid = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountUuid)
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Lists email-type mails in one folder and account, newest internalDate first. isHidden is not
   * filtered here, so hidden mails are included.
   */
  override suspend fun getEmailMailIdsInFolderIncludingHidden(folderId: Long, accountId: Long):
      List<Long> {
    // trimMargin strips everything up to and including each '|', leaving a leading blank line that
    // SQLite ignores.
    val _sql: String = """
            |
            |            SELECT _id
            |            FROM mail
            |            WHERE folderId = ? AND account_id = ? AND mailType = 'email'
            |            ORDER BY internalDate DESC
            |            
    """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, folderId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, accountId)
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns the internalDate of the newest visible email or emailAd in the folder, or null when
   * the folder has no such mail.
   */
  override suspend fun getMostRecentMailTimeStampForFolder(folderId: Long): Long? {
    val _sql: String = """
            |
            |            SELECT internalDate
            |            FROM mail
            |            WHERE folderId = ? AND isHidden = 0 AND mailType IN ('email', 'emailAd')
            |            ORDER BY internalDate DESC
            |            LIMIT 1
            |            
    """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, folderId)
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Maps remote uids to local row ids within one account, newest first. Uids with no stored mail
   * are simply missing, so the result can be shorter than the input and is not aligned with it.
   */
  override suspend fun getMailIdsByRemoteUids(accountId: Long, remoteMailUids: List<String>):
      List<Long> {
    val _sql: String = buildString {
      append("SELECT _id FROM mail WHERE account_id = ? AND remote_mail_uid IN (")
      val _inputSize: Int = remoteMailUids.size
      appendPlaceholders(this, _inputSize)
      append(") ORDER BY internalDate DESC")
    }
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // accountId takes the first placeholder, so the uid placeholders start at index 2;
        // changing the SQL order requires changing this binding order.
        _stmt.bindLong(_argIndex, accountId)
        _argIndex = 2
        for (_item: String in remoteMailUids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Long
          _item_1 = _stmt.getLong(0)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * Loads full mail rows for the given remote uids of one account, identified here by account_uid
   * text rather than the numeric account id.
   */
  override suspend fun getMailsByRemoteUids(accountUid: String, remoteMailUids: List<String>):
      List<MailEntity> {
    val _sql: String = buildString {
      append("SELECT * FROM mail WHERE account_uid = ? AND remote_mail_uid IN (")
      val _inputSize: Int = remoteMailUids.size
      appendPlaceholders(this, _inputSize)
      append(") ORDER BY internalDate DESC")
    }
    // The final flag runs the load inside a transaction, so every row is read from one consistent
    // state of the table.
    return performSuspending(__db, true, true) { _connection ->
      queryMailEntitiesByIds(_sql, accountUid, remoteMailUids, this, _connection)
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
            queryMails(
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

  override fun getShoppingMailUpdates(accountUid: String, ordersType: String): Flow<List<Long>> {
    // trimMargin strips everything up to and including each leading pipe. The SQL text sent to
    // SQLite therefore starts at SELECT, apart from blank lines, which SQLite ignores.
    val _sql: String = """
        |
        |        SELECT _id FROM mail WHERE
        |            account_uid = ? AND
        |            _id IN (
        |                SELECT mailVirtualFolderXRef.mailId FROM mailVirtualFolderXRef
        |                INNER JOIN virtualFolders ON mailVirtualFolderXRef.virtualFolderId = virtualFolders._id
        |                WHERE virtualFolders.type = ?
        |            )
        |        
        """.trimMargin()
    // The flow re-runs this query whenever Room sees a write to any of the three listed tables. A
    // table added to the SQL but not to this array would not trigger re-emission. The false
    // argument marks the read as running outside a transaction.
    return createFlow(__db, false, arrayOf("mail", "mailVirtualFolderXRef", "virtualFolders")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally even if binding or stepping throws, so a failed
      // emission does not leak a prepared statement on the connection.
      try {
        // SQLite parameters are 1-based. The first ? is account_uid and the second is the virtual
        // folder type.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountUid)
        _argIndex = 2
        _stmt.bindText(_argIndex, ordersType)
        val _result: MutableList<Long> = mutableListOf()
        // step returns false once the rows are exhausted. No match yields an empty list rather
        // than null.
        while (_stmt.step()) {
          val _item: Long
          // Column 0 is _id, the only selected column.
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        // The list is the lambda's result and becomes the value emitted by the flow.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The true and false arguments open the connection read-only and outside a transaction. The
   * query itself is built here and handed to the shared helper with this DAO instance.
   */
  override suspend fun getInboxAdsByFolderId(accountId: Long, folderId: Long): List<MailEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM mail WHERE account_id = ? AND folderId = ? AND mailType != 'email' AND isHidden = 0"
    queryMailList(_sql, accountId, folderId, this@MailDao_Impl, _connection)
  }

  /**
   * performSuspending runs the block on a read-only connection (true) outside an explicit
   * transaction (false), suspending the caller instead of blocking its thread.
   */
  public override suspend fun getMailByRemoteId(accountUuid: String, remoteMailUid: String): MailEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM mail WHERE account_uid = ? AND remote_mail_uid = ? "
    // The raw account and remote UIDs are bound as arguments, not concatenated into the SQL, so
    // quotes in them cannot change the statement.
    return@performSuspending findMailEntity(_sql, accountUuid, remoteMailUid, this@MailDao_Impl, _connection)
  }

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
                            from = _tmpEmailFrom,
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
                            remoteMailUid = _tmpMailUid,
                            folderId = _tmpFolderId,
                            accountUid = _tmpAccountUid,
                            accountId = _tmpAccountId,
                            subject = _tmpSubject,
                            sender = _tmpSender,
                            from = _tmpEmailFrom,
                            replyTo = _tmpReplyTo,
                            to = _tmpEmailTo,
                            cc = _tmpCc,
                            bcc = _tmpBcc,
                            date = _tmpDate,
                            priority = _tmpPriority,
                            bodyUri = _tmpBody,
                            preview = _tmpPreview,
                            syncStatus = _tmpSyncStatus,
                            isHidden = _tmpIsHidden,
                            bodyDownloaded = _tmpBodyDownloaded,
                            previewDownloaded = _tmpPreviewDownloaded,
                            mailBodyUri = _tmpMailBodyUri,
                            pgpType = _tmpPgpType,
                            mailType = _tmpMailType,
                            id = _tmpId,
                            virtualFolderTypes = _tmpVirtualFolderType,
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
                            isTrusted = _tmpTrusted,
                            trustedLogoId = _tmpTrustedLogoId,
                            trustedCheckId = _tmpTrustedCheckId,
                            shouldShowPictures = _tmpShouldShowPictures,
                            hasImages = _tmpHasImages,
                            hasHtmlDisplayPart = _tmpHasHtmlDisplayPart,
                            hasDisplayParts = _tmpHasDisplayParts,
                            isOneClickNewsletterUnsubscription = _tmpIsOneClickNewsletterUnsubscription,
                            newsletterUnsubscribeUri = _tmpNewsletterUnsubscribeUri,
                            folderName = _tmpFolderPath,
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

  public override suspend fun getAllRemoteMailUuids(accountUuid: String): List<String> {
    // Newest first: rows are sorted by internalDate in descending order.
    val _sql: String = "SELECT remote_mail_uid FROM mail WHERE account_uid = ? ORDER BY internalDate DESC"
    // The first flag marks the work as read-only. The second means it runs without a surrounding
    // transaction, since a single-column read needs no snapshot across rows.
    return performSuspending(__db, true, false) { _connection ->
      val _result: List<String> = _connection.queryRemoteMailUuids(_sql, accountUuid)
      _result
    }
  }

  public override suspend fun getAllRemoteMailUuids(accountUuid: String, mailType: String): List<String> {
    // Same as the single-argument version, with the rows also limited to one mailType. The extra
    // space before ORDER BY does not change the query.
    val _sql: String = "SELECT remote_mail_uid FROM mail WHERE account_uid = ? AND mailType = ?  ORDER BY internalDate DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _result: List<String> = _connection.queryRemoteMailUuidsByType(_sql, accountUuid, mailType)
      _result
    }
  }

  public override suspend fun getAllMessagesWithPreviewToDownload(accountId: Long, folderId: Long): List<MailEntity> {
    // Only 'email' rows in the given account and folder are returned, and only those whose
    // preview_downloaded is 2 or 0. Rows where preview_downloaded is NULL match neither comparison
    // and are left out.
    val _sql: String = "SELECT * FROM mail WHERE account_id = ? AND mailType = 'email' AND folderId = ? AND (preview_downloaded = 2 OR  preview_downloaded = 0 )"
    // Reads the full rows inside a transaction. All the steps of each row's mapping then see one
    // consistent snapshot of the table.
    return performSuspending(__db, true, true) { _connection ->
      val _result: List<MailEntity> = _connection.queryPreviewMailEntities(_sql, accountId, folderId, this@MailDao_Impl)
      _result
    }
  }

  /**
   * Same selection as the folder-based version, but limited to the given remote uids of one
   * account. Rows whose uid is not stored are simply absent from the result, so its size may be
   * smaller than mailUuids.
   */
  public override suspend fun getAllMessagesWithPreviewToDownload(accountUuid: String, mailUuids: List<String>): List<MailEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM mail WHERE account_uid = ? AND mailType = 'email' AND remote_mail_uid IN (")
    val _inputSize: Int = mailUuids.size
    // appendPlaceholders writes one "?" per uuid, separated by commas. For three uuids the clause
    // becomes "remote_mail_uid IN (?,?,?)". The number of placeholders must equal the number of
    // values bound later. The account_uid placeholder comes first in the text, so it takes bind
    // index 1 and the uuids follow from index 2.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // The preview_downloaded filter is appended after the closing bracket of the IN list so that
    // it applies to the whole match, not inside the list.
    _stringBuilder.append(" AND (preview_downloaded = 2 OR  preview_downloaded = 0 )")
    val _sql: String = _stringBuilder.toString()
    // The SQL string is built outside the connection block, so it depends only on the list size.
    // The uuid values themselves are bound as parameters, never pasted into the text.
    return performSuspending(__db, true, true) { _connection ->
      val _result: List<MailEntity> = queryMailEntities(_sql, accountUuid, mailUuids, _connection)
      _result
    }
  }

  // Runs the given query with one text argument followed by a list of text arguments and
  // reads every row into a MailEntity, looking the columns up by name.
  public fun queryMailEntities(
    _sql: String,
    firstArg: String,
    textArgs: List<String>,
    _connection: SQLiteConnection,
  ): List<MailEntity> {
    // The statement is closed in the finally block on every path, including when binding, a column
    // lookup or row mapping throws.
    val _statement: SQLiteStatement = _connection.prepare(_sql)
    try {
      // SQLite bind indexes start at 1. `firstArg` always takes the first placeholder.
      var _argIndex: Int = 1
      _statement.bindText(_argIndex, firstArg)
      // List arguments fill placeholders 2 to textArgs.size + 1 in list order, so `_sql` must
      // contain exactly 1 + textArgs.size placeholders. For example, three list items need four
      // placeholders. An empty list binds only `firstArg`.
      _argIndex = 2
      for (_textArg in textArgs) {
        _statement.bindText(_argIndex, _textArg)
        _argIndex++
      }
      // Columns are found by name, not position, so `_sql` may return them in any order or with
      // extra columns. Any of these names missing from the result makes the lookup throw before a
      // row is read.
      val _columnIndexOfTextbody: Int = getColumnIndexOrThrow(_statement, "textbody")
      val _columnIndexOfRemoteMailUid: Int = getColumnIndexOrThrow(_statement, "remote_mail_uid")
      val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_statement, "folderId")
      val _columnIndexOfAccountUid: Int = getColumnIndexOrThrow(_statement, "account_uid")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_statement, "account_id")
      val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_statement, "subject")
      val _columnIndexOfSender: Int = getColumnIndexOrThrow(_statement, "sender")
      val _columnIndexOfEmailFrom: Int = getColumnIndexOrThrow(_statement, "email_from")
      val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_statement, "replyTo")
      val _columnIndexOfEmailTo: Int = getColumnIndexOrThrow(_statement, "email_to")
      val _columnIndexOfCc: Int = getColumnIndexOrThrow(_statement, "cc")
      val _columnIndexOfBcc: Int = getColumnIndexOrThrow(_statement, "bcc")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_statement, "date")
      val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_statement, "priority")
      val _columnIndexOfBody: Int = getColumnIndexOrThrow(_statement, "body")
      val _columnIndexOfPreview: Int = getColumnIndexOrThrow(_statement, "preview")
      val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_statement, "syncStatus")
      val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_statement, "isHidden")
      val _columnIndexOfBodyDownloaded: Int = getColumnIndexOrThrow(_statement, "bodyDownloaded")
      val _columnIndexOfPreviewDownloaded: Int = getColumnIndexOrThrow(_statement,
          "preview_downloaded")
      val _columnIndexOfMailBodyURI: Int = getColumnIndexOrThrow(_statement, "mailBodyURI")
      val _columnIndexOfPgpType: Int = getColumnIndexOrThrow(_statement, "pgpType")
      val _columnIndexOfMailType: Int = getColumnIndexOrThrow(_statement, "mailType")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_statement, "_id")
      val _columnIndexOfVirtualFolderType: Int = getColumnIndexOrThrow(_statement,
          "virtualFolderType")
      val _columnIndexOfInternalDate: Int = getColumnIndexOrThrow(_statement, "internalDate")
      val _columnIndexOfDispositionNotificationExpected: Int =
          getColumnIndexOrThrow(_statement, "dispositionNotificationExpected")
      val _columnIndexOfHasAttachments: Int = getColumnIndexOrThrow(_statement, "hasAttachments")
      val _columnIndexOfHasNonInlineAttachments: Int =
          getColumnIndexOrThrow(_statement, "hasNonInlineAttachments")
      val _columnIndexOfIsUnread: Int = getColumnIndexOrThrow(_statement, "isUnread")
      val _columnIndexOfIsForwarded: Int = getColumnIndexOrThrow(_statement, "isForwarded")
      val _columnIndexOfIsAnswered: Int = getColumnIndexOrThrow(_statement, "isAnswered")
      val _columnIndexOfIsStarred: Int = getColumnIndexOrThrow(_statement, "isStarred")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_statement, "isSynced")
      val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_statement, "isVisible")
      val _columnIndexOfSealUri: Int = getColumnIndexOrThrow(_statement, "sealUri")
      val _columnIndexOfTrusted: Int = getColumnIndexOrThrow(_statement, "trusted")
      val _columnIndexOfTrustedLogoId: Int = getColumnIndexOrThrow(_statement, "trustedLogoId")
      val _columnIndexOfTrustedCheckId: Int = getColumnIndexOrThrow(_statement, "trustedCheckId")
      val _columnIndexOfShouldShowPictures: Int = getColumnIndexOrThrow(_statement,
          "shouldShowPictures")
      val _columnIndexOfHasImages: Int = getColumnIndexOrThrow(_statement, "hasImages")
      val _columnIndexOfHasHtmlDisplayPart: Int = getColumnIndexOrThrow(_statement,
          "hasHtmlDisplayPart")
      val _columnIndexOfHasDisplayParts: Int = getColumnIndexOrThrow(_statement, "hasDisplayParts")
      val _columnIndexOfIsOneClickNewsletterUnsubscription: Int =
          getColumnIndexOrThrow(_statement, "isOneClickNewsletterUnsubscription")
      val _columnIndexOfNewsletterUnsubscribeUri: Int =
          getColumnIndexOrThrow(_statement, "newsletterUnsubscribeUri")
      val _columnIndexOfFolderPath: Int = getColumnIndexOrThrow(_statement, "folderPath")
      val _columnIndexOfFolderType: Int = getColumnIndexOrThrow(_statement, "folderType")
      val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_statement, "isNew")
      val _columnIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(_statement, "brandAvatarUri")
      val _columnIndexOfContentTrusted: Int = getColumnIndexOrThrow(_statement, "contentTrusted")
      val _columnIndexOfGroupIds: Int = getColumnIndexOrThrow(_statement, "groupIds")
      val _columnIndexOfMailSenderId: Int = getColumnIndexOrThrow(_statement, "mail_sender_id")
      // No matching rows give an empty list, never null.
      val _result: MutableList<MailEntity> = mutableListOf()
      while (_statement.step()) {
        val _item: MailEntity
        val _tmpTextBody: String?
        if (_statement.isNull(_columnIndexOfTextbody)) {
          _tmpTextBody = null
        } else {
          _tmpTextBody = _statement.getText(_columnIndexOfTextbody)
        }
        // Columns read without an isNull check are the non-null fields of MailEntity, so `_sql`
        // must not yield NULL in them.
        val _tmpRemoteMailUid: String
        _tmpRemoteMailUid = _statement.getText(_columnIndexOfRemoteMailUid)
        val _tmpFolderId: Long
        _tmpFolderId = _statement.getLong(_columnIndexOfFolderId)
        val _tmpAccountUid: String
        _tmpAccountUid = _statement.getText(_columnIndexOfAccountUid)
        val _tmpAccountId: Long
        _tmpAccountId = _statement.getLong(_columnIndexOfAccountId)
        val _tmpSubject: String?
        if (_statement.isNull(_columnIndexOfSubject)) {
          _tmpSubject = null
        } else {
          _tmpSubject = _statement.getText(_columnIndexOfSubject)
        }
        val _tmpSender: String
        _tmpSender = _statement.getText(_columnIndexOfSender)
        val _tmpEmailFrom: String?
        if (_statement.isNull(_columnIndexOfEmailFrom)) {
          _tmpEmailFrom = null
        } else {
          _tmpEmailFrom = _statement.getText(_columnIndexOfEmailFrom)
        }
        val _tmpReplyTo: String?
        if (_statement.isNull(_columnIndexOfReplyTo)) {
          _tmpReplyTo = null
        } else {
          _tmpReplyTo = _statement.getText(_columnIndexOfReplyTo)
        }
        val _tmpEmailTo: String?
        if (_statement.isNull(_columnIndexOfEmailTo)) {
          _tmpEmailTo = null
        } else {
          _tmpEmailTo = _statement.getText(_columnIndexOfEmailTo)
        }
        val _tmpCc: String?
        if (_statement.isNull(_columnIndexOfCc)) {
          _tmpCc = null
        } else {
          _tmpCc = _statement.getText(_columnIndexOfCc)
        }
        val _tmpBcc: String?
        if (_statement.isNull(_columnIndexOfBcc)) {
          _tmpBcc = null
        } else {
          _tmpBcc = _statement.getText(_columnIndexOfBcc)
        }
        val _tmpDate: Long?
        if (_statement.isNull(_columnIndexOfDate)) {
          _tmpDate = null
        } else {
          _tmpDate = _statement.getLong(_columnIndexOfDate)
        }
        val _tmpPriority: Int?
        if (_statement.isNull(_columnIndexOfPriority)) {
          _tmpPriority = null
        } else {
          // The Long is narrowed with toInt(), which keeps only the low 32 bits. For example,
          // 4294967297 becomes 1.
          _tmpPriority = _statement.getLong(_columnIndexOfPriority).toInt()
        }
        val _tmpBody: String?
        if (_statement.isNull(_columnIndexOfBody)) {
          _tmpBody = null
        } else {
          _tmpBody = _statement.getText(_columnIndexOfBody)
        }
        val _tmpPreview: String?
        if (_statement.isNull(_columnIndexOfPreview)) {
          _tmpPreview = null
        } else {
          _tmpPreview = _statement.getText(_columnIndexOfPreview)
        }
        val _tmpSyncStatus: Int
        _tmpSyncStatus = _statement.getLong(_columnIndexOfSyncStatus).toInt()
        val _tmpIsHidden: Int
        _tmpIsHidden = _statement.getLong(_columnIndexOfIsHidden).toInt()
        val _tmpBodyDownloaded: Int
        _tmpBodyDownloaded = _statement.getLong(_columnIndexOfBodyDownloaded).toInt()
        val _tmpPreviewDownloaded: Int?
        if (_statement.isNull(_columnIndexOfPreviewDownloaded)) {
          _tmpPreviewDownloaded = null
        } else {
          _tmpPreviewDownloaded = _statement.getLong(_columnIndexOfPreviewDownloaded).toInt()
        }
        val _tmpMailBodyURI: String?
        if (_statement.isNull(_columnIndexOfMailBodyURI)) {
          _tmpMailBodyURI = null
        } else {
          _tmpMailBodyURI = _statement.getText(_columnIndexOfMailBodyURI)
        }
        val _tmpPgpType: String?
        if (_statement.isNull(_columnIndexOfPgpType)) {
          _tmpPgpType = null
        } else {
          _tmpPgpType = _statement.getText(_columnIndexOfPgpType)
        }
        val _tmpMailType: String
        _tmpMailType = _statement.getText(_columnIndexOfMailType)
        val _tmpId: Long
        _tmpId = _statement.getLong(_columnIndexOfId)
        val _tmpVirtualFolderType: String?
        if (_statement.isNull(_columnIndexOfVirtualFolderType)) {
          _tmpVirtualFolderType = null
        } else {
          _tmpVirtualFolderType = _statement.getText(_columnIndexOfVirtualFolderType)
        }
        val _tmpInternalDate: Long
        _tmpInternalDate = _statement.getLong(_columnIndexOfInternalDate)
        // Flag columns are stored as integers. Any non-zero value is true, so 2 or -1 read as
        // true, and only 0 reads as false.
        val _tmpDispositionNotificationExpected: Boolean
        val _tmp: Int
        _tmp = _statement.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
        _tmpDispositionNotificationExpected = _tmp != 0
        val _tmpHasAttachments: Boolean
        val _tmp_1: Int
        _tmp_1 = _statement.getLong(_columnIndexOfHasAttachments).toInt()
        _tmpHasAttachments = _tmp_1 != 0
        val _tmpHasNonInlineAttachments: Boolean
        val _tmp_2: Int
        _tmp_2 = _statement.getLong(_columnIndexOfHasNonInlineAttachments).toInt()
        _tmpHasNonInlineAttachments = _tmp_2 != 0
        val _tmpIsUnread: Boolean
        val _tmp_3: Int
        _tmp_3 = _statement.getLong(_columnIndexOfIsUnread).toInt()
        _tmpIsUnread = _tmp_3 != 0
        val _tmpIsForwarded: Boolean
        val _tmp_4: Int
        _tmp_4 = _statement.getLong(_columnIndexOfIsForwarded).toInt()
        _tmpIsForwarded = _tmp_4 != 0
        val _tmpIsAnswered: Boolean
        val _tmp_5: Int
        _tmp_5 = _statement.getLong(_columnIndexOfIsAnswered).toInt()
        _tmpIsAnswered = _tmp_5 != 0
        val _tmpIsStarred: Boolean
        val _tmp_6: Int
        _tmp_6 = _statement.getLong(_columnIndexOfIsStarred).toInt()
        _tmpIsStarred = _tmp_6 != 0
        val _tmpIsSynced: Boolean
        val _tmp_7: Int
        _tmp_7 = _statement.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_7 != 0
        val _tmpIsVisible: Boolean
        val _tmp_8: Int
        _tmp_8 = _statement.getLong(_columnIndexOfIsVisible).toInt()
        _tmpIsVisible = _tmp_8 != 0
        val _tmpSealUri: String?
        if (_statement.isNull(_columnIndexOfSealUri)) {
          _tmpSealUri = null
        } else {
          _tmpSealUri = _statement.getText(_columnIndexOfSealUri)
        }
        val _tmpTrusted: Boolean
        val _tmp_9: Int
        _tmp_9 = _statement.getLong(_columnIndexOfTrusted).toInt()
        _tmpTrusted = _tmp_9 != 0
        val _tmpTrustedLogoId: String?
        if (_statement.isNull(_columnIndexOfTrustedLogoId)) {
          _tmpTrustedLogoId = null
        } else {
          _tmpTrustedLogoId = _statement.getText(_columnIndexOfTrustedLogoId)
        }
        val _tmpTrustedCheckId: String?
        if (_statement.isNull(_columnIndexOfTrustedCheckId)) {
          _tmpTrustedCheckId = null
        } else {
          _tmpTrustedCheckId = _statement.getText(_columnIndexOfTrustedCheckId)
        }
        val _tmpShouldShowPictures: Boolean
        val _tmp_10: Int
        _tmp_10 = _statement.getLong(_columnIndexOfShouldShowPictures).toInt()
        _tmpShouldShowPictures = _tmp_10 != 0
        val _tmpHasImages: Boolean
        val _tmp_11: Int
        _tmp_11 = _statement.getLong(_columnIndexOfHasImages).toInt()
        _tmpHasImages = _tmp_11 != 0
        val _tmpHasHtmlDisplayPart: Boolean
        val _tmp_12: Int
        _tmp_12 = _statement.getLong(_columnIndexOfHasHtmlDisplayPart).toInt()
        _tmpHasHtmlDisplayPart = _tmp_12 != 0
        val _tmpHasDisplayParts: Boolean
        val _tmp_13: Int
        _tmp_13 = _statement.getLong(_columnIndexOfHasDisplayParts).toInt()
        _tmpHasDisplayParts = _tmp_13 != 0
        val _tmpIsOneClickNewsletterUnsubscription: Boolean
        val _tmp_14: Int
        _tmp_14 = _statement.getLong(_columnIndexOfIsOneClickNewsletterUnsubscription).toInt()
        _tmpIsOneClickNewsletterUnsubscription = _tmp_14 != 0
        val _tmpNewsletterUnsubscribeUri: String?
        if (_statement.isNull(_columnIndexOfNewsletterUnsubscribeUri)) {
          _tmpNewsletterUnsubscribeUri = null
        } else {
          _tmpNewsletterUnsubscribeUri = _statement.getText(_columnIndexOfNewsletterUnsubscribeUri)
        }
        val _tmpFolderPath: String?
        if (_statement.isNull(_columnIndexOfFolderPath)) {
          _tmpFolderPath = null
        } else {
          _tmpFolderPath = _statement.getText(_columnIndexOfFolderPath)
        }
        val _tmpFolderType: String?
        if (_statement.isNull(_columnIndexOfFolderType)) {
          _tmpFolderType = null
        } else {
          _tmpFolderType = _statement.getText(_columnIndexOfFolderType)
        }
        val _tmpIsNew: Boolean
        val _tmp_15: Int
        _tmp_15 = _statement.getLong(_columnIndexOfIsNew).toInt()
        _tmpIsNew = _tmp_15 != 0
        val _tmpBrandAvatarUri: String?
        if (_statement.isNull(_columnIndexOfBrandAvatarUri)) {
          _tmpBrandAvatarUri = null
        } else {
          _tmpBrandAvatarUri = _statement.getText(_columnIndexOfBrandAvatarUri)
        }
        // Unlike the other flags, contentTrusted keeps three states: NULL stays null, 0 is false
        // and any other value is true.
        val _tmpContentTrusted: Boolean?
        val _tmp_16: Int?
        if (_statement.isNull(_columnIndexOfContentTrusted)) {
          _tmp_16 = null
        } else {
          _tmp_16 = _statement.getLong(_columnIndexOfContentTrusted).toInt()
        }
        _tmpContentTrusted = _tmp_16?.let { it != 0 }
        // `groupIds` is read as text with no null check and passed to the converter. The column
        // must always hold a value the converter can parse into a list.
        val _tmpGroupIds: List<String>
        val _tmp_17: String
        _tmp_17 = _statement.getText(_columnIndexOfGroupIds)
        _tmpGroupIds = __stringListConverter.toStringList(_tmp_17)
        val _tmpMailSenderId: String?
        if (_statement.isNull(_columnIndexOfMailSenderId)) {
          _tmpMailSenderId = null
        } else {
          _tmpMailSenderId = _statement.getText(_columnIndexOfMailSenderId)
        }
        // The arguments are positional and must follow MailEntity's constructor order exactly.
        // Swapping two fields of the same type compiles without error but stores values in the
        // wrong properties.
        _item = MailEntity(_tmpTextBody,_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,
            _tmpReplyTo,
            _tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,
            _tmpMailBodyURI,_tmpPgpType,_tmpMailType,_tmpId,_tmpVirtualFolderType,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,
            _tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,
            _tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,
            _tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri,
            _tmpContentTrusted,_tmpGroupIds,_tmpMailSenderId)
        _result.add(_item)
      }
      return _result
    } finally {
      _statement.close()
    }
  }

  /**
   * Returns the emails of one account linked to the given virtual folder through
   * mailVirtualFolderXRef whose preview_downloaded is 0 or 2. Rows with NULL or any other
   * preview_downloaded value are left out.
   */
  public override suspend fun getAllMessagesWithPreviewToDownloadForVirtualFolder(
    accountId: Long,
    virtualFolderId: Long,
  ): List<MailEntity> {
    // The outer SELECT lists the mail columns by name in a fixed order. This keeps the extra
    // columns from the join out of the result, and it is what lets the fixed column indexes below
    // stay valid. Reordering this list requires renumbering those indexes.
    val _sql: String = """
        |SELECT `textbody`, `remote_mail_uid`, `folderId`, `account_uid`, `account_id`, `subject`, `sender`, `email_from`, `replyTo`, `email_to`, `cc`, `bcc`, `date`, `priority`, `body`, `preview`, `syncStatus`, `isHidden`, `bodyDownloaded`, `preview_downloaded`, `mailBodyURI`, `pgpType`, `mailType`, `_id`, `virtualFolderType`, `internalDate`, `dispositionNotificationExpected`, `hasAttachments`, `hasNonInlineAttachments`, `isUnread`, `isForwarded`, `isAnswered`, `isStarred`, `isSynced`, `isVisible`, `sealUri`, `trusted`, `trustedLogoId`, `trustedCheckId`, `shouldShowPictures`, `hasImages`, `hasHtmlDisplayPart`, `hasDisplayParts`, `isOneClickNewsletterUnsubscription`, `newsletterUnsubscribeUri`, `folderPath`, `folderType`, `isNew`, `brandAvatarUri`, `contentTrusted`, `groupIds`, `mail_sender_id` FROM (
        |        SELECT * FROM mail
        |        INNER JOIN mailVirtualFolderXRef ON _id == mailId
        |        WHERE account_id = ? AND virtualFolderId == ?
        |        AND mailType = 'email' AND (preview_downloaded = 2 OR
        |        preview_downloaded = 0 )
        |        )
        """.trimMargin()
    // Runs as a read-only query inside a transaction on a connection supplied by Room, suspending
    // the caller until the rows are mapped.
    return performSuspending(__db, true, true) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // accountId fills the first placeholder and virtualFolderId the second, matching their
        // order in the WHERE clause.
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, accountId)
        _argIndex = 2
        _statement.bindLong(_argIndex, virtualFolderId)
        // These indexes are positions in the SELECT list above, 0 to 51. Unlike
        // `queryMailEntities`, nothing checks them by name, so a mismatch reads the wrong column
        // silently, or fails on a type or null mismatch.
        val _columnIndexOfTextbody: Int = 0
        val _columnIndexOfRemoteMailUid: Int = 1
        val _columnIndexOfFolderId: Int = 2
        val _columnIndexOfAccountUid: Int = 3
        val _columnIndexOfAccountId: Int = 4
        val _columnIndexOfSubject: Int = 5
        val _columnIndexOfSender: Int = 6
        val _columnIndexOfEmailFrom: Int = 7
        val _columnIndexOfReplyTo: Int = 8
        val _columnIndexOfEmailTo: Int = 9
        val _columnIndexOfCc: Int = 10
        val _columnIndexOfBcc: Int = 11
        val _columnIndexOfDate: Int = 12
        val _columnIndexOfPriority: Int = 13
        val _columnIndexOfBody: Int = 14
        val _columnIndexOfPreview: Int = 15
        val _columnIndexOfSyncStatus: Int = 16
        val _columnIndexOfIsHidden: Int = 17
        val _columnIndexOfBodyDownloaded: Int = 18
        val _columnIndexOfPreviewDownloaded: Int = 19
        val _columnIndexOfMailBodyURI: Int = 20
        val _columnIndexOfPgpType: Int = 21
        val _columnIndexOfMailType: Int = 22
        val _columnIndexOfId: Int = 23
        val _columnIndexOfVirtualFolderType: Int = 24
        val _columnIndexOfInternalDate: Int = 25
        val _columnIndexOfDispositionNotificationExpected: Int = 26
        val _columnIndexOfHasAttachments: Int = 27
        val _columnIndexOfHasNonInlineAttachments: Int = 28
        val _columnIndexOfIsUnread: Int = 29
        val _columnIndexOfIsForwarded: Int = 30
        val _columnIndexOfIsAnswered: Int = 31
        val _columnIndexOfIsStarred: Int = 32
        val _columnIndexOfIsSynced: Int = 33
        val _columnIndexOfIsVisible: Int = 34
        val _columnIndexOfSealUri: Int = 35
        val _columnIndexOfTrusted: Int = 36
        val _columnIndexOfTrustedLogoId: Int = 37
        val _columnIndexOfTrustedCheckId: Int = 38
        val _columnIndexOfShouldShowPictures: Int = 39
        val _columnIndexOfHasImages: Int = 40
        val _columnIndexOfHasHtmlDisplayPart: Int = 41
        val _columnIndexOfHasDisplayParts: Int = 42
        val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = 43
        val _columnIndexOfNewsletterUnsubscribeUri: Int = 44
        val _columnIndexOfFolderPath: Int = 45
        val _columnIndexOfFolderType: Int = 46
        val _columnIndexOfIsNew: Int = 47
        val _columnIndexOfBrandAvatarUri: Int = 48
        val _columnIndexOfContentTrusted: Int = 49
        val _columnIndexOfGroupIds: Int = 50
        val _columnIndexOfMailSenderId: Int = 51
        val _result: MutableList<MailEntity> = mutableListOf()
        // The rows are mapped the same way as in `queryMailEntities`, including the nullable
        // reads, the non-zero-is-true flags and the three-state contentTrusted.
        while (_statement.step()) {
          val _item: MailEntity
          val _tmpTextBody: String?
          if (_statement.isNull(_columnIndexOfTextbody)) {
            _tmpTextBody = null
          } else {
            _tmpTextBody = _statement.getText(_columnIndexOfTextbody)
          }
          val _tmpRemoteMailUid: String
          _tmpRemoteMailUid = _statement.getText(_columnIndexOfRemoteMailUid)
          val _tmpFolderId: Long
          _tmpFolderId = _statement.getLong(_columnIndexOfFolderId)
          val _tmpAccountUid: String
          _tmpAccountUid = _statement.getText(_columnIndexOfAccountUid)
          val _tmpAccountId: Long
          _tmpAccountId = _statement.getLong(_columnIndexOfAccountId)
          val _tmpSubject: String?
          if (_statement.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _statement.getText(_columnIndexOfSubject)
          }
          val _tmpSender: String
          _tmpSender = _statement.getText(_columnIndexOfSender)
          val _tmpEmailFrom: String?
          if (_statement.isNull(_columnIndexOfEmailFrom)) {
            _tmpEmailFrom = null
          } else {
            _tmpEmailFrom = _statement.getText(_columnIndexOfEmailFrom)
          }
          val _tmpReplyTo: String?
          if (_statement.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _statement.getText(_columnIndexOfReplyTo)
          }
          val _tmpEmailTo: String?
          if (_statement.isNull(_columnIndexOfEmailTo)) {
            _tmpEmailTo = null
          } else {
            _tmpEmailTo = _statement.getText(_columnIndexOfEmailTo)
          }
          val _tmpCc: String?
          if (_statement.isNull(_columnIndexOfCc)) {
            _tmpCc = null
          } else {
            _tmpCc = _statement.getText(_columnIndexOfCc)
          }
          val _tmpBcc: String?
          if (_statement.isNull(_columnIndexOfBcc)) {
            _tmpBcc = null
          } else {
            _tmpBcc = _statement.getText(_columnIndexOfBcc)
          }
          val _tmpDate: Long?
          if (_statement.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _statement.getLong(_columnIndexOfDate)
          }
          val _tmpPriority: Int?
          if (_statement.isNull(_columnIndexOfPriority)) {
            _tmpPriority = null
          } else {
            _tmpPriority = _statement.getLong(_columnIndexOfPriority).toInt()
          }
          val _tmpBody: String?
          if (_statement.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _statement.getText(_columnIndexOfBody)
          }
          val _tmpPreview: String?
          if (_statement.isNull(_columnIndexOfPreview)) {
            _tmpPreview = null
          } else {
            _tmpPreview = _statement.getText(_columnIndexOfPreview)
          }
          val _tmpSyncStatus: Int
          _tmpSyncStatus = _statement.getLong(_columnIndexOfSyncStatus).toInt()
          val _tmpIsHidden: Int
          _tmpIsHidden = _statement.getLong(_columnIndexOfIsHidden).toInt()
          val _tmpBodyDownloaded: Int
          _tmpBodyDownloaded = _statement.getLong(_columnIndexOfBodyDownloaded).toInt()
          val _tmpPreviewDownloaded: Int?
          if (_statement.isNull(_columnIndexOfPreviewDownloaded)) {
            _tmpPreviewDownloaded = null
          } else {
            _tmpPreviewDownloaded = _statement.getLong(_columnIndexOfPreviewDownloaded).toInt()
          }
          val _tmpMailBodyURI: String?
          if (_statement.isNull(_columnIndexOfMailBodyURI)) {
            _tmpMailBodyURI = null
          } else {
            _tmpMailBodyURI = _statement.getText(_columnIndexOfMailBodyURI)
          }
          val _tmpPgpType: String?
          if (_statement.isNull(_columnIndexOfPgpType)) {
            _tmpPgpType = null
          } else {
            _tmpPgpType = _statement.getText(_columnIndexOfPgpType)
          }
          val _tmpMailType: String
          _tmpMailType = _statement.getText(_columnIndexOfMailType)
          val _tmpId: Long
          _tmpId = _statement.getLong(_columnIndexOfId)
          val _tmpVirtualFolderType: String?
          if (_statement.isNull(_columnIndexOfVirtualFolderType)) {
            _tmpVirtualFolderType = null
          } else {
            _tmpVirtualFolderType = _statement.getText(_columnIndexOfVirtualFolderType)
          }
          val _tmpInternalDate: Long
          _tmpInternalDate = _statement.getLong(_columnIndexOfInternalDate)
          val _tmpDispositionNotificationExpected: Boolean
          val _tmp: Int
          _tmp = _statement.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
          _tmpDispositionNotificationExpected = _tmp != 0
          val _tmpHasAttachments: Boolean
          val _tmp_1: Int
          _tmp_1 = _statement.getLong(_columnIndexOfHasAttachments).toInt()
          _tmpHasAttachments = _tmp_1 != 0
          val _tmpHasNonInlineAttachments: Boolean
          val _tmp_2: Int
          _tmp_2 = _statement.getLong(_columnIndexOfHasNonInlineAttachments).toInt()
          _tmpHasNonInlineAttachments = _tmp_2 != 0
          val _tmpIsUnread: Boolean
          val _tmp_3: Int
          _tmp_3 = _statement.getLong(_columnIndexOfIsUnread).toInt()
          _tmpIsUnread = _tmp_3 != 0
          val _tmpIsForwarded: Boolean
          val _tmp_4: Int
          _tmp_4 = _statement.getLong(_columnIndexOfIsForwarded).toInt()
          _tmpIsForwarded = _tmp_4 != 0
          val _tmpIsAnswered: Boolean
          val _tmp_5: Int
          _tmp_5 = _statement.getLong(_columnIndexOfIsAnswered).toInt()
          _tmpIsAnswered = _tmp_5 != 0
          val _tmpIsStarred: Boolean
          val _tmp_6: Int
          _tmp_6 = _statement.getLong(_columnIndexOfIsStarred).toInt()
          _tmpIsStarred = _tmp_6 != 0
          val _tmpIsSynced: Boolean
          val _tmp_7: Int
          _tmp_7 = _statement.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_7 != 0
          val _tmpIsVisible: Boolean
          val _tmp_8: Int
          _tmp_8 = _statement.getLong(_columnIndexOfIsVisible).toInt()
          _tmpIsVisible = _tmp_8 != 0
          val _tmpSealUri: String?
          if (_statement.isNull(_columnIndexOfSealUri)) {
            _tmpSealUri = null
          } else {
            _tmpSealUri = _statement.getText(_columnIndexOfSealUri)
          }
          val _tmpTrusted: Boolean
          val _tmp_9: Int
          _tmp_9 = _statement.getLong(_columnIndexOfTrusted).toInt()
          _tmpTrusted = _tmp_9 != 0
          val _tmpTrustedLogoId: String?
          if (_statement.isNull(_columnIndexOfTrustedLogoId)) {
            _tmpTrustedLogoId = null
          } else {
            _tmpTrustedLogoId = _statement.getText(_columnIndexOfTrustedLogoId)
          }
          val _tmpTrustedCheckId: String?
          if (_statement.isNull(_columnIndexOfTrustedCheckId)) {
            _tmpTrustedCheckId = null
          } else {
            _tmpTrustedCheckId = _statement.getText(_columnIndexOfTrustedCheckId)
          }
          val _tmpShouldShowPictures: Boolean
          val _tmp_10: Int
          _tmp_10 = _statement.getLong(_columnIndexOfShouldShowPictures).toInt()
          _tmpShouldShowPictures = _tmp_10 != 0
          val _tmpHasImages: Boolean
          val _tmp_11: Int
          _tmp_11 = _statement.getLong(_columnIndexOfHasImages).toInt()
          _tmpHasImages = _tmp_11 != 0
          val _tmpHasHtmlDisplayPart: Boolean
          val _tmp_12: Int
          _tmp_12 = _statement.getLong(_columnIndexOfHasHtmlDisplayPart).toInt()
          _tmpHasHtmlDisplayPart = _tmp_12 != 0
          val _tmpHasDisplayParts: Boolean
          val _tmp_13: Int
          _tmp_13 = _statement.getLong(_columnIndexOfHasDisplayParts).toInt()
          _tmpHasDisplayParts = _tmp_13 != 0
          val _tmpIsOneClickNewsletterUnsubscription: Boolean
          val _tmp_14: Int
          _tmp_14 = _statement.getLong(_columnIndexOfIsOneClickNewsletterUnsubscription).toInt()
          _tmpIsOneClickNewsletterUnsubscription = _tmp_14 != 0
          val _tmpNewsletterUnsubscribeUri: String?
          if (_statement.isNull(_columnIndexOfNewsletterUnsubscribeUri)) {
            _tmpNewsletterUnsubscribeUri = null
          } else {
            _tmpNewsletterUnsubscribeUri = _statement.getText(_columnIndexOfNewsletterUnsubscribeUri)
          }
          val _tmpFolderPath: String?
          if (_statement.isNull(_columnIndexOfFolderPath)) {
            _tmpFolderPath = null
          } else {
            _tmpFolderPath = _statement.getText(_columnIndexOfFolderPath)
          }
          val _tmpFolderType: String?
          if (_statement.isNull(_columnIndexOfFolderType)) {
            _tmpFolderType = null
          } else {
            _tmpFolderType = _statement.getText(_columnIndexOfFolderType)
          }
          val _tmpIsNew: Boolean
          val _tmp_15: Int
          _tmp_15 = _statement.getLong(_columnIndexOfIsNew).toInt()
          _tmpIsNew = _tmp_15 != 0
          val _tmpBrandAvatarUri: String?
          if (_statement.isNull(_columnIndexOfBrandAvatarUri)) {
            _tmpBrandAvatarUri = null
          } else {
            _tmpBrandAvatarUri = _statement.getText(_columnIndexOfBrandAvatarUri)
          }
          val _tmpContentTrusted: Boolean?
          val _tmp_16: Int?
          if (_statement.isNull(_columnIndexOfContentTrusted)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _statement.getLong(_columnIndexOfContentTrusted).toInt()
          }
          _tmpContentTrusted = _tmp_16?.let { it != 0 }
          val _tmpGroupIds: List<String>
          val _tmp_17: String
          _tmp_17 = _statement.getText(_columnIndexOfGroupIds)
          _tmpGroupIds = __stringListConverter.toStringList(_tmp_17)
          val _tmpMailSenderId: String?
          if (_statement.isNull(_columnIndexOfMailSenderId)) {
            _tmpMailSenderId = null
          } else {
            _tmpMailSenderId = _statement.getText(_columnIndexOfMailSenderId)
          }
          _item = MailEntity(_tmpTextBody,_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,
              _tmpReplyTo,
              _tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,
              _tmpMailBodyURI,_tmpPgpType,_tmpMailType,_tmpId,_tmpVirtualFolderType,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,
              _tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,
              _tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,
              _tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri,
              _tmpContentTrusted,_tmpGroupIds,_tmpMailSenderId)
          _result.add(_item)
        }
        // The list is the lambda's last expression and so becomes the result of performSuspending.
        // It is empty when no rows match.
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Counts the rows in mail_extended_view for one account and folder where isHidden equals
   * `hiddenValue` and mailType differs from `mailType`. It returns that count, not a yes or no
   * answer. Callers decide what count means hidden.
   */
  public override suspend fun areInboxAdsHidden(
    accountUuid: String,
    folderId: Long,
    hiddenValue: String,
    mailType: String,
  ): Int {
    // Rows whose mailType is NULL are not counted, because `!=` against NULL is not true in SQL.
    val _sql: String =
        "SELECT COUNT(*) FROM mail_extended_view WHERE isHidden = ? AND account_uid = ? AND folderId = ? AND mailType != ?"
    // Read-only and run without a transaction, since a single COUNT query needs no grouping with
    // other statements.
    return performSuspending(__db, true, false) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind order follows the placeholders: hiddenValue, accountUuid, folderId, mailType.
        // `hiddenValue` is bound as text even though isHidden is read as an integer elsewhere, so
        // the match depends on SQLite's type comparison rules for that column.
        var _argIndex: Int = 1
        _statement.bindText(_argIndex, hiddenValue)
        _argIndex = 2
        _statement.bindText(_argIndex, accountUuid)
        _argIndex = 3
        _statement.bindLong(_argIndex, folderId)
        _argIndex = 4
        _statement.bindText(_argIndex, mailType)
        val _result: Int
        // COUNT(*) without GROUP BY always yields one row, so this branch is normally taken. The 0
        // fallback covers the case where no row comes back.
        if (_statement.step()) {
          val _tmp: Int
          // The count is narrowed from Long to Int with toInt(). A count beyond Int range would
          // wrap.
          _tmp = _statement.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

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

  override suspend fun getMailUidsByIds(ids: List<Long>): List<String> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT remote_mail_uid FROM mail WHERE _id IN (")
    val _inputSize = ids.size
    // One "?" is written per element so the statement text matches the number of values bound
    // below; a list of any other length needs its own statement.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    // The first two flags mark this as a read-only call with no transaction, while every write
    // below passes false, true to run inside a write transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1, not 0.
        var _argIndex = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result = mutableListOf<String>()
        while (_stmt.step()) {
          val _item_1: String
          // getText assumes the column is non-null; a null remote_mail_uid in a matched row would
          // not produce a valid String here.
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getUnreadCount(remoteUids: List<String>): Int {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT COUNT(_id) FROM mail WHERE isUnread = 1 AND remote_mail_uid IN (")
    val _inputSize = remoteUids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        for (_item: String in remoteUids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: Int
        // COUNT always returns exactly one row, so the 0 fallback is only reached if stepping
        // yields nothing at all.
        if (_stmt.step()) {
          val _tmp: Int
          // The count comes back as a Long and is narrowed to Int, so counts above Int.MAX_VALUE
          // would wrap.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getTotalMailCount(folderTypes: List<Int>): Int {
    val _stringBuilder = StringBuilder()
    // Counts only visible rows of type 'email' from the view, so hidden mails and rows of other
    // types are never included.
    _stringBuilder.append("SELECT COUNT(*) FROM mail_extended_view WHERE isHidden = 0 AND mailType = 'email' AND folderType IN (")
    val _inputSize = folderTypes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        for (_item: Int in folderTypes) {
          // SQLite integers are bound as Long, so each Int folder type is widened first.
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getMailUuidsByMessageType(messageType: String): List<String> {
    val _sql: String = "SELECT remote_mail_uid FROM mail WHERE mailType = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, messageType)
        val _result = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteByUids(remoteMailUids: Collection<String>) {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM mail WHERE remote_mail_uid IN (")
    val _inputSize = remoteMailUids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        for (_item: String in remoteMailUids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteByIds(mailIds: Collection<Long>) {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM mail WHERE _id IN (")
    val _inputSize = mailIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        for (_item: Long in mailIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteAllMailsInFolder(folderId: Long) {
    // Only rows of type 'email' are removed, so rows of other types in the same folder stay.
    val _sql: String = "DELETE FROM mail WHERE folderId = ? AND mailType  = 'email'"
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, folderId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteMailsByAccountUuid(accountUuid: String): Int {
    val _sql: String = "DELETE FROM mail WHERE account_uid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, accountUuid)
        // A DELETE yields no rows, so one step() runs it to completion and its result is ignored.
        _stmt.step()
        // Reads the change count of the last statement run on this connection, so it must follow
        // step() and come before any other write on the same connection.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This is not suspending, so performBlocking runs the update on the calling thread, which
   * therefore should not be the main thread.
   */
  override fun moveMails(
    accountUuid: String,
    remoteMailUids: Collection<String>,
    folderId: Long,
  ) {
    val _stringBuilder = StringBuilder()
    // The uid list sits between the folderId placeholder and the account_uid placeholder, so
    // binding order must follow this text: folderId first, then every uid, then the account uid.
    _stringBuilder.append("UPDATE mail SET folderId = ?, isHidden = 0 WHERE remote_mail_uid IN (")
    val _inputSize = remoteMailUids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append(" AND ")
    _stringBuilder.append("account_uid")
    _stringBuilder.append(" = ")
    _stringBuilder.append("?")
    val _sql = _stringBuilder.toString()
    // The update also clears isHidden, so any moved mail becomes visible again whatever its
    // earlier state.
    performBlocking(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, folderId)
        _argIndex = 2
        for (_item: String in remoteMailUids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Skip past the folderId slot at 1 and the one slot per uid at 2 through 1+size, so the
        // account uid lands on the final placeholder; with 3 uids it binds index 5.
        _argIndex = 2 + _inputSize
        _stmt.bindText(_argIndex, accountUuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun updateMailStarredState(
    accountUuid: String,
    remoteMailUids: Collection<String>,
    isStarred: Boolean,
  ) {
    val _stringBuilder = StringBuilder()
    // Here both fixed parameters come before the IN list, so uids bind from index 3 onward;
    // reordering the WHERE clauses would shift every index.
    _stringBuilder.append("UPDATE mail SET isStarred = ? WHERE account_uid = ? AND remote_mail_uid IN (")
    val _inputSize = remoteMailUids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    val _sql = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        // Booleans are stored as the integers 1 and 0, the same form the isUnread = 1 filter reads
        // back.
        val _tmp: Int = if (isStarred) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, accountUuid)
        _argIndex = 3
        for (_item: String in remoteMailUids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun updateMailStarredState(mailIds: List<Long>, isStarred: Boolean) {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE mail SET isStarred = ? WHERE _id IN (")
    val _inputSize = mailIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    val _sql = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        val _tmp: Int = if (isStarred) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        for (_item: Long in mailIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun updateMailUnreadState(mailIds: List<Long>, isUnread: Boolean) {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE mail SET isUnread = ? WHERE _id IN (")
    val _inputSize = mailIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    val _sql = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        val _tmp: Int = if (isUnread) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        for (_item: Long in mailIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * isHidden is bound as given, with no mapping, so the caller supplies the stored integer value
   * directly.
   */
  override suspend fun updateMailsHiddenState(mailIds: Array<Long>, isHidden: Int) {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE mail SET isHidden = ? WHERE _id IN (")
    val _inputSize = mailIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    val _sql = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, isHidden.toLong())
        _argIndex = 2
        for (_item: Long in mailIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun updateMailHTMLBodyState(
    mailId: Long,
    localBodyUri: String,
    bodyDownloaded: Int,
    hasImages: Boolean,
  ) {
    // The bind order must follow this column order: bodyDownloaded, body, hasImages, then the row
    // id.
    val _sql: String = "UPDATE mail SET bodyDownloaded = ?, body = ?, hasImages = ? WHERE _id = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, bodyDownloaded.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, localBodyUri)
        _argIndex = 3
        val _tmp: Int = if (hasImages) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, mailId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun updateMailBodyState(mailId: Long, bodyDownloaded: Int) {
    val _sql: String = "UPDATE mail SET bodyDownloaded = ? WHERE _id = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, bodyDownloaded.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, mailId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteAllInboxAds() {
    // Removes every row whose type is not 'email', in every folder and account.
    val _sql: String = "DELETE FROM mail WHERE mailType != 'email'"
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun updateMailAnsweredState(mailId: Long, state: Boolean) {
    val _sql: String = "UPDATE mail SET isAnswered = ? WHERE _id = ? "
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        val _tmp: Int = if (state) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, mailId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun updateMailForwardedState(mailId: Long, state: Boolean) {
    val _sql: String = "UPDATE mail SET isForwarded = ? WHERE _id = ? "
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        val _tmp: Int = if (state) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, mailId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun updateInboxAdReadState(inboxAdUid: String, isUnread: Boolean) {
    // The type filter means a uid that belongs to an 'email' row is never changed by this call.
    val _sql: String = "UPDATE mail SET isUnread = ? WHERE remote_mail_uid = ? AND mailType != 'email'"
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        val _tmp: Int = if (isUnread) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, inboxAdUid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateMailPreview(
    mailId: Long,
    textBody: String,
    preview: String,
    previewStatus: Int,
  ) {
    // The argument order in the SQL differs from the method's parameter order. preview is bound
    // first, then previewStatus into preview_downloaded, then textBody, then mailId.
    val _stmtSql: String = "UPDATE mail SET preview = ?, preview_downloaded = ?, textbody = ? WHERE _id = ?"
    // This runs as a suspending write, not read-only, inside a transaction. If no row has _id
    // equal to mailId, nothing changes and no error is raised.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, preview)
        _argIndex = 2
        _stmt.bindLong(_argIndex, previewStatus.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, textBody)
        _argIndex = 4
        _stmt.bindLong(_argIndex, mailId)
        _stmt.step()
      } finally {
        // The statement is closed in finally, so a failing bind or step does not leak the prepared
        // statement.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllSwipedInboxAdsForAccount(
    accountId: Long,
    hiddenValue: String,
    mailType: String,
  ): Int {
    // Rows whose mailType equals the given value are kept. A row with a NULL mailType is also
    // kept, because NULL != ? is never true in SQL.
    val _stmtSql: String = "DELETE FROM mail WHERE isHidden = ? AND account_id = ? AND mailType != ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, hiddenValue)
        _argIndex = 2
        _stmt.bindLong(_argIndex, accountId)
        _argIndex = 3
        _stmt.bindText(_argIndex, mailType)
        _stmt.step()
        // The count is read on the same connection right after step(), so it reports the rows
        // removed by this DELETE. It returns 0 when nothing matched.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getList(sqLiteQuery: SupportSQLiteQuery): List<MailEntity> {
    // The caller's query is copied into a RoomRawQuery, so its SQL and bindings are applied to a
    // statement prepared on Room's own connection.
    val _query: RoomRawQuery = copyFrom(sqLiteQuery).toRoomRawQuery()
    val _sql: String = _query.sql
    // This is a blocking read-only call, so it must not run on a thread that cannot block. An
    // empty result gives an empty list, not null.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The caller's bindings have to be applied before the first step(), or the placeholders
        // execute unbound.
        _query.getBindingFunction().invoke(_stmt)
        val _result: MutableList<MailEntity> = mutableListOf()
        // Each row is mapped in turn by readMailEntity, which looks up the column indices again
        // for every row.
        while (_stmt.step()) {
          val _item: MailEntity = readMailEntity(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getMailCursor(sqLiteQuery: SupportSQLiteQuery): Cursor {
    // Unlike getList, this hands back a live Cursor without mapping any rows. The caller owns the
    // cursor and must close it.
    val _cursor: Cursor = __db.query(sqLiteQuery)
    return _cursor
  }

  private fun readMailEntity(_stmt: SQLiteStatement): MailEntity {
    val _columnIndexOfBody: Int = getColumnIndex(_stmt, "textbody")
    val _columnIndexOfRemoteMailUid: Int = getColumnIndex(_stmt, "remote_mail_uid")
    val _columnIndexOfFolderId: Int = getColumnIndex(_stmt, "folderId")
    val _columnIndexOfAccountUid: Int = getColumnIndex(_stmt, "account_uid")
    val _columnIndexOfAccountId: Int = getColumnIndex(_stmt, "account_id")
    val _columnIndexOfSubject: Int = getColumnIndex(_stmt, "subject")
    val _columnIndexOfSender: Int = getColumnIndex(_stmt, "sender")
    val _columnIndexOfEmailFrom: Int = getColumnIndex(_stmt, "email_from")
    val _columnIndexOfReplyTo: Int = getColumnIndex(_stmt, "replyTo")
    val _columnIndexOfEmailTo: Int = getColumnIndex(_stmt, "email_to")
    val _columnIndexOfCc: Int = getColumnIndex(_stmt, "cc")
    val _columnIndexOfBcc: Int = getColumnIndex(_stmt, "bcc")
    val _columnIndexOfDate: Int = getColumnIndex(_stmt, "date")
    val _columnIndexOfPriority: Int = getColumnIndex(_stmt, "priority")
    val _columnIndexOfBodyDownloadedUrl: Int = getColumnIndex(_stmt, "body")
    val _columnIndexOfPreview: Int = getColumnIndex(_stmt, "preview")
    val _columnIndexOfSyncStatus: Int = getColumnIndex(_stmt, "syncStatus")
    val _columnIndexOfIsHidden: Int = getColumnIndex(_stmt, "isHidden")
    val _columnIndexOfBodyDownloaded: Int = getColumnIndex(_stmt, "bodyDownloaded")
    val _columnIndexOfPreviewDownloaded: Int = getColumnIndex(_stmt, "preview_downloaded")
    val _columnIndexOfBodyDownloadedUri: Int = getColumnIndex(_stmt, "mailBodyURI")
    val _columnIndexOfPgpType: Int = getColumnIndex(_stmt, "pgpType")
    val _columnIndexOfMailType: Int = getColumnIndex(_stmt, "mailType")
    val _columnIndexOfId: Int = getColumnIndex(_stmt, "_id")
    val _columnIndexOfVirtualFolderType: Int = getColumnIndex(_stmt, "virtualFolderType")
    val _columnIndexOfInternalDate: Int = getColumnIndex(_stmt, "internalDate")
    val _columnIndexOfDispositionNotificationTo: Int = getColumnIndex(_stmt,
        "dispositionNotificationExpected")
    val _columnIndexOfHasAttachments: Int = getColumnIndex(_stmt, "hasAttachments")
    val _columnIndexOfHasNonInlineAttachments: Int = getColumnIndex(_stmt, "hasNonInlineAttachments")
    val _columnIndexOfIsUnread: Int = getColumnIndex(_stmt, "isUnread")
    val _columnIndexOfIsForwarded: Int = getColumnIndex(_stmt, "isForwarded")
    val _columnIndexOfIsAnswered: Int = getColumnIndex(_stmt, "isAnswered")
    val _columnIndexOfIsStarred: Int = getColumnIndex(_stmt, "isStarred")
    val _columnIndexOfIsSynced: Int = getColumnIndex(_stmt, "isSynced")
    val _columnIndexOfIsVisible: Int = getColumnIndex(_stmt, "isVisible")
    val _columnIndexOfSealUri: Int = getColumnIndex(_stmt, "sealUri")
    val _columnIndexOfTrusted: Int = getColumnIndex(_stmt, "trusted")
    val _columnIndexOfTrustedLogoId: Int = getColumnIndex(_stmt, "trustedLogoId")
    val _columnIndexOfTrustedCheckId: Int = getColumnIndex(_stmt, "trustedCheckId")
    val _columnIndexOfShouldShowPictures: Int = getColumnIndex(_stmt, "shouldShowPictures")
    val _columnIndexOfHasImages: Int = getColumnIndex(_stmt, "hasImages")
    val _columnIndexOfHasHtmlDisplayPart: Int = getColumnIndex(_stmt, "hasHtmlDisplayPart")
    val _columnIndexOfHasDisplayParts: Int = getColumnIndex(_stmt, "hasDisplayParts")
    val _columnIndexOfIsOneClickNewsletterUnsubscription: Int = getColumnIndex(_stmt, "isOneClickNewsletterUnsubscription")
    val _columnIndexOfNewsletterUnsubscribeUri: Int = getColumnIndex(_stmt,
        "newsletterUnsubscribeUri")
    val _columnIndexOfFolderPath: Int = getColumnIndex(_stmt, "folderPath")
    val _columnIndexOfFolderType: Int = getColumnIndex(_stmt, "folderType")
    val _columnIndexOfIsNew: Int = getColumnIndex(_stmt, "isNew")
    val _columnIndexOfBrandAvatarUri: Int = getColumnIndex(_stmt, "brandAvatarUri")
    val _columnIndexOfContentTrusted: Int = getColumnIndex(_stmt, "contentTrusted")
    val _columnIndexOfGroupIds: Int = getColumnIndex(_stmt, "groupIds")
    val _columnIndexOfMailSenderId: Int = getColumnIndex(_stmt, "mail_sender_id")
    val _result: MailEntity
    val _tmpBody: String?
    if (_columnIndexOfBody == -1 || _stmt.isNull(_columnIndexOfBody)) {
      _tmpBody = null
    } else {
      _tmpBody = _stmt.getText(_columnIndexOfBody)
    }
    // Required non-null text columns fail fast with an exception when absent from the projection.
    // A raw query passed to getList must therefore always select remote_mail_uid, account_uid,
    // sender, mailType and groupIds.
    if (_columnIndexOfRemoteMailUid == -1) {
      error("Missing value for a NON-NULL column 'remote_mail_uid', found NULL value instead.")
    }
    val _tmpRemoteMailUid: String
    // Only the column's absence is checked, not a SQL NULL in it, so the non-null String relies on
    // the stored value never being NULL.
    _tmpRemoteMailUid = _stmt.getText(_columnIndexOfRemoteMailUid)
    val _tmpFolderId: Long
    // An absent folderId yields 0, so a row read without that column cannot be told apart from one
    // whose folder id really is 0.
    if (_columnIndexOfFolderId == -1) {
      _tmpFolderId = 0L
    } else {
      _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
    }
    if (_columnIndexOfAccountUid == -1) {
      error("Missing value for a NON-NULL column 'account_uid', found NULL value instead.")
    }
    val _tmpAccountUid: String
    _tmpAccountUid = _stmt.getText(_columnIndexOfAccountUid)
    val _tmpAccountId: Long
    if (_columnIndexOfAccountId == -1) {
      _tmpAccountId = 0L
    } else {
      _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
    }
    val _tmpSubject: String?
    if (_columnIndexOfSubject == -1 || _stmt.isNull(_columnIndexOfSubject)) {
      _tmpSubject = null
    } else {
      _tmpSubject = _stmt.getText(_columnIndexOfSubject)
    }
    if (_columnIndexOfSender == -1) {
      error("Missing value for a NON-NULL column 'sender', found NULL value instead.")
    }
    val _tmpSender: String
    _tmpSender = _stmt.getText(_columnIndexOfSender)
    val _tmpEmailFrom: String?
    if (_columnIndexOfEmailFrom == -1 || _stmt.isNull(_columnIndexOfEmailFrom)) {
      _tmpEmailFrom = null
    } else {
      _tmpEmailFrom = _stmt.getText(_columnIndexOfEmailFrom)
    }
    val _tmpReplyTo: String?
    if (_columnIndexOfReplyTo == -1 || _stmt.isNull(_columnIndexOfReplyTo)) {
      _tmpReplyTo = null
    } else {
      _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
    }
    val _tmpEmailTo: String?
    if (_columnIndexOfEmailTo == -1 || _stmt.isNull(_columnIndexOfEmailTo)) {
      _tmpEmailTo = null
    } else {
      _tmpEmailTo = _stmt.getText(_columnIndexOfEmailTo)
    }
    val _tmpCc: String?
    if (_columnIndexOfCc == -1 || _stmt.isNull(_columnIndexOfCc)) {
      _tmpCc = null
    } else {
      _tmpCc = _stmt.getText(_columnIndexOfCc)
    }
    val _tmpBcc: String?
    if (_columnIndexOfBcc == -1 || _stmt.isNull(_columnIndexOfBcc)) {
      _tmpBcc = null
    } else {
      _tmpBcc = _stmt.getText(_columnIndexOfBcc)
    }
    val _tmpDate: Long?
    if (_columnIndexOfDate == -1 || _stmt.isNull(_columnIndexOfDate)) {
      _tmpDate = null
    } else {
      _tmpDate = _stmt.getLong(_columnIndexOfDate)
    }
    val _tmpPriority: Int?
    if (_columnIndexOfPriority == -1 || _stmt.isNull(_columnIndexOfPriority)) {
      _tmpPriority = null
    } else {
      // Priority is stored as a 64-bit integer and narrowed with toInt(). A value outside the Int
      // range wraps, for example 4294967297 becomes 1.
      _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
    }
    val _tmpBodyDownloadedUrl: String?
    if (_columnIndexOfBodyDownloadedUrl == -1 ||
        _stmt.isNull(_columnIndexOfBodyDownloadedUrl)) {
      _tmpBodyDownloadedUrl = null
    } else {
      _tmpBodyDownloadedUrl = _stmt.getText(_columnIndexOfBodyDownloadedUrl)
    }
    val _tmpPreview: String?
    if (_columnIndexOfPreview == -1 || _stmt.isNull(_columnIndexOfPreview)) {
      _tmpPreview = null
    } else {
      _tmpPreview = _stmt.getText(_columnIndexOfPreview)
    }
    val _tmpSyncStatus: Int
    if (_columnIndexOfSyncStatus == -1) {
      _tmpSyncStatus = 0
    } else {
      _tmpSyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
    }
    val _tmpIsHidden: Int
    if (_columnIndexOfIsHidden == -1) {
      _tmpIsHidden = 0
    } else {
      _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt()
    }
    val _tmpBodyDownloaded: Int
    if (_columnIndexOfBodyDownloaded == -1) {
      _tmpBodyDownloaded = 0
    } else {
      _tmpBodyDownloaded = _stmt.getLong(_columnIndexOfBodyDownloaded).toInt()
    }
    val _tmpPreviewDownloaded: Int?
    if (_columnIndexOfPreviewDownloaded == -1 || _stmt.isNull(_columnIndexOfPreviewDownloaded)) {
      _tmpPreviewDownloaded = null
    } else {
      _tmpPreviewDownloaded = _stmt.getLong(_columnIndexOfPreviewDownloaded).toInt()
    }
    val _tmpBodyDownloadedUri: String?
    if (_columnIndexOfBodyDownloadedUri == -1 || _stmt.isNull(_columnIndexOfBodyDownloadedUri)) {
      _tmpBodyDownloadedUri = null
    } else {
      _tmpBodyDownloadedUri = _stmt.getText(_columnIndexOfBodyDownloadedUri)
    }
    val _tmpPgpType: String?
    if (_columnIndexOfPgpType == -1 || _stmt.isNull(_columnIndexOfPgpType)) {
      _tmpPgpType = null
    } else {
      _tmpPgpType = _stmt.getText(_columnIndexOfPgpType)
    }
    if (_columnIndexOfMailType == -1) {
      error("Missing value for a NON-NULL column 'mailType', found NULL value instead.")
    }
    val _tmpMailType: String
    _tmpMailType = _stmt.getText(_columnIndexOfMailType)
    val _tmpId: Long
    // If _id is not projected, every returned entity gets id 0, so callers that key on id need the
    // raw query to select _id.
    if (_columnIndexOfId == -1) {
      _tmpId = 0L
    } else {
      _tmpId = _stmt.getLong(_columnIndexOfId)
    }
    val _tmpVirtualFolderType: String?
    if (_columnIndexOfVirtualFolderType == -1 || _stmt.isNull(_columnIndexOfVirtualFolderType)) {
      _tmpVirtualFolderType = null
    } else {
      _tmpVirtualFolderType = _stmt.getText(_columnIndexOfVirtualFolderType)
    }
    val _tmpInternalDate: Long
    if (_columnIndexOfInternalDate == -1) {
      _tmpInternalDate = 0L
    } else {
      _tmpInternalDate = _stmt.getLong(_columnIndexOfInternalDate)
    }
    val _tmpDispositionNotificationTo: Boolean
    if (_columnIndexOfDispositionNotificationTo == -1) {
      _tmpDispositionNotificationTo = false
    } else {
      // Booleans are stored as integers; any non-zero value reads as true, so 2 or -1 are true as
      // well as 1. The Long is narrowed to Int before the comparison, so a value such as
      // 4294967296 becomes 0 and reads as false.
      _tmpDispositionNotificationTo =
          (_stmt.getLong(_columnIndexOfDispositionNotificationTo).toInt() != 0)
    }
    val _tmpHasAttachments: Boolean
    if (_columnIndexOfHasAttachments == -1) {
      _tmpHasAttachments = false
    } else {
      _tmpHasAttachments = (_stmt.getLong(_columnIndexOfHasAttachments).toInt() != 0)
    }
    val _tmpHasNonInlineAttachments: Boolean
    if (_columnIndexOfHasNonInlineAttachments == -1) {
      _tmpHasNonInlineAttachments = false
    } else {
      _tmpHasNonInlineAttachments = (_stmt.getLong(_columnIndexOfHasNonInlineAttachments).toInt() != 0)
    }
    val _tmpIsUnread: Boolean
    if (_columnIndexOfIsUnread == -1) {
      _tmpIsUnread = false
    } else {
      _tmpIsUnread = (_stmt.getLong(_columnIndexOfIsUnread).toInt() != 0)
    }
    val _tmpIsForwarded: Boolean
    if (_columnIndexOfIsForwarded == -1) {
      _tmpIsForwarded = false
    } else {
      _tmpIsForwarded = (_stmt.getLong(_columnIndexOfIsForwarded).toInt() != 0)
    }
    val _tmpIsAnswered: Boolean
    if (_columnIndexOfIsAnswered == -1) {
      _tmpIsAnswered = false
    } else {
      _tmpIsAnswered = (_stmt.getLong(_columnIndexOfIsAnswered).toInt() != 0)
    }
    val _tmpIsStarred: Boolean
    if (_columnIndexOfIsStarred == -1) {
      _tmpIsStarred = false
    } else {
      _tmpIsStarred = (_stmt.getLong(_columnIndexOfIsStarred).toInt() != 0)
    }
    val _tmpIsSynced: Boolean
    if (_columnIndexOfIsSynced == -1) {
      _tmpIsSynced = false
    } else {
      _tmpIsSynced = (_stmt.getLong(_columnIndexOfIsSynced).toInt() != 0)
    }
    val _tmpIsVisible: Boolean
    if (_columnIndexOfIsVisible == -1) {
      _tmpIsVisible = false
    } else {
      _tmpIsVisible = (_stmt.getLong(_columnIndexOfIsVisible).toInt() != 0)
    }
    val _tmpSealUri: String?
    if (_columnIndexOfSealUri == -1 || _stmt.isNull(_columnIndexOfSealUri)) {
      _tmpSealUri = null
    } else {
      _tmpSealUri = _stmt.getText(_columnIndexOfSealUri)
    }
    val _tmpTrusted: Boolean
    if (_columnIndexOfTrusted == -1) {
      _tmpTrusted = false
    } else {
      _tmpTrusted = (_stmt.getLong(_columnIndexOfTrusted).toInt() != 0)
    }
    val _tmpTrustedLogoId: String?
    if (_columnIndexOfTrustedLogoId == -1 || _stmt.isNull(_columnIndexOfTrustedLogoId)) {
      _tmpTrustedLogoId = null
    } else {
      _tmpTrustedLogoId = _stmt.getText(_columnIndexOfTrustedLogoId)
    }
    val _tmpTrustedCheckId: String?
    if (_columnIndexOfTrustedCheckId == -1 || _stmt.isNull(_columnIndexOfTrustedCheckId)) {
      _tmpTrustedCheckId = null
    } else {
      _tmpTrustedCheckId = _stmt.getText(_columnIndexOfTrustedCheckId)
    }
    val _tmpShouldShowPictures: Boolean
    if (_columnIndexOfShouldShowPictures == -1) {
      _tmpShouldShowPictures = false
    } else {
      _tmpShouldShowPictures = (_stmt.getLong(_columnIndexOfShouldShowPictures).toInt() != 0)
    }
    val _tmpHasImages: Boolean
    if (_columnIndexOfHasImages == -1) {
      _tmpHasImages = false
    } else {
      _tmpHasImages = (_stmt.getLong(_columnIndexOfHasImages).toInt() != 0)
    }
    val _tmpHasHtmlDisplayPart: Boolean
    if (_columnIndexOfHasHtmlDisplayPart == -1) {
      _tmpHasHtmlDisplayPart = false
    } else {
      _tmpHasHtmlDisplayPart = (_stmt.getLong(_columnIndexOfHasHtmlDisplayPart).toInt() != 0)
    }
    val _tmpHasDisplayParts: Boolean
    if (_columnIndexOfHasDisplayParts == -1) {
      _tmpHasDisplayParts = false
    } else {
      _tmpHasDisplayParts = (_stmt.getLong(_columnIndexOfHasDisplayParts).toInt() != 0)
    }
    val _tmpIsOneClickNewsletterUnsubscription: Boolean
    if (_columnIndexOfIsOneClickNewsletterUnsubscription == -1) {
      _tmpIsOneClickNewsletterUnsubscription = false
    } else {
      _tmpIsOneClickNewsletterUnsubscription = (_stmt.getLong(_columnIndexOfIsOneClickNewsletterUnsubscription).toInt() != 0)
    }
    val _tmpNewsletterUnsubscribeUri: String?
    if (_columnIndexOfNewsletterUnsubscribeUri == -1 ||
        _stmt.isNull(_columnIndexOfNewsletterUnsubscribeUri)) {
      _tmpNewsletterUnsubscribeUri = null
    } else {
      _tmpNewsletterUnsubscribeUri = _stmt.getText(_columnIndexOfNewsletterUnsubscribeUri)
    }
    val _tmpFolderPath: String?
    if (_columnIndexOfFolderPath == -1 || _stmt.isNull(_columnIndexOfFolderPath)) {
      _tmpFolderPath = null
    } else {
      _tmpFolderPath = _stmt.getText(_columnIndexOfFolderPath)
    }
    val _tmpFolderType: String?
    if (_columnIndexOfFolderType == -1 || _stmt.isNull(_columnIndexOfFolderType)) {
      _tmpFolderType = null
    } else {
      _tmpFolderType = _stmt.getText(_columnIndexOfFolderType)
    }
    val _tmpIsNew: Boolean
    if (_columnIndexOfIsNew == -1) {
      _tmpIsNew = false
    } else {
      _tmpIsNew = (_stmt.getLong(_columnIndexOfIsNew).toInt() != 0)
    }
    val _tmpBrandAvatarUri: String?
    if (_columnIndexOfBrandAvatarUri == -1 || _stmt.isNull(_columnIndexOfBrandAvatarUri)) {
      _tmpBrandAvatarUri = null
    } else {
      _tmpBrandAvatarUri = _stmt.getText(_columnIndexOfBrandAvatarUri)
    }
    // contentTrusted is the only Boolean here that keeps three states. An absent column or a SQL
    // NULL gives null, 0 gives false and any other value gives true, so null must not be treated
    // as false by readers.
    val _tmpContentTrusted: Boolean?
    if (_columnIndexOfContentTrusted == -1) {
      _tmpContentTrusted = null
    } else {
      val _tmp: Int?
      if (_stmt.isNull(_columnIndexOfContentTrusted)) {
        _tmp = null
      } else {
        _tmp = _stmt.getLong(_columnIndexOfContentTrusted).toInt()
      }
      _tmpContentTrusted = _tmp?.let { it != 0 }
    }
    if (_columnIndexOfGroupIds == -1) {
      error("Missing value for a NON-NULL column 'groupIds', found NULL value instead.")
    }
    val _tmpGroupIds: List<String>
    val _tmp_1: String
    _tmp_1 = _stmt.getText(_columnIndexOfGroupIds)
    // groupIds is stored as a single text value and expanded into a list by the converter. The
    // same converter has to be used for writing, or the stored text will not parse back into the
    // same list.
    _tmpGroupIds = stringListConverter.toStringList(_tmp_1)
    val _tmpMailSenderId: String?
    if (_columnIndexOfMailSenderId == -1 || _stmt.isNull(_columnIndexOfMailSenderId)) {
      _tmpMailSenderId = null
    } else {
      _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
    }
    // Arguments are positional and must follow the MailEntity constructor order exactly. Fields of
    // the same type, such as the many Strings and Booleans, would be silently swapped if that
    // order changed.
    _result =
        MailEntity(_tmpBody,_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBodyDownloadedUrl,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpBodyDownloadedUri,_tmpPgpType,_tmpMailType,_tmpId,_tmpVirtualFolderType,_tmpInternalDate,_tmpDispositionNotificationTo,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri,_tmpContentTrusted,_tmpGroupIds,_tmpMailSenderId)
    return _result
  }
}
