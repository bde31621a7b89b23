/*
 * Stores and reads shipment rows in the `Shipment` SQLite table through Room, implementing the
 * abstract ShipmentDao. Each write goes through a statement or adapter built once in init: insert,
 * delete by shipmentId, full-row update keyed by shipmentId, and a shared statement that clears
 * one account's rows. Every public method except insertOrUpdate first asserts that no suspending
 * transaction is active, then runs its work inside begin/setTransactionSuccessful/endTransaction,
 * so a throw inside rolls the work back. insertOrUpdate runs the inherited logic inside one outer
 * transaction, so all of its writes commit or roll back together.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import kotlin.reflect.KClass
import com.meltarix.portal.android.mail.trackandtrace.database.RoomConverters
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.ShipmentEntity

public class ShipmentDao_Impl(
    __db: RoomDatabase,
) : ShipmentDao() {
  private val __db: RoomDatabase

  private val __insertionAdapterOfShipmentEntity: EntityInsertionAdapter<ShipmentEntity>

  private val __deletionAdapterOfShipmentEntity: EntityDeletionOrUpdateAdapter<ShipmentEntity>

  private val __updateAdapterOfShipmentEntity: EntityDeletionOrUpdateAdapter<ShipmentEntity>

  /**
   * A single prepared DELETE that deleteAll acquires and releases on each call, so the compiled
   * statement is reused rather than rebuilt.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * Turns modificationTime into a nullable Long timestamp when rows are written.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  init {
    this.__db = __db
    this.__insertionAdapterOfShipmentEntity = object : EntityInsertionAdapter<ShipmentEntity>(__db) {
      // OR IGNORE skips a row that breaks a table constraint instead of throwing, so a duplicate
      // insert leaves the stored row unchanged.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `Shipment` (`shipmentId`,`accountUid`,`carrier`,`trackingId`,`trackingState`,`trackingStateDetailed`,`trackingMessageShort`,`trackingMessageCarrier`,`description`,`manualStateChange`,`carrierSupported`,`trackingGenericUrl`,`trackingCustomUrl`,`modificationTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indices 1 to 14 must follow the column order in createQuery; reordering one without
      // the other writes values into the wrong columns.
      protected override fun bind(statement: SupportSQLiteStatement, entity: ShipmentEntity) {
        statement.bindString(1, entity.shipmentId)
        statement.bindString(2, entity.accountUid)
        val _tmpCarrier: String? = entity.carrier
        if (_tmpCarrier == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpCarrier)
        }
        val _tmpTrackingId: String? = entity.trackingId
        if (_tmpTrackingId == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpTrackingId)
        }
        val _tmpTrackingState: String? = entity.trackingState
        if (_tmpTrackingState == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpTrackingState)
        }
        val _tmpTrackingStateDetailed: String? = entity.trackingStateDetailed
        if (_tmpTrackingStateDetailed == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpTrackingStateDetailed)
        }
        val _tmpTrackingMessageShort: String? = entity.trackingMessageShort
        if (_tmpTrackingMessageShort == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpTrackingMessageShort)
        }
        val _tmpTrackingMessageCarrier: String? = entity.trackingMessageCarrier
        if (_tmpTrackingMessageCarrier == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpTrackingMessageCarrier)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpDescription)
        }
        // SQLite has no boolean type, so flags are stored as 1 or 0; manualStateChange = true
        // binds 1 at index 10.
        val _tmp: Int = if (entity.manualStateChange) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        val _tmp_1: Int = if (entity.carrierSupported) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        val _tmpTrackingGenericUrl: String? = entity.trackingGenericUrl
        if (_tmpTrackingGenericUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpTrackingGenericUrl)
        }
        val _tmpTrackingCustomUrl: String? = entity.trackingCustomUrl
        if (_tmpTrackingCustomUrl == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpTrackingCustomUrl)
        }
        // A null converter result is bound as SQL NULL, not as 0.
        val _tmpModificationTime: Long? = __roomConverters.dateToTimestamp(entity.modificationTime)
        if (_tmpModificationTime == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpModificationTime)
        }
      }
    }
    // Only shipmentId is bound, so the other fields of the entity passed in play no part in the
    // match.
    this.__deletionAdapterOfShipmentEntity = object : EntityDeletionOrUpdateAdapter<ShipmentEntity>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `Shipment` WHERE `shipmentId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ShipmentEntity) {
        statement.bindString(1, entity.shipmentId)
      }
    }
    this.__updateAdapterOfShipmentEntity = object : EntityDeletionOrUpdateAdapter<ShipmentEntity>(__db) {
      // OR ABORT makes a constraint conflict throw; in update() that exception skips
      // setTransactionSuccessful, so the whole list is rolled back.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `Shipment` SET `shipmentId` = ?,`accountUid` = ?,`carrier` = ?,`trackingId` = ?,`trackingState` = ?,`trackingStateDetailed` = ?,`trackingMessageShort` = ?,`trackingMessageCarrier` = ?,`description` = ?,`manualStateChange` = ?,`carrierSupported` = ?,`trackingGenericUrl` = ?,`trackingCustomUrl` = ?,`modificationTime` = ? WHERE `shipmentId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ShipmentEntity) {
        statement.bindString(1, entity.shipmentId)
        statement.bindString(2, entity.accountUid)
        val _tmpCarrier: String? = entity.carrier
        if (_tmpCarrier == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpCarrier)
        }
        val _tmpTrackingId: String? = entity.trackingId
        if (_tmpTrackingId == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpTrackingId)
        }
        val _tmpTrackingState: String? = entity.trackingState
        if (_tmpTrackingState == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpTrackingState)
        }
        val _tmpTrackingStateDetailed: String? = entity.trackingStateDetailed
        if (_tmpTrackingStateDetailed == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpTrackingStateDetailed)
        }
        val _tmpTrackingMessageShort: String? = entity.trackingMessageShort
        if (_tmpTrackingMessageShort == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpTrackingMessageShort)
        }
        val _tmpTrackingMessageCarrier: String? = entity.trackingMessageCarrier
        if (_tmpTrackingMessageCarrier == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpTrackingMessageCarrier)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpDescription)
        }
        val _tmp: Int = if (entity.manualStateChange) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        val _tmp_1: Int = if (entity.carrierSupported) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        val _tmpTrackingGenericUrl: String? = entity.trackingGenericUrl
        if (_tmpTrackingGenericUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpTrackingGenericUrl)
        }
        val _tmpTrackingCustomUrl: String? = entity.trackingCustomUrl
        if (_tmpTrackingCustomUrl == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpTrackingCustomUrl)
        }
        val _tmpModificationTime: Long? = __roomConverters.dateToTimestamp(entity.modificationTime)
        if (_tmpModificationTime == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpModificationTime)
        }
        // The 15th parameter is the WHERE key. Because index 1 sets shipmentId to the same value,
        // an update can never change a row's id.
        statement.bindString(15, entity.shipmentId)
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      // Removes every shipment whose accountUid equals the bound argument, whatever its
      // shipmentId.
      public override fun createQuery(): String = "DELETE FROM Shipment WHERE accountUid = ?"
    }
  }

  public override fun insert(obj: ShipmentEntity): Long {
    // Fails fast if this blocking call would interfere with a suspending transaction that Room is
    // running.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfShipmentEntity.insertAndReturnId(obj)
      // Marked successful only after the insert returns; if the insert throws, finally ends the
      // transaction unmarked and the insert is rolled back.
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns row ids in the same order as the input list; a row skipped by OR IGNORE does not get a
   * new id.
   */
  public override fun insert(obj: List<ShipmentEntity>): List<Long> {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: List<Long> = __insertionAdapterOfShipmentEntity.insertAndReturnIdsList(obj)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(obj: List<ShipmentEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Runs the DELETE once per entity; an id that matches no row changes nothing and raises no
      // error.
      __deletionAdapterOfShipmentEntity.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun update(obj: List<ShipmentEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfShipmentEntity.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insertOrUpdate(objList: List<ShipmentEntity>) {
    // Unlike the other writers, this method does not check for a suspending transaction before it
    // begins.
    __db.beginTransaction()
    try {
      super@ShipmentDao_Impl.insertOrUpdate(objList)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun deleteAll(accountUid: String) {
    __db.assertNotSuspendingTransaction()
    // The argument is bound before the transaction starts. The outer finally returns the statement
    // to its holder even if execution or the transaction throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, accountUid)
    try {
      __db.beginTransaction()
      try {
        // The count of deleted rows is thrown away, so an account with no shipments ends quietly.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  public override fun shipmentExists(shipmentId: String): Boolean {
    // COUNT() always gives exactly one row; with one matching row it yields 1, which becomes true,
    // and with no match it yields 0, which becomes false.
    val _sql: String = "SELECT COUNT() FROM Shipment WHERE shipmentId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, shipmentId)
    __db.assertNotSuspendingTransaction()
    // The cursor is read directly from the query, with no cancellation signal.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        // Only reached if the cursor has no first row; in that case the method answers "does not
        // exist".
        _result = false
      }
      return _result
    } finally {
      // Both the cursor and the pooled query object are released in finally, including when getInt
      // throws.
      _cursor.close()
      _statement.release()
    }
  }

  public companion object {
    /**
     * Returns an empty list; RoomConverters is created directly in this class rather than supplied
     * from outside.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
