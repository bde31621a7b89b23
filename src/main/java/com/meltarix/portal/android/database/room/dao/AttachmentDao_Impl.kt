/*
 * Reads, writes and deletes rows of the attachment table for a RoomDatabase, as the implementation
 * of AttachmentDao. Entity-level inserts, updates and deletes go through four adapters built once
 * in init. The query methods prepare SQL on the connection that performSuspending or
 * performBlocking hands them, bind arguments from index 1, step through the rows and close the
 * statement in a finally block. Every wrapped read passes read-only with no transaction, and every
 * wrapped write passes writable inside a transaction. Each SELECT * reader maps the same fourteen
 * columns to AttachmentEntity in one fixed positional order, while raw queries use a lenient
 * mapper that fills absent columns with defaults.
 */
package com.meltarix.portal.android.database.room.dao

import android.database.Cursor
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AttachmentDao_Impl(
  __db: RoomDatabase,
) : AttachmentDao() {
  /**
   * Database that every method runs against, either through performSuspending or performBlocking,
   * or, for getAttachmentCursor, through its query method directly. The constructor parameter of
   * the same name is copied here in init.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter shared by insert, insertNonSuspend and insertAttachmentList. The first two
   * return the new row id, and the third discards the ids.
   */
  private val __insertAdapterOfAttachmentEntity: EntityInsertAdapter<AttachmentEntity>

  /**
   * Second insert adapter, used only by insertOrReplaceList, so changes to that method's conflict
   * handling belong here and not in the single-row adapter.
   */
  private val __insertAdapterOfAttachmentEntity_1: EntityInsertAdapter<AttachmentEntity>

  /**
   * Delete adapter used only by deleteList(list); the overload taking a SupportSQLiteQuery does
   * not go through it.
   */
  private val __deleteAdapterOfAttachmentEntity: EntityDeleteOrUpdateAdapter<AttachmentEntity>

  /**
   * Update adapter shared by updateNonSuspend, update and updateList, which differ only in
   * threading and in whether they return the changed-row count.
   */
  private val __updateAdapterOfAttachmentEntity: EntityDeleteOrUpdateAdapter<AttachmentEntity>
  /**
   * Each adapter is created once per DAO instance and reused by every call. The fields are vals
   * assigned only here, so all four exist before any method can run.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfAttachmentEntity = AttachmentEntityInsertAdapter()
    this.__insertAdapterOfAttachmentEntity_1 = AttachmentEntityInsertListAdapter()
    this.__deleteAdapterOfAttachmentEntity = AttachmentEntityDeleteAdapter()
    this.__updateAdapterOfAttachmentEntity = AttachmentEntityUpdateAdapter()
  }

  /**
   * Inserts one entity inside a writable transaction on a coroutine and returns the row id the
   * adapter reports for it.
   */
  public override suspend fun insert(obj: AttachmentEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfAttachmentEntity.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Same insert as the suspend version with the same adapter, but performBlocking holds the
   * calling thread until the row is written and the id is known.
   */
  public override fun insertNonSuspend(obj: AttachmentEntity): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfAttachmentEntity.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Inserts the whole list in one transaction through the list adapter and returns the ids the
   * adapter reports, one entry per row it inserts.
   */
  public override suspend fun insertOrReplaceList(obj: List<AttachmentEntity>):
      List<Long> = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfAttachmentEntity_1.insertAndReturnIdsList(_connection, obj)
    _result
  }

  /**
   * Inserts every attachment in a single transaction with the single-row adapter but returns no
   * ids. If one insert throws, the exception leaves the transaction block before it completes.
   */
  public override suspend fun insertAttachmentList(attachments: List<AttachmentEntity>):
      Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAttachmentEntity.insert(_connection, attachments)
  }

  /**
   * Blocking delete of the given entities inside one transaction; returns the total row count that
   * the delete adapter reports for the whole list.
   */
  public override fun deleteList(list: List<AttachmentEntity>): Int =
      performBlocking(__db, false, true) { _connection ->
    var _result: Int = 0
    // The accumulator starts at 0, so the result is simply the adapter's count, and 0 when it
    // reports nothing deleted.
    _result += __deleteAdapterOfAttachmentEntity.handleMultiple(_connection,
        list)
    _result
  }

  /**
   * Blocking update of the vararg entities. Although declared Int?, the block returns the
   * adapter's Int count directly, so this code never yields null.
   */
  public override fun updateNonSuspend(vararg obj: AttachmentEntity): Int? = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfAttachmentEntity.handleMultiple(_connection, obj)
  }

  /**
   * Suspending form of updateNonSuspend that returns a non-null Int. It adds the adapter count to
   * 0, so the value equals what handleMultiple reports.
   */
  public override suspend fun update(vararg obj: AttachmentEntity): Int =
      performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfAttachmentEntity.handleMultiple(_connection, obj)
    _result
  }

  /**
   * Updates the listed entities in one transaction and discards the changed-row count, so a caller
   * cannot tell whether any row matched.
   */
  public override suspend fun updateList(obj: List<AttachmentEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAttachmentEntity.handleMultiple(_connection, obj)
  }

  /**
   * Raw-query delete overload that runs the base AttachmentDao implementation inside a blocking
   * writable transaction and returns its Int. The connection the block receives is not passed to
   * the superclass call.
   */
  public override fun deleteList(sqLiteQuery: SupportSQLiteQuery): Int = performBlocking(__db, false,
      true) { _connection ->
    val _result: Int = super@AttachmentDao_Impl.deleteList(sqLiteQuery)
    _result
  }

  /**
   * Returns every attachment row of one mail, or an empty list when none match. Its steps form the
   * pattern the other full-row readers repeat: a read-only connection, a bound argument, column
   * indexes resolved once, a step loop, and a close in finally.
   */
  public override suspend fun getAttachments(mailId: Long): List<AttachmentEntity> {
    // SELECT * makes the column set follow the table, so the name lookups below, not column
    // positions, decide which value goes into which field.
    val _sql: String = "SELECT * FROM attachment WHERE mailId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite statement arguments are numbered from 1, so the single placeholder in the SQL is
        // argument 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, mailId)
        // Each index is resolved once before the loop. getColumnIndexOrThrow throws if the result
        // lacks the named column, so a renamed column fails here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfMailId: Int = getColumnIndexOrThrow(_stmt, "mailId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContentDescription: Int = getColumnIndexOrThrow(_stmt,
            "contentDescription")
        val _columnIndexOfLocalPathUri: Int = getColumnIndexOrThrow(_stmt, "localPathUri")
        val _columnIndexOfTemporaryUri: Int = getColumnIndexOrThrow(_stmt, "temporaryUri")
        val _columnIndexOfAndroidStoreData: Int = getColumnIndexOrThrow(_stmt, "androidStoreData")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfAttachmentId: Int = getColumnIndexOrThrow(_stmt, "attachmentId")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfInline: Int = getColumnIndexOrThrow(_stmt, "inline")
        val _result: MutableList<AttachmentEntity> = mutableListOf()
        // step returns true while a row is available and false after the last one, so a mail with
        // no attachments yields an empty list, never null.
        while (_stmt.step()) {
          val _item: AttachmentEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMailId: Long
          _tmpMailId = _stmt.getLong(_columnIndexOfMailId)
          val _tmpContentType: String
          // contentType and uri are read without an isNull check because their entity fields are
          // non-null Strings; the nullable text columns below are checked first.
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          // Checking isNull before getText turns an SQL NULL into Kotlin null for the nullable
          // name field instead of attempting to read text.
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpStatus: Int
          // status is read as a 64-bit integer and narrowed with toInt, which keeps only the low
          // 32 bits. For example, a stored 4294967297 becomes 1.
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContentDescription: String?
          if (_stmt.isNull(_columnIndexOfContentDescription)) {
            _tmpContentDescription = null
          } else {
            _tmpContentDescription = _stmt.getText(_columnIndexOfContentDescription)
          }
          val _tmpLocalPathUri: String?
          if (_stmt.isNull(_columnIndexOfLocalPathUri)) {
            _tmpLocalPathUri = null
          } else {
            _tmpLocalPathUri = _stmt.getText(_columnIndexOfLocalPathUri)
          }
          val _tmpTemporaryUri: String?
          if (_stmt.isNull(_columnIndexOfTemporaryUri)) {
            _tmpTemporaryUri = null
          } else {
            _tmpTemporaryUri = _stmt.getText(_columnIndexOfTemporaryUri)
          }
          val _tmpAndroidStoreData: String?
          if (_stmt.isNull(_columnIndexOfAndroidStoreData)) {
            _tmpAndroidStoreData = null
          } else {
            _tmpAndroidStoreData = _stmt.getText(_columnIndexOfAndroidStoreData)
          }
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          val _tmpAttachmentId: Int
          // attachmentId is narrowed the same way as status, so values outside the Int range wrap
          // instead of failing.
          _tmpAttachmentId = _stmt.getLong(_columnIndexOfAttachmentId).toInt()
          val _tmpContentId: String?
          if (_stmt.isNull(_columnIndexOfContentId)) {
            _tmpContentId = null
          } else {
            _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          }
          val _tmpInline: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfInline).toInt()
          // inline is stored as an integer: 0 maps to false and any other value, such as 1 or 2,
          // maps to true.
          _tmpInline = _tmp != 0
          // Arguments are positional, so their order must match AttachmentEntity's primary
          // constructor exactly. Two String? or Long values placed in the wrong order would still
          // compile and silently swap fields.
          _item = AttachmentEntity(_tmpId,_tmpMailId,_tmpContentType,_tmpName,_tmpSize,_tmpStatus,_tmpContentDescription,_tmpLocalPathUri,_tmpTemporaryUri,_tmpAndroidStoreData,_tmpUri,_tmpAttachmentId,_tmpContentId,_tmpInline)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the attachments of several mails filtered by inline value. The SQL is built on each
   * call because the number of placeholders depends on both collection sizes, so it cannot be a
   * constant like in the other readers.
   */
  public override suspend fun getAttachments(mailIds: List<Long>, isInline: Set<Int>):
      List<AttachmentEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM attachment WHERE mailId IN (")
    val _inputSize: Int = mailIds.size
    // appendPlaceholders writes one comma-separated "?" per element. For mailIds [7, 9] and
    // isInline {1}, the SQL becomes "SELECT * FROM attachment WHERE mailId IN (?,?) AND inline IN
    // (?)". An empty collection gives an empty IN list, which SQLite treats as matching no rows.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND inline IN (")
    val _inputSize_1: Int = isInline.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in mailIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // The inline arguments start right after the last mail-id placeholder. With two mail ids,
        // _argIndex becomes 1 + 2 = 3, so the first inline value binds to the third "?".
        _argIndex = 1 + _inputSize
        for (_item_1: Int in isInline) {
          // Set values are compared as integers against the stored inline column. {0} selects
          // non-inline rows, {1} selects rows stored as 1, and {0, 1} selects both. Iteration
          // order does not affect an IN match.
          _stmt.bindLong(_argIndex, _item_1.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfMailId: Int = getColumnIndexOrThrow(_stmt, "mailId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContentDescription: Int = getColumnIndexOrThrow(_stmt,
            "contentDescription")
        val _columnIndexOfLocalPathUri: Int = getColumnIndexOrThrow(_stmt, "localPathUri")
        val _columnIndexOfTemporaryUri: Int = getColumnIndexOrThrow(_stmt, "temporaryUri")
        val _columnIndexOfAndroidStoreData: Int = getColumnIndexOrThrow(_stmt, "androidStoreData")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfAttachmentId: Int = getColumnIndexOrThrow(_stmt, "attachmentId")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfInline: Int = getColumnIndexOrThrow(_stmt, "inline")
        val _result: MutableList<AttachmentEntity> = mutableListOf()
        // Row mapping is identical to the single-mail reader; _item_2 only avoids clashing with
        // the binding loop variables named _item and _item_1.
        while (_stmt.step()) {
          val _item_2: AttachmentEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMailId: Long
          _tmpMailId = _stmt.getLong(_columnIndexOfMailId)
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContentDescription: String?
          if (_stmt.isNull(_columnIndexOfContentDescription)) {
            _tmpContentDescription = null
          } else {
            _tmpContentDescription = _stmt.getText(_columnIndexOfContentDescription)
          }
          val _tmpLocalPathUri: String?
          if (_stmt.isNull(_columnIndexOfLocalPathUri)) {
            _tmpLocalPathUri = null
          } else {
            _tmpLocalPathUri = _stmt.getText(_columnIndexOfLocalPathUri)
          }
          val _tmpTemporaryUri: String?
          if (_stmt.isNull(_columnIndexOfTemporaryUri)) {
            _tmpTemporaryUri = null
          } else {
            _tmpTemporaryUri = _stmt.getText(_columnIndexOfTemporaryUri)
          }
          val _tmpAndroidStoreData: String?
          if (_stmt.isNull(_columnIndexOfAndroidStoreData)) {
            _tmpAndroidStoreData = null
          } else {
            _tmpAndroidStoreData = _stmt.getText(_columnIndexOfAndroidStoreData)
          }
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          val _tmpAttachmentId: Int
          _tmpAttachmentId = _stmt.getLong(_columnIndexOfAttachmentId).toInt()
          val _tmpContentId: String?
          if (_stmt.isNull(_columnIndexOfContentId)) {
            _tmpContentId = null
          } else {
            _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          }
          val _tmpInline: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfInline).toInt()
          _tmpInline = _tmp != 0
          _item_2 = AttachmentEntity(_tmpId,_tmpMailId,_tmpContentType,_tmpName,_tmpSize,_tmpStatus,_tmpContentDescription,_tmpLocalPathUri,_tmpTemporaryUri,_tmpAndroidStoreData,_tmpUri,_tmpAttachmentId,_tmpContentId,_tmpInline)
          _result.add(_item_2)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rows of one mail whose inline value is greater than 0, mapped with the same column
   * rules as getAttachments.
   */
  public override suspend fun getAllInlineAttachments(mailId: Long): List<AttachmentEntity> {
    // Uses "> 0" instead of "= 1", so any positive stored inline value counts as inline for this
    // query.
    val _sql: String = "SELECT * FROM attachment WHERE mailId = ? AND inline > 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, mailId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfMailId: Int = getColumnIndexOrThrow(_stmt, "mailId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContentDescription: Int = getColumnIndexOrThrow(_stmt,
            "contentDescription")
        val _columnIndexOfLocalPathUri: Int = getColumnIndexOrThrow(_stmt, "localPathUri")
        val _columnIndexOfTemporaryUri: Int = getColumnIndexOrThrow(_stmt, "temporaryUri")
        val _columnIndexOfAndroidStoreData: Int = getColumnIndexOrThrow(_stmt, "androidStoreData")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfAttachmentId: Int = getColumnIndexOrThrow(_stmt, "attachmentId")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfInline: Int = getColumnIndexOrThrow(_stmt, "inline")
        val _result: MutableList<AttachmentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AttachmentEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMailId: Long
          _tmpMailId = _stmt.getLong(_columnIndexOfMailId)
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContentDescription: String?
          if (_stmt.isNull(_columnIndexOfContentDescription)) {
            _tmpContentDescription = null
          } else {
            _tmpContentDescription = _stmt.getText(_columnIndexOfContentDescription)
          }
          val _tmpLocalPathUri: String?
          if (_stmt.isNull(_columnIndexOfLocalPathUri)) {
            _tmpLocalPathUri = null
          } else {
            _tmpLocalPathUri = _stmt.getText(_columnIndexOfLocalPathUri)
          }
          val _tmpTemporaryUri: String?
          if (_stmt.isNull(_columnIndexOfTemporaryUri)) {
            _tmpTemporaryUri = null
          } else {
            _tmpTemporaryUri = _stmt.getText(_columnIndexOfTemporaryUri)
          }
          val _tmpAndroidStoreData: String?
          if (_stmt.isNull(_columnIndexOfAndroidStoreData)) {
            _tmpAndroidStoreData = null
          } else {
            _tmpAndroidStoreData = _stmt.getText(_columnIndexOfAndroidStoreData)
          }
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          val _tmpAttachmentId: Int
          _tmpAttachmentId = _stmt.getLong(_columnIndexOfAttachmentId).toInt()
          val _tmpContentId: String?
          if (_stmt.isNull(_columnIndexOfContentId)) {
            _tmpContentId = null
          } else {
            _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          }
          val _tmpInline: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfInline).toInt()
          _tmpInline = _tmp != 0
          _item = AttachmentEntity(_tmpId,_tmpMailId,_tmpContentType,_tmpName,_tmpSize,_tmpStatus,_tmpContentDescription,_tmpLocalPathUri,_tmpTemporaryUri,_tmpAndroidStoreData,_tmpUri,_tmpAttachmentId,_tmpContentId,_tmpInline)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rows of one mail whose inline is exactly 0, the same filter that
   * getNonInlineAttachmentsCount uses for its count.
   */
  public override suspend fun getAllNonInlineAttachments(mailId: Long): List<AttachmentEntity> {
    val _sql: String = "SELECT * FROM attachment WHERE mailId = ? AND inline = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, mailId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfMailId: Int = getColumnIndexOrThrow(_stmt, "mailId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContentDescription: Int = getColumnIndexOrThrow(_stmt,
            "contentDescription")
        val _columnIndexOfLocalPathUri: Int = getColumnIndexOrThrow(_stmt, "localPathUri")
        val _columnIndexOfTemporaryUri: Int = getColumnIndexOrThrow(_stmt, "temporaryUri")
        val _columnIndexOfAndroidStoreData: Int = getColumnIndexOrThrow(_stmt, "androidStoreData")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfAttachmentId: Int = getColumnIndexOrThrow(_stmt, "attachmentId")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfInline: Int = getColumnIndexOrThrow(_stmt, "inline")
        val _result: MutableList<AttachmentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AttachmentEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMailId: Long
          _tmpMailId = _stmt.getLong(_columnIndexOfMailId)
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContentDescription: String?
          if (_stmt.isNull(_columnIndexOfContentDescription)) {
            _tmpContentDescription = null
          } else {
            _tmpContentDescription = _stmt.getText(_columnIndexOfContentDescription)
          }
          val _tmpLocalPathUri: String?
          if (_stmt.isNull(_columnIndexOfLocalPathUri)) {
            _tmpLocalPathUri = null
          } else {
            _tmpLocalPathUri = _stmt.getText(_columnIndexOfLocalPathUri)
          }
          val _tmpTemporaryUri: String?
          if (_stmt.isNull(_columnIndexOfTemporaryUri)) {
            _tmpTemporaryUri = null
          } else {
            _tmpTemporaryUri = _stmt.getText(_columnIndexOfTemporaryUri)
          }
          val _tmpAndroidStoreData: String?
          if (_stmt.isNull(_columnIndexOfAndroidStoreData)) {
            _tmpAndroidStoreData = null
          } else {
            _tmpAndroidStoreData = _stmt.getText(_columnIndexOfAndroidStoreData)
          }
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          val _tmpAttachmentId: Int
          _tmpAttachmentId = _stmt.getLong(_columnIndexOfAttachmentId).toInt()
          val _tmpContentId: String?
          if (_stmt.isNull(_columnIndexOfContentId)) {
            _tmpContentId = null
          } else {
            _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          }
          val _tmpInline: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfInline).toInt()
          _tmpInline = _tmp != 0
          _item = AttachmentEntity(_tmpId,_tmpMailId,_tmpContentType,_tmpName,_tmpSize,_tmpStatus,_tmpContentDescription,_tmpLocalPathUri,_tmpTemporaryUri,_tmpAndroidStoreData,_tmpUri,_tmpAttachmentId,_tmpContentId,_tmpInline)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one attachment by _id. It returns null when no row matches, and LIMIT 1 stops SQLite
   * after the first match.
   */
  public override suspend fun getAttachment(id: Long): AttachmentEntity? {
    val _sql: String = "SELECT * FROM attachment WHERE _id=? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfMailId: Int = getColumnIndexOrThrow(_stmt, "mailId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContentDescription: Int = getColumnIndexOrThrow(_stmt,
            "contentDescription")
        val _columnIndexOfLocalPathUri: Int = getColumnIndexOrThrow(_stmt, "localPathUri")
        val _columnIndexOfTemporaryUri: Int = getColumnIndexOrThrow(_stmt, "temporaryUri")
        val _columnIndexOfAndroidStoreData: Int = getColumnIndexOrThrow(_stmt, "androidStoreData")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfAttachmentId: Int = getColumnIndexOrThrow(_stmt, "attachmentId")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfInline: Int = getColumnIndexOrThrow(_stmt, "inline")
        val _result: AttachmentEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMailId: Long
          _tmpMailId = _stmt.getLong(_columnIndexOfMailId)
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContentDescription: String?
          if (_stmt.isNull(_columnIndexOfContentDescription)) {
            _tmpContentDescription = null
          } else {
            _tmpContentDescription = _stmt.getText(_columnIndexOfContentDescription)
          }
          val _tmpLocalPathUri: String?
          if (_stmt.isNull(_columnIndexOfLocalPathUri)) {
            _tmpLocalPathUri = null
          } else {
            _tmpLocalPathUri = _stmt.getText(_columnIndexOfLocalPathUri)
          }
          val _tmpTemporaryUri: String?
          if (_stmt.isNull(_columnIndexOfTemporaryUri)) {
            _tmpTemporaryUri = null
          } else {
            _tmpTemporaryUri = _stmt.getText(_columnIndexOfTemporaryUri)
          }
          val _tmpAndroidStoreData: String?
          if (_stmt.isNull(_columnIndexOfAndroidStoreData)) {
            _tmpAndroidStoreData = null
          } else {
            _tmpAndroidStoreData = _stmt.getText(_columnIndexOfAndroidStoreData)
          }
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          val _tmpAttachmentId: Int
          _tmpAttachmentId = _stmt.getLong(_columnIndexOfAttachmentId).toInt()
          val _tmpContentId: String?
          if (_stmt.isNull(_columnIndexOfContentId)) {
            _tmpContentId = null
          } else {
            _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          }
          val _tmpInline: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfInline).toInt()
          _tmpInline = _tmp != 0
          _result = AttachmentEntity(_tmpId,_tmpMailId,_tmpContentType,_tmpName,_tmpSize,_tmpStatus,_tmpContentDescription,_tmpLocalPathUri,_tmpTemporaryUri,_tmpAndroidStoreData,_tmpUri,_tmpAttachmentId,_tmpContentId,_tmpInline)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the _id of the row for this mail whose attachmentId equals restAttachmentId.
   * restAttachmentId is bound as a Long even though the entity reads attachmentId into an Int.
   */
  public override suspend fun getAttachmentId(mailId: Long, restAttachmentId: Long): Long {
    val _sql: String = "SELECT _id FROM attachment WHERE mailId=? AND attachmentId=? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, mailId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, restAttachmentId)
        val _result: Long
        if (_stmt.step()) {
          // Index 0 is used because the query selects only _id, so no name lookup is needed.
          _result = _stmt.getLong(0)
        } else {
          // 0 is returned when nothing matches, so callers treat 0 as "no such attachment" rather
          // than as a real row id.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the attachment of a mail with the given contentId, or null. Without LIMIT, all matches
   * are produced but only the first is read, and with no ORDER BY, which duplicate wins depends on
   * SQLite's row order.
   */
  public override suspend fun getAttachmentForContentId(mailId: Long, contentId: String):
      AttachmentEntity? {
    val _sql: String = "SELECT * FROM attachment WHERE mailId=? AND contentId=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, mailId)
        _argIndex = 2
        // contentId is bound as text. Rows whose contentId is NULL never match, because an "="
        // comparison with NULL is not true in SQL.
        _stmt.bindText(_argIndex, contentId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfMailId: Int = getColumnIndexOrThrow(_stmt, "mailId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContentDescription: Int = getColumnIndexOrThrow(_stmt,
            "contentDescription")
        val _columnIndexOfLocalPathUri: Int = getColumnIndexOrThrow(_stmt, "localPathUri")
        val _columnIndexOfTemporaryUri: Int = getColumnIndexOrThrow(_stmt, "temporaryUri")
        val _columnIndexOfAndroidStoreData: Int = getColumnIndexOrThrow(_stmt, "androidStoreData")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfAttachmentId: Int = getColumnIndexOrThrow(_stmt, "attachmentId")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfInline: Int = getColumnIndexOrThrow(_stmt, "inline")
        val _result: AttachmentEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMailId: Long
          _tmpMailId = _stmt.getLong(_columnIndexOfMailId)
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContentDescription: String?
          if (_stmt.isNull(_columnIndexOfContentDescription)) {
            _tmpContentDescription = null
          } else {
            _tmpContentDescription = _stmt.getText(_columnIndexOfContentDescription)
          }
          val _tmpLocalPathUri: String?
          if (_stmt.isNull(_columnIndexOfLocalPathUri)) {
            _tmpLocalPathUri = null
          } else {
            _tmpLocalPathUri = _stmt.getText(_columnIndexOfLocalPathUri)
          }
          val _tmpTemporaryUri: String?
          if (_stmt.isNull(_columnIndexOfTemporaryUri)) {
            _tmpTemporaryUri = null
          } else {
            _tmpTemporaryUri = _stmt.getText(_columnIndexOfTemporaryUri)
          }
          val _tmpAndroidStoreData: String?
          if (_stmt.isNull(_columnIndexOfAndroidStoreData)) {
            _tmpAndroidStoreData = null
          } else {
            _tmpAndroidStoreData = _stmt.getText(_columnIndexOfAndroidStoreData)
          }
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          val _tmpAttachmentId: Int
          _tmpAttachmentId = _stmt.getLong(_columnIndexOfAttachmentId).toInt()
          val _tmpContentId: String?
          if (_stmt.isNull(_columnIndexOfContentId)) {
            _tmpContentId = null
          } else {
            _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          }
          val _tmpInline: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfInline).toInt()
          _tmpInline = _tmp != 0
          _result = AttachmentEntity(_tmpId,_tmpMailId,_tmpContentType,_tmpName,_tmpSize,_tmpStatus,_tmpContentDescription,_tmpLocalPathUri,_tmpTemporaryUri,_tmpAndroidStoreData,_tmpUri,_tmpAttachmentId,_tmpContentId,_tmpInline)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the non-inline rows of a mail with the same "inline = 0" filter as
   * getAllNonInlineAttachments, narrowing the count to Int.
   */
  public override suspend fun getNonInlineAttachmentsCount(mailId: Long): Int {
    val _sql: String = "SELECT COUNT(*) FROM attachment WHERE mailId=? AND inline = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, mailId)
        val _result: Int
        // COUNT(*) always produces one row, even for a mail with no attachments, where it holds 0;
        // the else branch only covers a statement that yields no row.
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

  /**
   * Reads only localPathUri for one _id. Null comes back both when no row has that id and when the
   * row's column is NULL, so callers cannot tell those cases apart.
   */
  public override suspend fun getAttachmentLocalPathUri(id: Long): String? {
    val _sql: String = "SELECT localPathUri FROM attachment WHERE _id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _result: String?
        if (_stmt.step()) {
          // Column 0 is localPathUri, the only selected column; isNull keeps an SQL NULL from
          // being read as text.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds the local path of a mail's attachment by contentId and reads only the first matching
   * row; it returns null for no match or a NULL path, as getAttachmentLocalPathUri does.
   */
  public override suspend fun getInlineAttachmentLocalPathUri(mailId: Long, contentId: String):
      String? {
    val _sql: String = "SELECT localPathUri FROM attachment WHERE mailId=? AND contentId=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, mailId)
        _argIndex = 2
        _stmt.bindText(_argIndex, contentId)
        val _result: String?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every attachment belonging to any of the given mails in one transaction and returns
   * how many rows were removed. With an empty list, the empty IN clause deletes nothing and
   * returns 0.
   */
  public override suspend fun deleteAttachmentsByMailIds(mailIds: List<Long>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM attachment WHERE mailId IN (")
    val _inputSize: Int = mailIds.size
    // The placeholder count matches mailIds.size, so the binding loop below fills arguments 1
    // through size with no gaps.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in mailIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // One step runs the DELETE to completion, because the statement returns no rows to
        // iterate.
        _stmt.step()
        // getTotalChangedRows reads the change count of the last statement on this connection, so
        // it must run after step and on the same connection. Mails 3 and 4 with two and one
        // attachments give 3.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the attachment table inside a writable transaction and reports no row count.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM attachment"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets uri on a row only when both its mailId and its _id match. A row with a matching _id but
   * another mail is left unchanged, and nothing is returned to show whether a row was updated.
   */
  public override suspend fun updateAttachmentURI(
    mailId: Long,
    attachmentPrimaryId: Long,
    remoteAttachmentUri: String,
  ): Unit {
    // The placeholder order, uri first and then mailId and _id, fixes the bind indexes 1, 2 and 3
    // used below.
    val _sql: String = "UPDATE attachment SET uri=? WHERE mailId=? AND _id=?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, remoteAttachmentUri)
        _argIndex = 2
        _stmt.bindLong(_argIndex, mailId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, attachmentPrimaryId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes localPathUri and status together in one statement, so the two cannot end up
   * half-updated. It returns the changed-row count, which is 0 when no row has that _id.
   */
  public override suspend fun updateAttachmentLocalPathURI(
    id: Long,
    status: Int,
    attachmentPath: String?,
  ): Int {
    val _sql: String = "UPDATE attachment SET localPathUri=?, status=? WHERE _id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // bindText takes a non-null String, so a null path needs bindNull; passing null clears the
        // stored path to SQL NULL.
        if (attachmentPath == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, attachmentPath)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, status.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
        // The count read right after step reflects only this UPDATE, because it comes from the
        // same connection within the same block.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only status for one _id and leaves localPathUri untouched; returns the changed-row
   * count, 0 when no row has that id.
   */
  public override suspend fun updateAttachmentStatusById(id: Long, status: Int): Int {
    val _sql: String = "UPDATE attachment SET status=? WHERE _id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, status.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-supplied query on the calling thread and maps each row leniently, so the query
   * may select any subset of the attachment columns as long as contentType and uri are present.
   */
  public override fun getList(sqLiteQuery: SupportSQLiteQuery): List<AttachmentEntity> {
    // copyFrom takes the SQL and bound arguments out of the SupportSQLiteQuery, and toRoomRawQuery
    // turns them into a form whose SQL can be prepared on the connection below.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(sqLiteQuery).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The binding function re-applies the original query's arguments to this new statement, so
        // it must run before the first step.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<AttachmentEntity> = mutableListOf()
        while (_stmt.step()) {
          // toAttachmentEntity resolves column indexes again on every row, because it is called
          // once per step.
          _result.add(_stmt.toAttachmentEntity())
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Cursor straight from the database's query method, outside performBlocking. The
   * caller owns the cursor and must close it.
   */
  public override fun getAttachmentCursor(sqLiteQuery: SupportSQLiteQuery): Cursor =
      __db.query(sqLiteQuery)

  /**
   * Maps the current row of a raw-query statement to AttachmentEntity. Absent columns get defaults
   * instead of failing, except contentType and uri, which must be present.
   */
  private fun SQLiteStatement.toAttachmentEntity(): AttachmentEntity {
    // getColumnIndex returns -1 for a column the result set lacks, unlike getColumnIndexOrThrow;
    // every -1 check below depends on that.
    val _columnIndexOfId: Int = getColumnIndex(this, "_id")
    val _columnIndexOfMailId: Int = getColumnIndex(this, "mailId")
    val _columnIndexOfContentType: Int = getColumnIndex(this, "contentType")
    val _columnIndexOfName: Int = getColumnIndex(this, "name")
    val _columnIndexOfSize: Int = getColumnIndex(this, "size")
    val _columnIndexOfStatus: Int = getColumnIndex(this, "status")
    val _columnIndexOfContentDescription: Int = getColumnIndex(this, "contentDescription")
    val _columnIndexOfLocalPathUri: Int = getColumnIndex(this, "localPathUri")
    val _columnIndexOfTemporaryUri: Int = getColumnIndex(this, "temporaryUri")
    val _columnIndexOfAndroidStoreData: Int = getColumnIndex(this, "androidStoreData")
    val _columnIndexOfUri: Int = getColumnIndex(this, "uri")
    val _columnIndexOfAttachmentId: Int = getColumnIndex(this, "attachmentId")
    val _columnIndexOfContentId: Int = getColumnIndex(this, "contentId")
    val _columnIndexOfInline: Int = getColumnIndex(this, "inline")
    val _item: AttachmentEntity
    // Both required columns are checked before any value is read, and error throws
    // IllegalStateException, so a query that omits contentType or uri fails before an entity is
    // built.
    if (_columnIndexOfContentType == -1) {
      error("Missing value for a NON-NULL column 'contentType', found NULL value instead.")
    }
    if (_columnIndexOfUri == -1) {
      error("Missing value for a NON-NULL column 'uri', found NULL value instead.")
    }
    val _tmpId: Long
    // Missing numeric columns fall back to 0. For example, "SELECT contentType, uri FROM
    // attachment" yields entities with _id 0, mailId 0, size 0, status 0 and attachmentId 0.
    if (_columnIndexOfId == -1) {
      _tmpId = 0
    } else {
      _tmpId = getLong(_columnIndexOfId)
    }
    val _tmpMailId: Long
    if (_columnIndexOfMailId == -1) {
      _tmpMailId = 0
    } else {
      _tmpMailId = getLong(_columnIndexOfMailId)
    }
    val _tmpContentType: String
    _tmpContentType = getText(_columnIndexOfContentType)
    val _tmpName: String?
    if (_columnIndexOfName == -1 || isNull(_columnIndexOfName)) {
      _tmpName = null
    } else {
      _tmpName = getText(_columnIndexOfName)
    }
    val _tmpSize: Long
    if (_columnIndexOfSize == -1) {
      _tmpSize = 0
    } else {
      _tmpSize = getLong(_columnIndexOfSize)
    }
    val _tmpStatus: Int
    if (_columnIndexOfStatus == -1) {
      _tmpStatus = 0
    } else {
      _tmpStatus = getLong(_columnIndexOfStatus).toInt()
    }
    val _tmpContentDescription: String?
    if (_columnIndexOfContentDescription == -1 || isNull(_columnIndexOfContentDescription)) {
      _tmpContentDescription = null
    } else {
      _tmpContentDescription = getText(_columnIndexOfContentDescription)
    }
    val _tmpLocalPathUri: String?
    if (_columnIndexOfLocalPathUri == -1 || isNull(_columnIndexOfLocalPathUri)) {
      _tmpLocalPathUri = null
    } else {
      _tmpLocalPathUri = getText(_columnIndexOfLocalPathUri)
    }
    val _tmpTemporaryUri: String?
    if (_columnIndexOfTemporaryUri == -1 || isNull(_columnIndexOfTemporaryUri)) {
      _tmpTemporaryUri = null
    } else {
      _tmpTemporaryUri = getText(_columnIndexOfTemporaryUri)
    }
    val _tmpAndroidStoreData: String?
    if (_columnIndexOfAndroidStoreData == -1 || isNull(_columnIndexOfAndroidStoreData)) {
      _tmpAndroidStoreData = null
    } else {
      _tmpAndroidStoreData = getText(_columnIndexOfAndroidStoreData)
    }
    val _tmpUri: String
    _tmpUri = getText(_columnIndexOfUri)
    val _tmpAttachmentId: Int
    if (_columnIndexOfAttachmentId == -1) {
      _tmpAttachmentId = 0
    } else {
      _tmpAttachmentId = getLong(_columnIndexOfAttachmentId).toInt()
    }
    val _tmpContentId: String?
    if (_columnIndexOfContentId == -1 || isNull(_columnIndexOfContentId)) {
      _tmpContentId = null
    } else {
      _tmpContentId = getText(_columnIndexOfContentId)
    }
    val _tmpInline: Boolean
    // A missing inline column defaults to false; a present one follows the same nonzero-is-true
    // rule as the other readers.
    if (_columnIndexOfInline == -1) {
      _tmpInline = false
    } else {
      val _tmp: Int
      _tmp = getLong(_columnIndexOfInline).toInt()
      _tmpInline = _tmp != 0
    }
    // Same positional argument order as the other readers, so a change to AttachmentEntity's
    // constructor must be made here and in every reader above.
    _item = AttachmentEntity(_tmpId,_tmpMailId,_tmpContentType,_tmpName,_tmpSize,_tmpStatus,_tmpContentDescription,_tmpLocalPathUri,_tmpTemporaryUri,_tmpAndroidStoreData,_tmpUri,_tmpAttachmentId,_tmpContentId,_tmpInline)
    return _item
  }

  public companion object {
    /**
     * Returns an empty list, since every column here is read and written with the statement's own
     * long and text accessors and needs no type converter class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
