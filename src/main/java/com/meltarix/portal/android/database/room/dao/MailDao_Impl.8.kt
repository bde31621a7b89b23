package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailStarredEntity

class MailDao_Impl(
  private val __db: RoomDatabase,
) : MailDao() {
  private val __stringListConverter: StringListConverter = StringListConverter()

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
}
