package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity

/**
 * The DAO's queries run on connections handed out by the RoomDatabase passed in here.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "KotlinRedundantDiagnosticSuppress")
class MailDao_Impl (
  private val __db: RoomDatabase,
) : MailDao() {
  /**
   * One converter instance per DAO, reached from the companion helper through the impl argument.
   */
  private val __stringListConverter: StringListConverter = StringListConverter()

  /**
   * The helper lives in the companion, so it cannot see the instance directly. Callers pass
   * themselves as impl so it can reach the converter.
   */
  private companion object {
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
  }

  /**
   * performSuspending runs the block on a read-only connection (true) outside an explicit
   * transaction (false), suspending the caller instead of blocking its thread.
   */
  public override suspend fun getMailByRemoteId(accountUuid: String, remoteMailUid: String): MailEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM mail WHERE account_uid = ? AND remote_mail_uid = ? "
    // The raw account and remote UIDs are bound as arguments, not concatenated into the SQL, so
    // quotes in them cannot change the statement.
    return@performSuspending queryMailByRemoteId(_sql, accountUuid, remoteMailUid, this@MailDao_Impl, _connection)
  }

}
