/*
 * Stores one metadata row per account in the FolderMeta table, holding a last-sync timestamp and
 * an eTag, with rows matched by accountUid. Each blocking write wraps one Room adapter call in its
 * own transaction and commits only if that call returns without throwing. The two suspend reads
 * each run a single-column lookup through Room's coroutine path, with cancellation support. Both
 * the insert and update binders turn timestamps into numbers through the one shared RoomConverters
 * instance.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import kotlin.reflect.KClass
import com.meltarix.portal.android.mail.trackandtrace.database.RoomConverters
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.FolderMetaEntity
import java.util.concurrent.Callable

/**
 * Room DAO over FolderMeta: the three adapters are built once in init against the same database
 * and reused by every write call.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class FolderMetaDao_Impl(
  __db: RoomDatabase,
) : FolderMetaDao() {
  private val __db: RoomDatabase

  private val __insertionAdapterOfFolderMetaEntity: EntityInsertionAdapter<FolderMetaEntity>

  private val __deletionAdapterOfFolderMetaEntity: EntityDeletionOrUpdateAdapter<FolderMetaEntity>

  private val __updateAdapterOfFolderMetaEntity: EntityDeletionOrUpdateAdapter<FolderMetaEntity>

  /**
   * Single converter instance used by the insert and update binders to turn lastSyncedTime into a
   * nullable Long.
   */
  internal val __roomConverters: RoomConverters = RoomConverters()
  init {
    this.__db = __db
    this.__insertionAdapterOfFolderMetaEntity = object : EntityInsertionAdapter<FolderMetaEntity>(__db) {
      // With OR IGNORE, a row that hits a constraint conflict is skipped rather than failing, and
      // the stored row keeps its old values.
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `FolderMeta` (`accountUid`,`lastSyncedTime`,`eTag`) VALUES (?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, `value`: FolderMetaEntity) {
        statement.bindString(1, value.accountUid)
        val _tmpTimestamp: Long? = __roomConverters.dateToTimestamp(value.lastSyncedTime)
        // A null converted time is stored as SQL NULL; bind indexes 1 to 3 follow the column order
        // in the query text.
        if (_tmpTimestamp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpTimestamp)
        }
        val _tmpEtag: String? = value.eTag
        if (_tmpEtag == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpEtag)
        }
      }
    }
    // Deletes match on accountUid alone, so only that field of each passed entity matters.
    this.__deletionAdapterOfFolderMetaEntity = object : EntityDeletionOrUpdateAdapter<FolderMetaEntity>(__db) {
      public override fun createQuery(): String = "DELETE FROM `FolderMeta` WHERE `accountUid` = ?"

      public override fun bind(statement: SupportSQLiteStatement, `value`: FolderMetaEntity) {
        statement.bindString(1, value.accountUid)
      }
    }
    this.__updateAdapterOfFolderMetaEntity = object : EntityDeletionOrUpdateAdapter<FolderMetaEntity>(__db) {
      // Parameter 4, the WHERE key, is bound from the same accountUid as parameter 1, so an update
      // never moves a row to a new key; OR ABORT makes a constraint clash throw.
      public override fun createQuery(): String =
          "UPDATE OR ABORT `FolderMeta` SET `accountUid` = ?,`lastSyncedTime` = ?,`eTag` = ? WHERE `accountUid` = ?"

      public override fun bind(statement: SupportSQLiteStatement, `value`: FolderMetaEntity) {
        statement.bindString(1, value.accountUid)
        val _tmpTimestamp: Long? = __roomConverters.dateToTimestamp(value.lastSyncedTime)
        if (_tmpTimestamp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpTimestamp)
        }
        val _tmpEtag: String? = value.eTag
        if (_tmpEtag == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpEtag)
        }
        statement.bindString(4, value.accountUid)
      }
    }
  }

  public override fun insert(obj: FolderMetaEntity): Long {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Gives the new row id, or -1 when OR IGNORE skipped the row.
      val _result: Long = __insertionAdapterOfFolderMetaEntity.insertAndReturnId(obj)
      // Marked successful only after the insert returns; if it throws, endTransaction rolls the
      // work back.
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insert(obj: List<FolderMetaEntity>): List<Long> {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Ids come back one per entity in input order, with -1 for each skipped row; an empty input
      // list gives an empty result.
      val _result: List<Long> = __insertionAdapterOfFolderMetaEntity.insertAndReturnIdsList(obj)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(obj: List<FolderMetaEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Runs the delete once per entity inside this one transaction, so a failure on any entity
      // rolls back all of them; an entity with no matching row changes nothing.
      __deletionAdapterOfFolderMetaEntity.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun update(obj: List<FolderMetaEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Each entity updates the row with its own accountUid and never creates a missing row; an
      // abort on any entity throws and rolls back the whole batch.
      __updateAdapterOfFolderMetaEntity.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs the inherited insertOrUpdate steps in one transaction so they commit or roll back
   * together; unlike the other writes, it makes no suspending-transaction check.
   */
  public override fun insertOrUpdate(objList: List<FolderMetaEntity>) {
    __db.beginTransaction()
    try {
      super@FolderMetaDao_Impl.insertOrUpdate(objList)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override suspend fun getLastSynced(accountUid: String): Long? {
    // The single ? is filled at index 1; the query object comes from Room's pool and goes back to
    // it in finally.
    val _sql: String = "SELECT lastSyncedTime FROM FolderMeta WHERE accountUid = ?"
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, accountUid)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // Runs outside a transaction (false), and the signal lets a cancelled coroutine cancel the
    // running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<Long?> {
      val _cursor: Cursor = query(__db, _stmt, false, null)
      try {
        val _result: Long?
        if (_cursor.moveToFirst()) {
          val _tmp: Long?
          if (_cursor.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _cursor.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        return@Callable _result
      } finally {
        // Cursor close and pool release happen on every path, including exceptions; _stmt must not
        // be used after release.
        _cursor.close()
        _stmt.release()
      }
    })
  }

  public override suspend fun getEtag(accountUid: String): String? {
    val _sql: String = "SELECT eTag FROM FolderMeta WHERE accountUid = ?"
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, accountUid)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<String?> {
      val _cursor: Cursor = query(__db, _stmt, false, null)
      try {
        val _result: String?
        if (_cursor.moveToFirst()) {
          val _tmp: String?
          if (_cursor.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        return@Callable _result
      } finally {
        _cursor.close()
        _stmt.release()
      }
    })
  }

  public companion object {
    /**
     * Reports no type converters for Room to supply to this DAO.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
