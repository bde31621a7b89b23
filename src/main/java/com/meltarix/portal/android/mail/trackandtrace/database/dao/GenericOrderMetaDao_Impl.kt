/*
 * Implements the GenericOrderMetaDao operations on a Room database by running SQL against the
 * GenericOrderMeta table. Writes go through insertion, deletion and update adapters or shared
 * prepared statements, which are built once in init and acquired and released around every call.
 * Each write shown here runs between beginTransaction, setTransactionSuccessful and
 * endTransaction, so an exception partway through rolls it back. Reads bind their arguments into a
 * pooled RoomSQLiteQuery, walk a Cursor and turn each row into a GenericOrderMetaEntity, with
 * RoomConverters turning stored Long timestamps into Date values. Blocking methods first assert
 * they are not inside a suspending transaction, while suspend methods hand their work to
 * CoroutinesRoom.execute.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import android.annotation.SuppressLint
import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import kotlin.reflect.KClass
import com.meltarix.portal.android.mail.trackandtrace.database.RoomConverters
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderMetaEntity
import kotlinx.coroutines.flow.Flow
import java.util.Date
import java.util.concurrent.Callable

/**
 * Extends GenericOrderMetaDao so that this class supplies the bodies of its overridable members,
 * and every member shares the single __db instance passed in.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
@SuppressLint("RestrictedApi")
class GenericOrderMetaDao_Impl(
  public val __db: RoomDatabase,
) : GenericOrderMetaDao() {
  /**
   * One converter instance serves every Date/Long conversion in this class; the closures that
   * receive this DAO can reach it through the public field.
   */
  public val __roomConverters: RoomConverters = RoomConverters()

  /**
   * Adapters and shared statements are assigned exactly once in init and then reused across calls,
   * so they must not be closed or replaced by callers.
   */
  private val __insertionAdapterOfGenericOrderMetaEntity: EntityInsertionAdapter<GenericOrderMetaEntity>

  private val __deletionAdapterOfGenericOrderMetaEntity: EntityDeletionOrUpdateAdapter<GenericOrderMetaEntity>

  private val __updateAdapterOfGenericOrderMetaEntity: EntityDeletionOrUpdateAdapter<GenericOrderMetaEntity>

  /**
   * A SharedSQLiteStatement hands out one compiled statement at a time, which is why each method
   * pairs acquire with release in a finally block.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  private val __preparedStmtOfDeleteIfNotAd: SharedSQLiteStatement

  private val __preparedStmtOfTriggerUIUpdate: SharedSQLiteStatement

  private val __preparedStmtOfMarkItemToDelete: SharedSQLiteStatement

  private val __preparedStmtOfDeleteMarkedGenericOrders: SharedSQLiteStatement

  /**
   * Each adapter and statement is created from the same __db; the insertion and update closures
   * also receive this DAO, while the others need only the database.
   */
  init {
    this.__insertionAdapterOfGenericOrderMetaEntity = GenericOrderMetaDaoImplClosure(__db, this)
    this.__deletionAdapterOfGenericOrderMetaEntity = GenericOrderMetaDaoImplClosure2(__db)
    this.__updateAdapterOfGenericOrderMetaEntity = GenericOrderMetaDaoImplClosure3(__db, this)
    this.__preparedStmtOfDeleteAll = GenericOrderMetaDaoImplClosure4(__db)
    this.__preparedStmtOfDeleteIfNotAd = GenericOrderMetaDaoImplClosure5(__db)
    this.__preparedStmtOfTriggerUIUpdate = GenericOrderMetaDaoImplClosure6(__db)
    this.__preparedStmtOfMarkItemToDelete = GenericOrderMetaDaoImplClosure7(__db)
    this.__preparedStmtOfDeleteMarkedGenericOrders = GenericOrderMetaDaoImplClosure8(__db)
  }

  /**
   * Returns the row id that the insertion adapter reports for the single inserted entity.
   */
  public override fun insert(obj: GenericOrderMetaEntity): Long {
    // Fails fast when a blocking DAO call is made from inside a suspending Room transaction, where
    // it would run on the wrong thread.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Ids are only returned after setTransactionSuccessful; if the insert throws, the finally
      // block still ends the transaction, which then rolls back.
      val _result: Long = __insertionAdapterOfGenericOrderMetaEntity.insertAndReturnId(obj)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts the whole list inside one transaction, so either every row is written or, on an
   * exception, none are.
   */
  public override fun insert(obj: List<GenericOrderMetaEntity>): List<Long> {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The returned ids follow the order of the input list, for example two entities give a
      // two-element list whose first id belongs to the first entity.
      val _result: List<Long> = __insertionAdapterOfGenericOrderMetaEntity.insertAndReturnIdsList(obj)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes every entity in the list inside one transaction; an empty list runs no statements and
   * commits an empty transaction.
   */
  public override fun delete(obj: List<GenericOrderMetaEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handleMultiple runs the adapter's statement once per entity and returns the total affected
      // row count, which this method discards.
      __deletionAdapterOfGenericOrderMetaEntity.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Same path as delete(List): the listed entities go through the same deletion adapter in one
   * transaction.
   */
  public override fun deleteAds(orderAds: List<GenericOrderMetaEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __deletionAdapterOfGenericOrderMetaEntity.handleMultiple(orderAds)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Applies the update adapter to each entity in one transaction; entities with no matching row
   * count zero and raise no error.
   */
  public override fun update(obj: List<GenericOrderMetaEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The affected row count returned by handleMultiple is ignored, so callers cannot tell from
      // this method how many rows changed.
      __updateAdapterOfGenericOrderMetaEntity.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Wraps the inherited insertOrUpdate in one outer transaction, so whatever the parent body
   * writes is committed or rolled back together.
   */
  public override fun insertOrUpdate(objList: List<GenericOrderMetaEntity>) {
    __db.beginTransaction()
    try {
      // Any transaction begun inside the parent body nests in this one; on Android, if a nested
      // transaction ends without being marked successful, the whole outer transaction is rolled
      // back.
      super.insertOrUpdate(objList)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs the shared DeleteAll statement with accountUid bound as its only argument, inside its own
   * transaction.
   */
  public override fun deleteAll(accountUid: String) {
    __db.assertNotSuspendingTransaction()
    // The statement is acquired before the try, so it is released only once acquisition and
    // binding have both succeeded.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    var _argIndex: Int = 1
    // Argument 1 is the only placeholder this statement is bound with here.
    _stmt.bindString(_argIndex, accountUid)
    try {
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns the number of affected rows; it is not used, so deleting
        // nothing is not reported.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // Release hands the compiled statement back to the shared slot so later calls can reuse it
      // instead of compiling a new one.
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  /**
   * Same acquire, bind, transaction and release sequence as deleteAll, but on the DeleteIfNotAd
   * statement, with accountUid bound as argument 1.
   */
  public override fun deleteIfNotAd(accountUid: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteIfNotAd.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, accountUid)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteIfNotAd.release(_stmt)
    }
  }

  /**
   * Binds the converted date and the account uid into the shared TriggerUIUpdate statement and
   * executes it in a transaction on Room's coroutine executor.
   */
  public override suspend fun triggerUIUpdate(accountUid: String, date: Date): Unit {
    // With true, CoroutinesRoom.execute runs the callable on Room's transaction dispatcher, or
    // directly when a transaction is already open on this database.
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfTriggerUIUpdate.acquire()
        var _argIndex: Int = 1
        // The converter may return null, and that case is bound as SQL NULL rather than a number,
        // so the placeholder order must stay timestamp first, account uid second.
        val _tmp: Long? = __roomConverters.dateToTimestamp(date)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp)
        }
        // The account uid goes to placeholder 2; swapping this index with the date's would bind
        // each value to the other column.
        _argIndex = 2
        _stmt.bindString(_argIndex, accountUid)
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfTriggerUIUpdate.release(_stmt)
        }
      }
    })
  }

  /**
   * Sets the mark flag for one order id through the shared MarkItemToDelete statement, run on
   * Room's transaction dispatcher.
   */
  public override suspend fun markItemToDelete(markToDelete: Boolean, genericOrderId: String):
      Unit {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkItemToDelete.acquire()
        var _argIndex: Int = 1
        // SQLite has no boolean type, so the flag is stored as an integer: true binds 1 and false
        // binds 0.
        val _tmp: Int = if (markToDelete) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindString(_argIndex, genericOrderId)
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfMarkItemToDelete.release(_stmt)
        }
      }
    })
  }

  /**
   * Executes the parameterless DeleteMarkedGenericOrders statement in a transaction; nothing is
   * bound, so acquire is followed directly by execution.
   */
  public override suspend fun deleteMarkedGenericOrders(): Unit {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteMarkedGenericOrders.acquire()
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteMarkedGenericOrders.release(_stmt)
        }
      }
    })
  }

  /**
   * Returns a Flow that re-reads the account's rows with the given mark flag whenever Room reports
   * a change to GenericOrderMeta, newest modificationTime first.
   */
  public override fun getGenericOrdersByAccountUid(accountUid: String, markToDelete: Boolean):
      Flow<List<GenericOrderMetaEntity>> {
    // The query is acquired and bound once here, outside the callable, and the same bound
    // statement is reused for every re-query the flow performs.
    val _statement: RoomSQLiteQuery = acquire("SELECT * FROM GenericOrderMeta WHERE accountUid = ? AND markToDelete = ? ORDER BY modificationTime DESC", 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, accountUid)
    _argIndex = 2
    val _tmp: Int = if (markToDelete) 1 else 0
    _statement.bindLong(_argIndex, _tmp.toLong())
    // false means the re-query does not run inside a transaction; the table name array is what
    // Room watches to decide when to emit a new list.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("GenericOrderMeta"), object :
        Callable<List<GenericOrderMetaEntity>> {
      public override fun call(): List<GenericOrderMetaEntity> {
        // The cursor is opened fresh on each emission and closed in the finally block, while the
        // statement itself stays acquired.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indices are looked up by name once per query; getColumnIndexOrThrow throws if
          // the result lacks a column, which stops the mapping before any row is read.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfAccountUid: Int = getColumnIndexOrThrow(_cursor, "accountUid")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfReferenceId: Int = getColumnIndexOrThrow(_cursor, "referenceId")
          val _cursorIndexOfModificationTime: Int = getColumnIndexOrThrow(_cursor,
              "modificationTime")
          val _cursorIndexOfUiUpdateTrigger: Int = getColumnIndexOrThrow(_cursor, "uiUpdateTrigger")
          val _cursorIndexOfMarkToDelete: Int = getColumnIndexOrThrow(_cursor, "markToDelete")
          val _cursorIndexOfFullFolderName: Int = getColumnIndexOrThrow(_cursor, "fullFolderName")
          // The list is sized to the cursor's row count up front, so adding every row never grows
          // it.
          val _result: MutableList<GenericOrderMetaEntity> =
              ArrayList<GenericOrderMetaEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: GenericOrderMetaEntity
            val _tmpId: String
            // id, accountUid, type and referenceId are read without a null check because the
            // entity takes them as non-null Strings.
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpAccountUid: String
            _tmpAccountUid = _cursor.getString(_cursorIndexOfAccountUid)
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpReferenceId: String
            _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId)
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfModificationTime)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfModificationTime)
            }
            val _tmpModificationTime: Date
            // A NULL modificationTime becomes a null Long, and if the converter then yields no
            // Date, error throws IllegalStateException and the whole list fails rather than
            // skipping the row.
            val _tmp_1: Date? = __roomConverters.fromTimestamp(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            } else {
              _tmpModificationTime = _tmp_1
            }
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfUiUpdateTrigger)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUiUpdateTrigger)
            }
            // uiUpdateTrigger is nullable in the entity, so a NULL column simply stays null after
            // conversion.
            val _tmpUiUpdateTrigger: Date?
            _tmpUiUpdateTrigger = __roomConverters.fromTimestamp(_tmp_2)
            val _tmpMarkToDelete: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfMarkToDelete)
            // Any non-zero integer reads as true, for example a stored 1 gives true and a stored 0
            // gives false.
            _tmpMarkToDelete = _tmp_3 != 0
            val _tmpFullFolderName: String?
            if (_cursor.isNull(_cursorIndexOfFullFolderName)) {
              _tmpFullFolderName = null
            } else {
              _tmpFullFolderName = _cursor.getString(_cursorIndexOfFullFolderName)
            }
            // Constructor arguments are positional, so their order must match
            // GenericOrderMetaEntity's parameters exactly.
            _item = GenericOrderMetaEntity(_tmpId,_tmpAccountUid,_tmpType,_tmpReferenceId,_tmpModificationTime,_tmpUiUpdateTrigger,_tmpMarkToDelete,_tmpFullFolderName)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The query stays acquired for the flow's lifetime and is released once this callable is collected
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Builds the IN clause at run time because the number of type values is only known per call,
   * then reads matching rows newest first.
   */
  public override fun getGenericOrdersByTypeForAccountId(accountUid: String, type: List<String>):
      List<GenericOrderMetaEntity> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT * FROM GenericOrderMeta WHERE accountUid = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND type IN (")
    val _inputSize: Int = type.size
    // appendPlaceholders writes one comma-separated question mark per element, for example two
    // types give "IN (?,?)".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ORDER BY modificationTime DESC")
    val _sql: String = _stringBuilder.toString()
    // The account uid takes slot 1 and the types fill slots 2 onward, so two types give an
    // argument count of 3 with types bound at 2 and 3.
    val _argCount: Int = 1 + _inputSize
    val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, accountUid)
    _argIndex = 2
    // Types are bound in list order, which keeps each value in step with the placeholder written
    // for it above.
    for (_item: String in type) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    // The assertion runs after binding but before the query, so a misuse still fails before the
    // database is touched.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfAccountUid: Int = getColumnIndexOrThrow(_cursor, "accountUid")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfReferenceId: Int = getColumnIndexOrThrow(_cursor, "referenceId")
      val _cursorIndexOfModificationTime: Int = getColumnIndexOrThrow(_cursor, "modificationTime")
      val _cursorIndexOfUiUpdateTrigger: Int = getColumnIndexOrThrow(_cursor, "uiUpdateTrigger")
      val _cursorIndexOfMarkToDelete: Int = getColumnIndexOrThrow(_cursor, "markToDelete")
      val _cursorIndexOfFullFolderName: Int = getColumnIndexOrThrow(_cursor, "fullFolderName")
      val _result: MutableList<GenericOrderMetaEntity> =
          ArrayList<GenericOrderMetaEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item_1: GenericOrderMetaEntity
        val _tmpId: String
        _tmpId = _cursor.getString(_cursorIndexOfId)
        val _tmpAccountUid: String
        _tmpAccountUid = _cursor.getString(_cursorIndexOfAccountUid)
        val _tmpType: String
        _tmpType = _cursor.getString(_cursorIndexOfType)
        val _tmpReferenceId: String
        _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId)
        val _tmp: Long?
        if (_cursor.isNull(_cursorIndexOfModificationTime)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfModificationTime)
        }
        val _tmpModificationTime: Date
        val _tmp_1: Date? = __roomConverters.fromTimestamp(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpModificationTime = _tmp_1
        }
        val _tmp_2: Long?
        if (_cursor.isNull(_cursorIndexOfUiUpdateTrigger)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUiUpdateTrigger)
        }
        val _tmpUiUpdateTrigger: Date?
        _tmpUiUpdateTrigger = __roomConverters.fromTimestamp(_tmp_2)
        val _tmpMarkToDelete: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfMarkToDelete)
        _tmpMarkToDelete = _tmp_3 != 0
        val _tmpFullFolderName: String?
        if (_cursor.isNull(_cursorIndexOfFullFolderName)) {
          _tmpFullFolderName = null
        } else {
          _tmpFullFolderName = _cursor.getString(_cursorIndexOfFullFolderName)
        }
        _item_1 = GenericOrderMetaEntity(_tmpId,_tmpAccountUid,_tmpType,_tmpReferenceId,_tmpModificationTime,_tmpUiUpdateTrigger,_tmpMarkToDelete,_tmpFullFolderName)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _cursor.close()
      // Both the cursor and the pooled query are released in the finally block, so an exception
      // while mapping does not leak either.
      _statement.release()
    }
  }

  /**
   * Returns only the id column for every row of the account, regardless of the mark flag, in no
   * guaranteed order.
   */
  public override fun getAllOrderIds(accountUid: String): List<String> {
    val _statement: RoomSQLiteQuery = acquire("SELECT id FROM GenericOrderMeta WHERE accountUid = ?", 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, accountUid)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: MutableList<String> = ArrayList(_cursor.count)
      while(_cursor.moveToNext()) {
        val _item: String
        // Reading by index 0 works because the SELECT lists id as its only column.
        _item = _cursor.getString(0)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns ids of the account's rows whose mark flag is set; the bare markToDelete condition is
   * true for any non-zero value.
   */
  public override fun getOrderIdsMarkedToDelete(accountUid: String): List<String> {
    val _statement: RoomSQLiteQuery = acquire("SELECT id FROM GenericOrderMeta WHERE accountUid = ? AND markToDelete", 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, accountUid)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: MutableList<String> = ArrayList(_cursor.count)
      while(_cursor.moveToNext()) {
        val _item: String
        _item = _cursor.getString(0)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Reads the same rows as getGenericOrdersByAccountUid once, returning a plain list instead of a
   * Flow.
   */
  public override fun getAllOrders(accountUid: String, markToDelete: Boolean):
      List<GenericOrderMetaEntity> {
    val _statement: RoomSQLiteQuery = acquire("SELECT * FROM GenericOrderMeta WHERE accountUid = ? AND markToDelete = ? ORDER BY modificationTime DESC", 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, accountUid)
    _argIndex = 2
    val _tmp: Int = if (markToDelete) 1 else 0
    _statement.bindLong(_argIndex, _tmp.toLong())
    __db.assertNotSuspendingTransaction()
    // The read runs inside a transaction, so all rows come from one consistent snapshot of the
    // table.
    __db.beginTransaction()
    try {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfAccountUid: Int = getColumnIndexOrThrow(_cursor, "accountUid")
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
        val _cursorIndexOfReferenceId: Int = getColumnIndexOrThrow(_cursor, "referenceId")
        val _cursorIndexOfModificationTime: Int = getColumnIndexOrThrow(_cursor, "modificationTime")
        val _cursorIndexOfUiUpdateTrigger: Int = getColumnIndexOrThrow(_cursor, "uiUpdateTrigger")
        val _cursorIndexOfMarkToDelete: Int = getColumnIndexOrThrow(_cursor, "markToDelete")
        val _cursorIndexOfFullFolderName: Int = getColumnIndexOrThrow(_cursor, "fullFolderName")
        val _result: MutableList<GenericOrderMetaEntity> =
            ArrayList<GenericOrderMetaEntity>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: GenericOrderMetaEntity
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndexOfId)
          val _tmpAccountUid: String
          _tmpAccountUid = _cursor.getString(_cursorIndexOfAccountUid)
          val _tmpType: String
          _tmpType = _cursor.getString(_cursorIndexOfType)
          val _tmpReferenceId: String
          _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId)
          val _tmp_1: Long?
          if (_cursor.isNull(_cursorIndexOfModificationTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfModificationTime)
          }
          val _tmpModificationTime: Date
          val _tmp_2: Date? = __roomConverters.fromTimestamp(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpModificationTime = _tmp_2
          }
          val _tmp_3: Long?
          if (_cursor.isNull(_cursorIndexOfUiUpdateTrigger)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfUiUpdateTrigger)
          }
          val _tmpUiUpdateTrigger: Date?
          _tmpUiUpdateTrigger = __roomConverters.fromTimestamp(_tmp_3)
          val _tmpMarkToDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _cursor.getInt(_cursorIndexOfMarkToDelete)
          _tmpMarkToDelete = _tmp_4 != 0
          val _tmpFullFolderName: String?
          if (_cursor.isNull(_cursorIndexOfFullFolderName)) {
            _tmpFullFolderName = null
          } else {
            _tmpFullFolderName = _cursor.getString(_cursorIndexOfFullFolderName)
          }
          _item = GenericOrderMetaEntity(_tmpId,_tmpAccountUid,_tmpType,_tmpReferenceId,_tmpModificationTime,_tmpUiUpdateTrigger,_tmpMarkToDelete,_tmpFullFolderName)
          _result.add(_item)
        }
        // The transaction is marked successful only after every row has mapped, so a mapping error
        // leaves it unmarked before it ends.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        // The inner finally closes the cursor and releases the query before the outer finally ends
        // the transaction.
        _cursor.close()
        _statement.release()
      }
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Looks up one order by id for an account; the mark flag must also match, so an order stored
   * with the other flag value yields null.
   */
  public override fun getOrderById(
    accountUid: String,
    markToDelete: Boolean,
    genericOrderId: String,
  ): GenericOrderMetaEntity? {
    // LIMIT 1 means at most one row comes back, so moveToFirst below is enough to decide between
    // an entity and null.
    val _statement: RoomSQLiteQuery = acquire("SELECT * FROM GenericOrderMeta WHERE accountUid = ? AND markToDelete = ? AND id = ? ORDER BY modificationTime DESC LIMIT 1", 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, accountUid)
    _argIndex = 2
    val _tmp: Int = if (markToDelete) 1 else 0
    _statement.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 3
    _statement.bindString(_argIndex, genericOrderId)
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfAccountUid: Int = getColumnIndexOrThrow(_cursor, "accountUid")
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
        val _cursorIndexOfReferenceId: Int = getColumnIndexOrThrow(_cursor, "referenceId")
        val _cursorIndexOfModificationTime: Int = getColumnIndexOrThrow(_cursor, "modificationTime")
        val _cursorIndexOfUiUpdateTrigger: Int = getColumnIndexOrThrow(_cursor, "uiUpdateTrigger")
        val _cursorIndexOfMarkToDelete: Int = getColumnIndexOrThrow(_cursor, "markToDelete")
        val _cursorIndexOfFullFolderName: Int = getColumnIndexOrThrow(_cursor, "fullFolderName")
        val _result: GenericOrderMetaEntity?
        if (_cursor.moveToFirst()) {
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndexOfId)
          val _tmpAccountUid: String
          _tmpAccountUid = _cursor.getString(_cursorIndexOfAccountUid)
          val _tmpType: String
          _tmpType = _cursor.getString(_cursorIndexOfType)
          val _tmpReferenceId: String
          _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId)
          val _tmp_1: Long?
          if (_cursor.isNull(_cursorIndexOfModificationTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfModificationTime)
          }
          val _tmpModificationTime: Date
          val _tmp_2: Date? = __roomConverters.fromTimestamp(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpModificationTime = _tmp_2
          }
          val _tmp_3: Long?
          if (_cursor.isNull(_cursorIndexOfUiUpdateTrigger)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfUiUpdateTrigger)
          }
          val _tmpUiUpdateTrigger: Date?
          _tmpUiUpdateTrigger = __roomConverters.fromTimestamp(_tmp_3)
          val _tmpMarkToDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _cursor.getInt(_cursorIndexOfMarkToDelete)
          _tmpMarkToDelete = _tmp_4 != 0
          val _tmpFullFolderName: String?
          if (_cursor.isNull(_cursorIndexOfFullFolderName)) {
            _tmpFullFolderName = null
          } else {
            _tmpFullFolderName = _cursor.getString(_cursorIndexOfFullFolderName)
          }
          _result = GenericOrderMetaEntity(_tmpId,_tmpAccountUid,_tmpType,_tmpReferenceId,_tmpModificationTime,_tmpUiUpdateTrigger,_tmpMarkToDelete,_tmpFullFolderName)
        } else {
          // No matching row gives null, and the transaction is still marked successful because an
          // empty read is not an error.
          _result = null
        }
        __db.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Reads the account's rows of one type with the given mark flag, in no guaranteed order.
   */
  public override fun getOrdersOfType(
    accountUid: String,
    type: String?,
    markToDelete: Boolean,
  ): List<GenericOrderMetaEntity> {
    val _statement: RoomSQLiteQuery = acquire("SELECT * FROM GenericOrderMeta WHERE accountUid = ? AND type = ? AND markToDelete = ?", 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, accountUid)
    _argIndex = 2
    // A null type is bound as SQL NULL, and because "type = NULL" is never true in SQL, such a
    // call matches no rows.
    if (type == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, type)
    }
    _argIndex = 3
    val _tmp: Int = if (markToDelete) 1 else 0
    _statement.bindLong(_argIndex, _tmp.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfAccountUid: Int = getColumnIndexOrThrow(_cursor, "accountUid")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfReferenceId: Int = getColumnIndexOrThrow(_cursor, "referenceId")
      val _cursorIndexOfModificationTime: Int = getColumnIndexOrThrow(_cursor, "modificationTime")
      val _cursorIndexOfUiUpdateTrigger: Int = getColumnIndexOrThrow(_cursor, "uiUpdateTrigger")
      val _cursorIndexOfMarkToDelete: Int = getColumnIndexOrThrow(_cursor, "markToDelete")
      val _cursorIndexOfFullFolderName: Int = getColumnIndexOrThrow(_cursor, "fullFolderName")
      val _result: MutableList<GenericOrderMetaEntity> =
          ArrayList<GenericOrderMetaEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: GenericOrderMetaEntity
        val _tmpId: String
        _tmpId = _cursor.getString(_cursorIndexOfId)
        val _tmpAccountUid: String
        _tmpAccountUid = _cursor.getString(_cursorIndexOfAccountUid)
        val _tmpType: String
        _tmpType = _cursor.getString(_cursorIndexOfType)
        val _tmpReferenceId: String
        _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId)
        val _tmp_1: Long?
        if (_cursor.isNull(_cursorIndexOfModificationTime)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfModificationTime)
        }
        val _tmpModificationTime: Date
        val _tmp_2: Date? = __roomConverters.fromTimestamp(_tmp_1)
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpModificationTime = _tmp_2
        }
        val _tmp_3: Long?
        if (_cursor.isNull(_cursorIndexOfUiUpdateTrigger)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUiUpdateTrigger)
        }
        val _tmpUiUpdateTrigger: Date?
        _tmpUiUpdateTrigger = __roomConverters.fromTimestamp(_tmp_3)
        val _tmpMarkToDelete: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfMarkToDelete)
        _tmpMarkToDelete = _tmp_4 != 0
        val _tmpFullFolderName: String?
        if (_cursor.isNull(_cursorIndexOfFullFolderName)) {
          _tmpFullFolderName = null
        } else {
          _tmpFullFolderName = _cursor.getString(_cursorIndexOfFullFolderName)
        }
        _item = GenericOrderMetaEntity(_tmpId,_tmpAccountUid,_tmpType,_tmpReferenceId,_tmpModificationTime,_tmpUiUpdateTrigger,_tmpMarkToDelete,_tmpFullFolderName)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns every row of the account whose type is none of the three listed literals, without
   * filtering on the mark flag and in no guaranteed order.
   */
  public override fun getOrderAds(accountUid: String): List<GenericOrderMetaEntity> {
    // The excluded types are written into the SQL itself, so only the account uid is bound and the
    // argument count is 1.
    val _statement: RoomSQLiteQuery = acquire("SELECT * FROM GenericOrderMeta WHERE accountUid = ? AND type NOT IN ('order','mail','shipment')", 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, accountUid)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfAccountUid: Int = getColumnIndexOrThrow(_cursor, "accountUid")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfReferenceId: Int = getColumnIndexOrThrow(_cursor, "referenceId")
      val _cursorIndexOfModificationTime: Int = getColumnIndexOrThrow(_cursor, "modificationTime")
      val _cursorIndexOfUiUpdateTrigger: Int = getColumnIndexOrThrow(_cursor, "uiUpdateTrigger")
      val _cursorIndexOfMarkToDelete: Int = getColumnIndexOrThrow(_cursor, "markToDelete")
      val _cursorIndexOfFullFolderName: Int = getColumnIndexOrThrow(_cursor, "fullFolderName")
      val _result: MutableList<GenericOrderMetaEntity> =
          ArrayList<GenericOrderMetaEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: GenericOrderMetaEntity
        val _tmpId: String
        _tmpId = _cursor.getString(_cursorIndexOfId)
        val _tmpAccountUid: String
        _tmpAccountUid = _cursor.getString(_cursorIndexOfAccountUid)
        val _tmpType: String
        _tmpType = _cursor.getString(_cursorIndexOfType)
        val _tmpReferenceId: String
        _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId)
        val _tmp: Long?
        if (_cursor.isNull(_cursorIndexOfModificationTime)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfModificationTime)
        }
        val _tmpModificationTime: Date
        val _tmp_1: Date? = __roomConverters.fromTimestamp(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpModificationTime = _tmp_1
        }
        val _tmp_2: Long?
        if (_cursor.isNull(_cursorIndexOfUiUpdateTrigger)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUiUpdateTrigger)
        }
        val _tmpUiUpdateTrigger: Date?
        _tmpUiUpdateTrigger = __roomConverters.fromTimestamp(_tmp_2)
        val _tmpMarkToDelete: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfMarkToDelete)
        _tmpMarkToDelete = _tmp_3 != 0
        val _tmpFullFolderName: String?
        if (_cursor.isNull(_cursorIndexOfFullFolderName)) {
          _tmpFullFolderName = null
        } else {
          _tmpFullFolderName = _cursor.getString(_cursorIndexOfFullFolderName)
        }
        _item = GenericOrderMetaEntity(_tmpId,_tmpAccountUid,_tmpType,_tmpReferenceId,_tmpModificationTime,_tmpUiUpdateTrigger,_tmpMarkToDelete,_tmpFullFolderName)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Passes the ids, this DAO and the flag to a closure that CoroutinesRoom.execute runs on Room's
   * transaction dispatcher.
   */
  public override suspend fun markToDelete(markToDelete: Boolean, genericOrderIds: List<String>):
      Unit {
    return CoroutinesRoom.execute(__db, true,
        GenericOrderMetaDaoImplMarkToDeleteClosure2(genericOrderIds, this, markToDelete))
  }

  /**
   * Room asks this companion for external type converters; the empty list means none must be
   * supplied, since RoomConverters is created directly in this class.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> {
      return emptyList()
    }
  }
}
