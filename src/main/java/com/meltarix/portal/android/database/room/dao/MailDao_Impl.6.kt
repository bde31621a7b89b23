package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room data access object for mail list searches. Each method returns a Flow that re-runs its
 * query whenever one of the observed tables changes.
 */
public class MailDao_Impl(
  __db: RoomDatabase,
) : MailDao() {
  /**
   * This is the database that every query runs against. It is also the source of the table-change
   * notifications that make the flows emit again.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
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
}
