/*
 * Implements the Room data-access methods for cross-reference rows that link an entryPointId to a
 * productId, with an optional moduleType. The constructor builds one insert, one delete and one
 * update statement adapter and one shared delete-by-module statement, and the write methods reuse
 * them. Each write method runs inside a database transaction. The transaction is marked successful
 * only after the adapter call returns, so an exception rolls back the whole batch. insertOrUpdate
 * runs the superclass logic inside a single transaction, and clear removes the rows of one
 * moduleType together with the rows that have no moduleType.
 */
package com.meltarix.portal.android.inapppurchase.persistence.dao

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointProductXRefEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
@StabilityInferred(parameters = 0)
public class EntryPointProductXRefDao_Impl(
  private val __db: RoomDatabase,
) : EntryPointProductXRefDao() {
  /**
   * Uses INSERT OR IGNORE, so a row whose key already exists is skipped instead of failing the
   * batch, and Room reports -1 as the id for a skipped row.
   */
  private val __insertionAdapterOfEntryPointProductXRefEntity:
      EntityInsertionAdapter<EntryPointProductXRefEntity>

  private val __deletionAdapterOfEntryPointProductXRefEntity:
      EntityDeletionOrUpdateAdapter<EntryPointProductXRefEntity>

  private val __updateAdapterOfEntryPointProductXRefEntity:
      EntityDeletionOrUpdateAdapter<EntryPointProductXRefEntity>

  /**
   * A single compiled statement is shared across calls, so each use must acquire it and then
   * release it.
   */
  private val __preparedStmtOfClear: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfEntryPointProductXRefEntity = object :
        EntityInsertionAdapter<EntryPointProductXRefEntity>(__db) {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `EntryPointProductXRefEntity` (`entryPointId`,`productId`,`moduleType`) VALUES (?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: EntryPointProductXRefEntity) {
        statement.bindString(1, entity.entryPointId)
        statement.bindString(2, entity.productId)
        // bindString cannot take null, so a missing moduleType is bound as SQL NULL instead.
        val _tmpModuleType: String? = entity.moduleType
        if (_tmpModuleType == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpModuleType)
        }
      }
    }
    this.__deletionAdapterOfEntryPointProductXRefEntity = object :
        EntityDeletionOrUpdateAdapter<EntryPointProductXRefEntity>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `EntryPointProductXRefEntity` WHERE `entryPointId` = ? AND `productId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: EntryPointProductXRefEntity) {
        statement.bindString(1, entity.entryPointId)
        statement.bindString(2, entity.productId)
      }
    }
    this.__updateAdapterOfEntryPointProductXRefEntity = object :
        EntityDeletionOrUpdateAdapter<EntryPointProductXRefEntity>(__db) {
      // The SET clause writes the key columns back from the same entity that the WHERE clause
      // matches on, so in effect only moduleType changes. OR ABORT makes a constraint violation
      // throw, which rolls back the whole list.
      protected override fun createQuery(): String = "UPDATE OR ABORT `EntryPointProductXRefEntity` SET `entryPointId` = ?,`productId` = ?,`moduleType` = ? WHERE `entryPointId` = ? AND `productId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: EntryPointProductXRefEntity) {
        statement.bindString(1, entity.entryPointId)
        statement.bindString(2, entity.productId)
        val _tmpModuleType: String? = entity.moduleType
        if (_tmpModuleType == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpModuleType)
        }
        statement.bindString(4, entity.entryPointId)
        statement.bindString(5, entity.productId)
      }
    }
    this.__preparedStmtOfClear = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // For example, clear("a") removes the rows whose moduleType is 'a' and the rows with a
        // NULL moduleType, but keeps the rows whose moduleType is 'b'.
        val _query: String = "DELETE FROM EntryPointProductXRefEntity WHERE moduleType = ? OR moduleType is NULL"
        return _query
      }
    }
  }

  public override fun insert(obj: EntryPointProductXRefEntity): Long {
    // Fails fast if a blocking call is made from inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfEntryPointProductXRefEntity.insertAndReturnId(obj)
      // This is reached only if the insert did not throw; otherwise endTransaction in the finally
      // block rolls the insert back.
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insert(obj: List<EntryPointProductXRefEntity>): List<Long> {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: List<Long> =
          __insertionAdapterOfEntryPointProductXRefEntity.insertAndReturnIdsList(obj)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(obj: List<EntryPointProductXRefEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Deletes by entryPointId and productId for each entity; an entity with no matching row
      // deletes nothing and does not throw.
      __deletionAdapterOfEntryPointProductXRefEntity.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun update(obj: List<EntryPointProductXRefEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfEntryPointProductXRefEntity.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insertOrUpdate(objList: List<EntryPointProductXRefEntity>) {
    __db.beginTransaction()
    try {
      // Any inner insert or update transactions join this outer one, so the whole list commits or
      // rolls back together.
      super.insertOrUpdate(objList)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun clear(moduleType: String) {
    __db.assertNotSuspendingTransaction()
    // The statement is acquired before binding, and the outer finally block releases it even if
    // the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClear.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, moduleType)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClear.release(_stmt)
    }
  }

  public companion object {
    /**
     * Reports that this DAO needs no type converters.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
