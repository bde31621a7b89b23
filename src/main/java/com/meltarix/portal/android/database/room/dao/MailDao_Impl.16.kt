package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity

@Suppress("CAST_NEVER_SUCCEEDS", "DEPRECATION", "DUPLICATED_LINE", "KotlinRedundantDiagnosticSuppress", "LocalVariableName", "RemoveExplicitTypeArguments", "RemoveRedundantSpreadOperator", "REDUNDANT_CALL_OF_CONVERSION_METHOD", "UNCHECKED_CAST", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
public class MailDao_Impl(
  __db: RoomDatabase,
) : MailDao() {
  private val __db: RoomDatabase

  /**
   * One converter instance serves every query on this DAO. The static helpers reach it through the
   * _dao argument because they have no instance of their own.
   */
  private val stringListConverter: StringListConverter = StringListConverter()

  init {
    // The database passed to the constructor is kept and used by every query through
    // performSuspending.
    this.__db = __db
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
      val _result: List<MailEntity> = _connection.queryPreviewMailsByUuids(_sql, accountUuid, mailUuids, this@MailDao_Impl)
      _result
    }
  }

  /**
   * The helpers are extension functions on the connection given by performSuspending. They run
   * only inside that block, on that connection.
   */
  private companion object {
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
}
