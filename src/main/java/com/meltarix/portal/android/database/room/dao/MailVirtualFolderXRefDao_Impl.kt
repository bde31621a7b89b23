package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailIdEntity
import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MailVirtualFolderXRefDao_Impl(
  __db: RoomDatabase,
) : MailVirtualFolderXRefDao() {
  private val __db: RoomDatabase

  private val __stringListConverter: StringListConverter = StringListConverter()

  private val __insertAdapterOfMailVirtualFolderXRefEntity: EntityInsertAdapter<MailVirtualFolderXRefEntity>

  private val __insertAdapterOfMailVirtualFolderXRefEntity_1: EntityInsertAdapter<MailVirtualFolderXRefEntity>

  private val __deleteAdapterOfMailVirtualFolderXRefEntity: EntityDeleteOrUpdateAdapter<MailVirtualFolderXRefEntity>

  private val __updateAdapterOfMailVirtualFolderXRefEntity: EntityDeleteOrUpdateAdapter<MailVirtualFolderXRefEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfMailVirtualFolderXRefEntity = object : EntityInsertAdapter<MailVirtualFolderXRefEntity>() {
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `mailVirtualFolderXRef` (`mailId`,`virtualFolderId`) VALUES (?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: MailVirtualFolderXRefEntity) {
          statement.bindLong(1, entity.mailId)
          statement.bindLong(2, entity.virtualFolderId)
        }
      }
    this.__insertAdapterOfMailVirtualFolderXRefEntity_1 = object : EntityInsertAdapter<MailVirtualFolderXRefEntity>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `mailVirtualFolderXRef` (`mailId`,`virtualFolderId`) VALUES (?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: MailVirtualFolderXRefEntity) {
          statement.bindLong(1, entity.mailId)
          statement.bindLong(2, entity.virtualFolderId)
        }
      }
    this.__deleteAdapterOfMailVirtualFolderXRefEntity = object : EntityDeleteOrUpdateAdapter<MailVirtualFolderXRefEntity>() {
        protected override fun createQuery(): String = "DELETE FROM `mailVirtualFolderXRef` WHERE `mailId` = ? AND `virtualFolderId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: MailVirtualFolderXRefEntity) {
          statement.bindLong(1, entity.mailId)
          statement.bindLong(2, entity.virtualFolderId)
        }
      }
    this.__updateAdapterOfMailVirtualFolderXRefEntity = object : EntityDeleteOrUpdateAdapter<MailVirtualFolderXRefEntity>() {
        protected override fun createQuery(): String = "UPDATE `mailVirtualFolderXRef` SET `mailId` = ?,`virtualFolderId` = ? WHERE `mailId` = ? AND `virtualFolderId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: MailVirtualFolderXRefEntity) {
          statement.bindLong(1, entity.mailId)
          statement.bindLong(2, entity.virtualFolderId)
          statement.bindLong(3, entity.mailId)
          statement.bindLong(4, entity.virtualFolderId)
        }
      }
  }

  public override suspend fun insert(obj: MailVirtualFolderXRefEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMailVirtualFolderXRefEntity.insertAndReturnId(_connection, obj)
  }

  public override fun insertNonSuspend(obj: MailVirtualFolderXRefEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfMailVirtualFolderXRefEntity.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insertOrReplaceList(obj: List<MailVirtualFolderXRefEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMailVirtualFolderXRefEntity_1.insertAndReturnIdsList(_connection, obj)
  }

  public override suspend fun insertOrUpdateList(obj: List<MailVirtualFolderXRefEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMailVirtualFolderXRefEntity_1.insert(_connection, obj)
  }

  public override fun deleteList(list: List<MailVirtualFolderXRefEntity>): Int = performBlocking(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfMailVirtualFolderXRefEntity.handleMultiple(_connection, list)
    _result
  }

  public override fun updateNonSuspend(vararg obj: MailVirtualFolderXRefEntity): Int? = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfMailVirtualFolderXRefEntity.handleMultiple(_connection, obj)
  }

  public override suspend fun update(vararg obj: MailVirtualFolderXRefEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total += __updateAdapterOfMailVirtualFolderXRefEntity.handleMultiple(_connection, obj)
    _total
  }

  public override suspend fun updateList(obj: List<MailVirtualFolderXRefEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMailVirtualFolderXRefEntity.handleMultiple(_connection, obj)
  }

  public override fun deleteList(sqLiteQuery: SupportSQLiteQuery): Int = performBlocking(__db, false, true) { _connection -> super@MailVirtualFolderXRefDao_Impl.deleteList(sqLiteQuery) }

  public override suspend fun getXrefsForAccount(accountUuid: String): List<MailVirtualFolderXRefEntity> {
    val _sql: String = "SELECT mailId, virtualFolderId FROM mail INNER JOIN mailVirtualFolderXRef ON _id = mailId WHERE account_uid = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountUuid)
        val _result: MutableList<MailVirtualFolderXRefEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MailVirtualFolderXRefEntity
          val _tmpMailId: Long
          _tmpMailId = _stmt.getLong(0)
          val _tmpVirtualFolderId: Long
          _tmpVirtualFolderId = _stmt.getLong(1)
          _item = MailVirtualFolderXRefEntity(_tmpMailId,_tmpVirtualFolderId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getXrefsForMail(mailId: Long): List<MailVirtualFolderXRefEntity> {
    val _sql: String = "SELECT * FROM mailVirtualFolderXRef WHERE mailId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, mailId)
        val _columnIndexOfMailId: Int = getColumnIndexOrThrow(_stmt, "mailId")
        val _columnIndexOfVirtualFolderId: Int = getColumnIndexOrThrow(_stmt, "virtualFolderId")
        val _result: MutableList<MailVirtualFolderXRefEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MailVirtualFolderXRefEntity
          val _tmpMailId: Long
          _tmpMailId = _stmt.getLong(_columnIndexOfMailId)
          val _tmpVirtualFolderId: Long
          _tmpVirtualFolderId = _stmt.getLong(_columnIndexOfVirtualFolderId)
          _item = MailVirtualFolderXRefEntity(_tmpMailId,_tmpVirtualFolderId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getNumberOfSyncedMails(virtualFolderId: Long): Int? {
    val _sql: String = """
        |
        |        SELECT COUNT(remote_mail_uid)
        |        FROM mail
        |        INNER JOIN mailVirtualFolderXRef ON mail._id = mailId
        |        WHERE mailType = 'email'
        |        AND mailVirtualFolderXRef.virtualFolderId = ?
        |        AND internalDate >= (
        |            SELECT syncPoint
        |            FROM virtualFolders
        |            WHERE _id = ?
        |        )
        |        AND isHidden in (0)
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, virtualFolderId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, virtualFolderId)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getExistingMailIdsFor(virtualFolderId: Long, messageUids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("""
        |
        |        SELECT remote_mail_uid FROM mail
        |        INNER JOIN mailVirtualFolderXRef ON _id = mailId
        |        WHERE _id == mailId AND virtualFolderId == ? AND remote_mail_uid in (
        """.trimMargin())
    val _inputSize: Int = messageUids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, virtualFolderId)
        _argIndex = 2
        for (_item: String in messageUids) {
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

  public override suspend fun getSyncedMailIds(virtualFolderId: Long): List<MailIdEntity> {
    val _sql: String = """
        |
        |        SELECT mail._id, mail.remote_mail_uid
        |        FROM mail
        |        INNER JOIN mailVirtualFolderXRef ON mail._id = mailId
        |        INNER JOIN virtualFolders
        |            ON virtualFolders._id = mailVirtualFolderXRef.virtualFolderId
        |        WHERE mailType = 'email'
        |        AND internalDate >= virtualFolders.syncPoint
        |        AND virtualFolders._id = ?
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, virtualFolderId)
        val _result: MutableList<MailIdEntity> = mutableListOf()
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

  public override fun getVisibleMailsForVirtualFolder(
    virtualFolderId: Long,
    isUnread: List<Boolean>,
    hasAttachments: List<Boolean>,
    isStarred: List<Boolean>,
  ): Flow<List<MailEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("""
        |
        |        SELECT virtualFolders.type AS virtualFolderType, folder.path AS folderPath, folder.type AS folderType, mail.*
        |        FROM mail
        |        INNER JOIN mailVirtualFolderXRef ON mail._id = mailId
        |        INNER JOIN virtualFolders
        |            ON virtualFolders._id = mailVirtualFolderXRef.virtualFolderId
        |        LEFT OUTER JOIN folder ON folder._id = mail.folderId
        |        WHERE isHidden = 0
        |        AND virtualFolders._id = ?
        |        AND internalDate >= virtualFolders.syncPoint
        |        AND isUnread IN (
        """.trimMargin())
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
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, true, arrayOf("mail","mailVirtualFolderXRef","virtualFolders","folder")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, virtualFolderId)
        _argIndex = 2
        for (_item: Boolean in isUnread) {
          val _tmp: Long = if (_item) 1L else 0L
          _stmt.bindLong(_argIndex, _tmp)
          _argIndex++
        }
        _argIndex = 2 + _inputSize
        for (_item_1: Boolean in hasAttachments) {
          val _tmp_1: Long = if (_item_1) 1L else 0L
          _stmt.bindLong(_argIndex, _tmp_1)
          _argIndex++
        }
        _argIndex = 2 + _inputSize + _inputSize_1
        for (_item_2: Boolean in isStarred) {
          val _tmp_2: Long = if (_item_2) 1L else 0L
          _stmt.bindLong(_argIndex, _tmp_2)
          _argIndex++
        }
        val _columnIndexOfVirtualFolderType: Int = getColumnIndexOrThrow(_stmt, "virtualFolderType")
        val _columnIndexOfFolderPath: Int = getColumnIndexOrThrow(_stmt, "folderPath")
        val _columnIndexOfFolderType: Int = getColumnIndexOrThrow(_stmt, "folderType")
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
        val _columnIndexOfMailBodyURI: Int = getColumnIndexOrThrow(_stmt, "mailBodyURI")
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
        val _columnIndexOfNewsletterUnsubscribeUri: Int = getColumnIndexOrThrow(_stmt, "newsletterUnsubscribeUri")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
        val _columnIndexOfBrandAvatarUri: Int = getColumnIndexOrThrow(_stmt, "brandAvatarUri")
        val _columnIndexOfContentTrusted: Int = getColumnIndexOrThrow(_stmt, "contentTrusted")
        val _columnIndexOfGroupIds: Int = getColumnIndexOrThrow(_stmt, "groupIds")
        val _columnIndexOfMailSenderId: Int = getColumnIndexOrThrow(_stmt, "mail_sender_id")
        val _result: MutableList<MailEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_3: MailEntity
          val _tmpVirtualFolderType: String?
          if (_stmt.isNull(_columnIndexOfVirtualFolderType)) {
            _tmpVirtualFolderType = null
          } else {
            _tmpVirtualFolderType = _stmt.getText(_columnIndexOfVirtualFolderType)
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
          _tmpMailType = _stmt.getText(_columnIndexOfMailType)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpInternalDate: Long
          _tmpInternalDate = _stmt.getLong(_columnIndexOfInternalDate)
          val _tmpDispositionNotificationExpected: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfDispositionNotificationExpected).toInt()
          _tmpDispositionNotificationExpected = _tmp_3 != 0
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
          val _tmpIsSynced: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_10 != 0
          val _tmpIsVisible: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          _tmpIsVisible = _tmp_11 != 0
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
          val _tmpContentTrusted: Int?
          if (_stmt.isNull(_columnIndexOfContentTrusted)) {
            _tmpContentTrusted = null
          } else {
            _tmpContentTrusted = _stmt.getLong(_columnIndexOfContentTrusted).toInt()
          }
          val _tmp_19: Boolean?
          _tmp_19 = _tmpContentTrusted?.let { it != 0 }
          val _tmpGroupIds: List<String>
          val _tmp_20: String
          _tmp_20 = _stmt.getText(_columnIndexOfGroupIds)
          _tmpGroupIds = __stringListConverter.toStringList(_tmp_20)
          val _tmpMailSenderId: String?
          if (_stmt.isNull(_columnIndexOfMailSenderId)) {
            _tmpMailSenderId = null
          } else {
            _tmpMailSenderId = _stmt.getText(_columnIndexOfMailSenderId)
          }
          _item_3 = MailEntity(_tmpTextbody,_tmpRemoteMailUid,_tmpFolderId,_tmpAccountUid,_tmpAccountId,_tmpSubject,_tmpSender,_tmpEmailFrom,_tmpReplyTo,_tmpEmailTo,_tmpCc,_tmpBcc,_tmpDate,_tmpPriority,_tmpBody,_tmpPreview,_tmpSyncStatus,_tmpIsHidden,_tmpBodyDownloaded,_tmpPreviewDownloaded,_tmpMailBodyURI,_tmpPgpType,_tmpMailType,_tmpId,_tmpVirtualFolderType,_tmpInternalDate,_tmpDispositionNotificationExpected,_tmpHasAttachments,_tmpHasNonInlineAttachments,_tmpIsUnread,_tmpIsForwarded,_tmpIsAnswered,_tmpIsStarred,_tmpIsSynced,_tmpIsVisible,_tmpSealUri,_tmpTrusted,_tmpTrustedLogoId,_tmpTrustedCheckId,_tmpShouldShowPictures,_tmpHasImages,_tmpHasHtmlDisplayPart,_tmpHasDisplayParts,_tmpIsOneClickNewsletterUnsubscription,_tmpNewsletterUnsubscribeUri,_tmpFolderPath,_tmpFolderType,_tmpIsNew,_tmpBrandAvatarUri,_tmp_19,_tmpGroupIds,_tmpMailSenderId)
          _result.add(_item_3)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getVirtualFoldersForMail(mailId: Long): List<VirtualFolderEntity> {
    val _sql: String = "SELECT `_id`, `remoteVirtualFolderUid`, `accountUuid`, `accountId`, `name`, `remoteQuery`, `type`, `unreadCount`, `totalMailCount`, `currentlyRefreshing`, `lastSynced`, `lastVisit`, `etag`, `sortKey`, `newMessages`, `newMailsQuery`, `clearNewQuery`, `syncPoint`, `xTrinityMailBoxRevision` FROM (\n" +
            "        SELECT * FROM virtualFolders\n" +
            "        INNER JOIN mailVirtualFolderXRef ON _id = virtualFolderId\n" +
            "        WHERE mailId = ?\n" +
            "        ORDER BY sortKey ASC\n" +
            "        )"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, mailId)
        val _result: MutableList<VirtualFolderEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: VirtualFolderEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpRemoteVirtualFolderUid: String
          _tmpRemoteVirtualFolderUid = _stmt.getText(1)
          val _tmpAccountUuid: String
          _tmpAccountUuid = _stmt.getText(2)
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(3)
          val _tmpName: String
          _tmpName = _stmt.getText(4)
          val _tmpRemoteQuery: String
          _tmpRemoteQuery = _stmt.getText(5)
          val _tmpType: String
          _tmpType = _stmt.getText(6)
          val _tmpUnreadCount: Int
          _tmpUnreadCount = _stmt.getLong(7).toInt()
          val _tmpTotalMailCount: Int
          _tmpTotalMailCount = _stmt.getLong(8).toInt()
          val _tmpCurrentlyRefreshing: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(9).toInt()
          _tmpCurrentlyRefreshing = _tmp != 0
          val _tmpLastSynced: Long
          _tmpLastSynced = _stmt.getLong(10)
          val _tmpLastVisit: Long
          _tmpLastVisit = _stmt.getLong(11)
          val _tmpEtag: String?
          if (_stmt.isNull(12)) {
            _tmpEtag = null
          } else {
            _tmpEtag = _stmt.getText(12)
          }
          val _tmpSortKey: Long?
          if (_stmt.isNull(13)) {
            _tmpSortKey = null
          } else {
            _tmpSortKey = _stmt.getLong(13)
          }
          val _tmpNewMessages: Int
          _tmpNewMessages = _stmt.getLong(14).toInt()
          val _tmpNewMailsQuery: String
          _tmpNewMailsQuery = _stmt.getText(15)
          val _tmpClearNewQuery: String
          _tmpClearNewQuery = _stmt.getText(16)
          val _tmpSyncPoint: Long
          _tmpSyncPoint = _stmt.getLong(17)
          val _tmpXTrinityMailBoxRevision: String?
          if (_stmt.isNull(18)) {
            _tmpXTrinityMailBoxRevision = null
          } else {
            _tmpXTrinityMailBoxRevision = _stmt.getText(18)
          }
          _item = VirtualFolderEntity(_tmpId,_tmpRemoteVirtualFolderUid,_tmpAccountUuid,_tmpAccountId,_tmpName,_tmpRemoteQuery,_tmpType,_tmpUnreadCount,_tmpTotalMailCount,_tmpCurrentlyRefreshing,_tmpLastSynced,_tmpLastVisit,_tmpEtag,_tmpSortKey,_tmpNewMessages,_tmpNewMailsQuery,_tmpClearNewQuery,_tmpSyncPoint,_tmpXTrinityMailBoxRevision)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getMailIdsForVirtualFolderId(virtualFolderId: Long?): List<Long> {
    val _sql: String = "SELECT mailId FROM mailVirtualFolderXRef where virtualFolderId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (virtualFolderId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, virtualFolderId)
        }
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

  public override suspend fun getVirtualFolderIdsForMailIds(updatedMailIds: List<Long>): List<Long> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT DISTINCT virtualFolderId FROM mailVirtualFolderXRef WHERE mailId IN (")
    val _inputSize: Int = updatedMailIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in updatedMailIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Long
          _item_1 = _stmt.getLong(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByMailIds(mailIds: Set<Long>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM mailVirtualFolderXRef WHERE mailId IN (")
    val _inputSize: Int = mailIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in mailIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateIsNewForMailsIn(mailIds: List<Long>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE mail SET isNew = 0 WHERE _id in (")
    val _inputSize: Int = mailIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in mailIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun removeXrefsFor(mailIds: List<Long>, folderId: Long): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM mailVirtualFolderXRef WHERE mailId IN (")
    val _inputSize: Int = mailIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND virtualFolderId = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in mailIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _argIndex = 1 + _inputSize
        _stmt.bindLong(_argIndex, folderId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getList(sqLiteQuery: SupportSQLiteQuery): List<MailVirtualFolderXRefEntity> {
    val _streamCursor: RoomRawQuery = RoomSQLiteQuery.copyFrom(sqLiteQuery).toRoomRawQuery()
    val _sql: String = _streamCursor.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _streamCursor.getBindingFunction().invoke(_stmt)
        val _result: MutableList<MailVirtualFolderXRefEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MailVirtualFolderXRefEntity
          _item = _stmt.mailVirtualFolderXRefEntityFrom()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private fun SQLiteStatement.mailVirtualFolderXRefEntityFrom(): MailVirtualFolderXRefEntity {
    val _columnIndexOfMailId: Int = getColumnIndex(this, "mailId")
    val _columnIndexOfVirtualFolderId: Int = getColumnIndex(this, "virtualFolderId")
    val _tmpMailId: Long
    if (_columnIndexOfMailId == -1) {
      _tmpMailId = 0
    } else {
      _tmpMailId = getLong(_columnIndexOfMailId)
    }
    val _tmpVirtualFolderId: Long
    if (_columnIndexOfVirtualFolderId == -1) {
      _tmpVirtualFolderId = 0
    } else {
      _tmpVirtualFolderId = getLong(_columnIndexOfVirtualFolderId)
    }
    return MailVirtualFolderXRefEntity(_tmpMailId,_tmpVirtualFolderId)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
