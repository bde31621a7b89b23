package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity

/**
 * Suppresses these warnings for the whole class, so a new warning of one of these kinds added in
 * this file will not show up.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MailDao_Impl(
  private val __db: RoomDatabase,
): MailDao() {
  /**
   * One converter instance is shared by every row of every query in this DAO. It is used only to
   * turn the stored `groupIds` text back into a list.
   */
  private val __stringListConverter: StringListConverter = StringListConverter()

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
}
