package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ABSTRACT_MEMBER_NOT_IMPLEMENTED")
class MailDao_Impl(
  private val __db: RoomDatabase,
) : MailDao() {
  /**
   * One converter instance is shared by every row this DAO maps.
   */
  private val __stringListConverter: StringListConverter = StringListConverter()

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
      appendPlaceholders(_inputSize)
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
      appendPlaceholders(_inputSize)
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
      appendPlaceholders(_inputSize)
      append(") ORDER BY internalDate DESC")
    }
    // The final flag runs the load inside a transaction, so every row is read from one consistent
    // state of the table.
    return performSuspending(__db, true, true) { _connection ->
      mailsByRemoteUidsQuery(_sql, accountUid, remoteMailUids, this, _connection)
    }
  }
}
