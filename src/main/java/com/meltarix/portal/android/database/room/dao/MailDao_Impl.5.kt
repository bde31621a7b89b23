package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import kotlinx.coroutines.flow.Flow

/**
 * These suppressions cover unchecked casts and deprecated or removal-marked APIs used in this
 * class. Removing them turns those usages into warnings, or into errors in builds that treat
 * warnings as errors.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MailDao_Impl(
  __db: RoomDatabase,
) : MailDao() {
  /**
   * The database that all statements and flows in this class run against. It is assigned once in
   * init and never replaced.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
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
}
