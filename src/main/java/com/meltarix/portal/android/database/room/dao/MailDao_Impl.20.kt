package com.meltarix.portal.android.database.room.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.getColumnIndex
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName", "LongMethod", "LongParameterList")
public class MailDao_Impl(
  __db: RoomDatabase,
) : MailDao() {
  private val __db: RoomDatabase

  private val stringListConverter: StringListConverter = StringListConverter()

  init {
    this.__db = __db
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

  public companion object {
    /**
     * No type converters need to be supplied from outside; StringListConverter is created directly
     * in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
