package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailIdEntity
import kotlin.reflect.KClass

/**
 * Room-generated implementation of [MailDao].
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MailDao_Impl(
  __db: RoomDatabase,
) : MailDao() {
  private val __db: RoomDatabase

  private val __stringListConverter: StringListConverter = StringListConverter()

  init {
    this.__db = __db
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

  public companion object {
    /**
     * This returns an empty list even though the class creates its own StringListConverter
     * instance.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
