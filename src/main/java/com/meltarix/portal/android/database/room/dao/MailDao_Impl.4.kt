package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import kotlinx.coroutines.flow.Flow

class MailDao_Impl(
  private val __db: RoomDatabase,
) : MailDao() {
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

  public companion object {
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
  }
}
