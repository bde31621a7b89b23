package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending

@Suppress("DEPRECATION")
class MailDao_Impl(
  private val __db: RoomDatabase,
) : MailDao() {
  override suspend fun getMailUidsByIds(ids: List<Long>): List<String> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT remote_mail_uid FROM mail WHERE _id IN (")
    val _inputSize = ids.size
    // One "?" is written per element so the statement text matches the number of values bound
    // below; a list of any other length needs its own statement.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    // The first two flags mark this as a read-only call with no transaction, while every write
    // below passes false, true to run inside a write transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1, not 0.
        var _argIndex = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result = mutableListOf<String>()
        while (_stmt.step()) {
          val _item_1: String
          // getText assumes the column is non-null; a null remote_mail_uid in a matched row would
          // not produce a valid String here.
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getUnreadCount(remoteUids: List<String>): Int {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT COUNT(_id) FROM mail WHERE isUnread = 1 AND remote_mail_uid IN (")
    val _inputSize = remoteUids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        for (_item: String in remoteUids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: Int
        // COUNT always returns exactly one row, so the 0 fallback is only reached if stepping
        // yields nothing at all.
        if (_stmt.step()) {
          val _tmp: Int
          // The count comes back as a Long and is narrowed to Int, so counts above Int.MAX_VALUE
          // would wrap.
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

  override suspend fun getTotalMailCount(folderTypes: List<Int>): Int {
    val _stringBuilder = StringBuilder()
    // Counts only visible rows of type 'email' from the view, so hidden mails and rows of other
    // types are never included.
    _stringBuilder.append("SELECT COUNT(*) FROM mail_extended_view WHERE isHidden = 0 AND mailType = 'email' AND folderType IN (")
    val _inputSize = folderTypes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        for (_item: Int in folderTypes) {
          // SQLite integers are bound as Long, so each Int folder type is widened first.
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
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

  override suspend fun getMailUuidsByMessageType(messageType: String): List<String> {
    val _sql: String = "SELECT remote_mail_uid FROM mail WHERE mailType = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, messageType)
        val _result = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteByUids(remoteMailUids: Collection<String>) {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM mail WHERE remote_mail_uid IN (")
    val _inputSize = remoteMailUids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        for (_item: String in remoteMailUids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteByIds(mailIds: Collection<Long>) {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM mail WHERE _id IN (")
    val _inputSize = mailIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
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

  override suspend fun deleteAllMailsInFolder(folderId: Long) {
    // Only rows of type 'email' are removed, so rows of other types in the same folder stay.
    val _sql: String = "DELETE FROM mail WHERE folderId = ? AND mailType  = 'email'"
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, folderId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteMailsByAccountUuid(accountUuid: String): Int {
    val _sql: String = "DELETE FROM mail WHERE account_uid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, accountUuid)
        // A DELETE yields no rows, so one step() runs it to completion and its result is ignored.
        _stmt.step()
        // Reads the change count of the last statement run on this connection, so it must follow
        // step() and come before any other write on the same connection.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This is not suspending, so performBlocking runs the update on the calling thread, which
   * therefore should not be the main thread.
   */
  override fun moveMails(
    accountUuid: String,
    remoteMailUids: Collection<String>,
    folderId: Long,
  ) {
    val _stringBuilder = StringBuilder()
    // The uid list sits between the folderId placeholder and the account_uid placeholder, so
    // binding order must follow this text: folderId first, then every uid, then the account uid.
    _stringBuilder.append("UPDATE mail SET folderId = ?, isHidden = 0 WHERE remote_mail_uid IN (")
    val _inputSize = remoteMailUids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append(" AND ")
    _stringBuilder.append("account_uid")
    _stringBuilder.append(" = ")
    _stringBuilder.append("?")
    val _sql = _stringBuilder.toString()
    // The update also clears isHidden, so any moved mail becomes visible again whatever its
    // earlier state.
    performBlocking(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, folderId)
        _argIndex = 2
        for (_item: String in remoteMailUids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Skip past the folderId slot at 1 and the one slot per uid at 2 through 1+size, so the
        // account uid lands on the final placeholder; with 3 uids it binds index 5.
        _argIndex = 2 + _inputSize
        _stmt.bindText(_argIndex, accountUuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun updateMailStarredState(
    accountUuid: String,
    remoteMailUids: Collection<String>,
    isStarred: Boolean,
  ) {
    val _stringBuilder = StringBuilder()
    // Here both fixed parameters come before the IN list, so uids bind from index 3 onward;
    // reordering the WHERE clauses would shift every index.
    _stringBuilder.append("UPDATE mail SET isStarred = ? WHERE account_uid = ? AND remote_mail_uid IN (")
    val _inputSize = remoteMailUids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    val _sql = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        // Booleans are stored as the integers 1 and 0, the same form the isUnread = 1 filter reads
        // back.
        val _tmp: Int = if (isStarred) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, accountUuid)
        _argIndex = 3
        for (_item: String in remoteMailUids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun updateMailStarredState(mailIds: List<Long>, isStarred: Boolean) {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE mail SET isStarred = ? WHERE _id IN (")
    val _inputSize = mailIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    val _sql = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        val _tmp: Int = if (isStarred) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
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

  override suspend fun updateMailUnreadState(mailIds: List<Long>, isUnread: Boolean) {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE mail SET isUnread = ? WHERE _id IN (")
    val _inputSize = mailIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    val _sql = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        val _tmp: Int = if (isUnread) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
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

  /**
   * isHidden is bound as given, with no mapping, so the caller supplies the stored integer value
   * directly.
   */
  override suspend fun updateMailsHiddenState(mailIds: Array<Long>, isHidden: Int) {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE mail SET isHidden = ? WHERE _id IN (")
    val _inputSize = mailIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    val _sql = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, isHidden.toLong())
        _argIndex = 2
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

  override fun updateMailHTMLBodyState(
    mailId: Long,
    localBodyUri: String,
    bodyDownloaded: Int,
    hasImages: Boolean,
  ) {
    // The bind order must follow this column order: bodyDownloaded, body, hasImages, then the row
    // id.
    val _sql: String = "UPDATE mail SET bodyDownloaded = ?, body = ?, hasImages = ? WHERE _id = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, bodyDownloaded.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, localBodyUri)
        _argIndex = 3
        val _tmp: Int = if (hasImages) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, mailId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun updateMailBodyState(mailId: Long, bodyDownloaded: Int) {
    val _sql: String = "UPDATE mail SET bodyDownloaded = ? WHERE _id = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, bodyDownloaded.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, mailId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteAllInboxAds() {
    // Removes every row whose type is not 'email', in every folder and account.
    val _sql: String = "DELETE FROM mail WHERE mailType != 'email'"
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun updateMailAnsweredState(mailId: Long, state: Boolean) {
    val _sql: String = "UPDATE mail SET isAnswered = ? WHERE _id = ? "
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        val _tmp: Int = if (state) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, mailId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun updateMailForwardedState(mailId: Long, state: Boolean) {
    val _sql: String = "UPDATE mail SET isForwarded = ? WHERE _id = ? "
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        val _tmp: Int = if (state) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, mailId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun updateInboxAdReadState(inboxAdUid: String, isUnread: Boolean) {
    // The type filter means a uid that belongs to an 'email' row is never changed by this call.
    val _sql: String = "UPDATE mail SET isUnread = ? WHERE remote_mail_uid = ? AND mailType != 'email'"
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        val _tmp: Int = if (isUnread) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, inboxAdUid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
