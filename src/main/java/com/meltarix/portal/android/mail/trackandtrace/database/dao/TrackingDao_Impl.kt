/*
 * Room-backed storage for tracking entries in the Tracking table. Writes go through adapters built
 * in init. An INSERT OR IGNORE adapter and an INSERT OR REPLACE adapter share one binder for the
 * fourteen columns, a delete adapter matches on id, and an update adapter and a shared delete
 * statement come from helper classes. Reads share one query routine that binds the shipment id and
 * maps each cursor row back into a TrackingEntity, converting timestamps through RoomConverters.
 * Every public operation runs in its own transaction, and all except insertOrUpdate first assert
 * that no suspending transaction is open.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meltarix.portal.android.mail.trackandtrace.database.RoomConverters
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.TrackingEntity
import kotlin.reflect.KClass

public class TrackingDao_Impl(
  __db: RoomDatabase,
) : TrackingDao() {
  private val __db: RoomDatabase

  private val __insertionAdapterOfTrackingEntity: EntityInsertionAdapter<TrackingEntity>

  private val __insertionAdapterOfTrackingEntity_1: EntityInsertionAdapter<TrackingEntity>

  private val __deletionAdapterOfTrackingEntity: EntityDeletionOrUpdateAdapter<TrackingEntity>

  private val __updateAdapterOfTrackingEntity: EntityDeletionOrUpdateAdapter<TrackingEntity>

  private val __preparedStmtOfDeleteHistoryForShipment: SharedSQLiteStatement

  /**
   * One converter instance serves both binding and reading, so timestamps are written and read
   * back with the same mapping.
   */
  internal val __roomConverters: RoomConverters = RoomConverters()

  init {
    this.__db = __db
    // Used by both insert overloads: a row that conflicts with an existing one is skipped, not
    // written.
    this.__insertionAdapterOfTrackingEntity = object : EntityInsertionAdapter<TrackingEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `Tracking` (`id`,`shipmentId`,`carrier`,`trackingId`,`timestamp`,`country`,`location`,`carrierMessage`,`commonMessage`,`trackingState`,`trackingStateDetailed`,`estimatedDeliveryDate`,`estimatedDeliveryTimeFrom`,`estimatedDeliveryTimeTo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TrackingEntity) {
        __bindTrackingEntity(statement, entity)
      }
    }
    // Used by insertAndReplace: on a conflict the existing row is removed and this one is written
    // in its place.
    this.__insertionAdapterOfTrackingEntity_1 = object : EntityInsertionAdapter<TrackingEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Tracking` (`id`,`shipmentId`,`carrier`,`trackingId`,`timestamp`,`country`,`location`,`carrierMessage`,`commonMessage`,`trackingState`,`trackingStateDetailed`,`estimatedDeliveryDate`,`estimatedDeliveryTimeFrom`,`estimatedDeliveryTimeTo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TrackingEntity) {
        __bindTrackingEntity(statement, entity)
      }
    }
    // Deletes match only on id, so the other fields of the passed entity play no part.
    this.__deletionAdapterOfTrackingEntity = object : EntityDeletionOrUpdateAdapter<TrackingEntity>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `Tracking` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TrackingEntity) {
        statement.bindString(1, entity.id)
      }
    }
    this.__updateAdapterOfTrackingEntity = TrackingDaoImplClosure4(__db, this)
    // Shared statement reused across calls to deleteHistoryForShipment; it takes the shipment id
    // as its single argument.
    this.__preparedStmtOfDeleteHistoryForShipment = TrackingDaoImplClosure5(__db)
  }

  /**
   * Binds the fourteen placeholders in the column order of both INSERT statements, so changing a
   * column in either SQL string means changing its index here. id and shipmentId are bound as
   * plain strings, every other field goes through a null-aware helper, and each date field first
   * passes through dateToTimestamp. For an entity with carrier null and location "Berlin", index 3
   * gets NULL and index 7 gets "Berlin".
   */
  private fun __bindTrackingEntity(statement: SupportSQLiteStatement, entity: TrackingEntity) {
    statement.bindString(1, entity.id)
    statement.bindString(2, entity.shipmentId)
    __bindStringOrNull(statement, 3, entity.carrier)
    __bindStringOrNull(statement, 4, entity.trackingId)
    __bindLongOrNull(statement, 5, __roomConverters.dateToTimestamp(entity.timestamp))
    __bindStringOrNull(statement, 6, entity.country)
    __bindStringOrNull(statement, 7, entity.location)
    __bindStringOrNull(statement, 8, entity.carrierMessage)
    __bindStringOrNull(statement, 9, entity.commonMessage)
    __bindStringOrNull(statement, 10, entity.trackingState)
    __bindStringOrNull(statement, 11, entity.trackingStateDetailed)
    __bindLongOrNull(statement, 12, __roomConverters.dateToTimestamp(entity.estimatedDeliveryDate))
    __bindLongOrNull(statement, 13,
        __roomConverters.dateToTimestamp(entity.estimatedDeliveryTimeFrom))
    __bindLongOrNull(statement, 14, __roomConverters.dateToTimestamp(entity.estimatedDeliveryTimeTo))
  }

  /**
   * Nullable fields need bindNull because bindString and bindLong accept no null; both helpers
   * write SQL NULL for a missing value.
   */
  private fun __bindStringOrNull(statement: SupportSQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindString(index, value)
    }
  }

  private fun __bindLongOrNull(statement: SupportSQLiteStatement, index: Int, value: Long?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindLong(index, value)
    }
  }

  public override fun insert(obj: TrackingEntity): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Returns the new row id; for a row skipped by OR IGNORE, SQLite reports -1.
      val _result: Long = __insertionAdapterOfTrackingEntity.insertAndReturnId(obj)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insert(obj: List<TrackingEntity>): List<Long> {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Ids come back in the order of obj, one per element.
      val _result: List<Long> = __insertionAdapterOfTrackingEntity.insertAndReturnIdsList(obj)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insertAndReplace(list: List<TrackingEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // All rows are written in one transaction, so a failure part-way through leaves none of them
      // stored.
      __insertionAdapterOfTrackingEntity_1.insert(list)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(obj: List<TrackingEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __deletionAdapterOfTrackingEntity.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun update(obj: List<TrackingEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Every entity is handled by the adapter from TrackingDaoImplClosure4, and all changes
      // commit together.
      __updateAdapterOfTrackingEntity.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insertOrUpdate(objList: List<TrackingEntity>) {
    __db.beginTransaction()
    try {
      // The inherited logic runs inside this transaction, so its reads and writes commit together
      // or are rolled back if it throws.
      super@TrackingDao_Impl.insertOrUpdate(objList)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun deleteHistoryForShipment(shipmentId: String) {
    __db.assertNotSuspendingTransaction()
    // Acquire is paired with the release in the outer finally, so the shared statement can be
    // handed out again.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteHistoryForShipment.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, shipmentId)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteHistoryForShipment.release(_stmt)
    }
  }

  /**
   * Oldest entry first; in ascending order SQLite puts rows with a NULL timestamp before all
   * others.
   */
  public override fun getTrackingHistoryForShipment(shipmentId: String): List<TrackingEntity> =
      __queryTrackings("SELECT * FROM Tracking WHERE shipmentId = ? ORDER BY timestamp", shipmentId)

  /**
   * Newest entry only: with timestamps 100, 300 and 200 the list holds just the 300 entry, and it
   * is empty when the shipment has no rows.
   */
  public override fun getTrackingHistory(shipmentId: String): List<TrackingEntity> =
      __queryTrackings("SELECT * FROM Tracking WHERE shipmentId = ? ORDER BY timestamp DESC LIMIT 1",
          shipmentId)

  /**
   * Runs a query with exactly one placeholder, the shipment id, inside a transaction and builds
   * one TrackingEntity per row. Column positions are looked up once by name before the loop;
   * getColumnIndexOrThrow fails if the SELECT lacks a column, which is why both callers select
   * every column.
   */
  private fun __queryTrackings(_sql: String, shipmentId: String): List<TrackingEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, shipmentId)
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfShipmentId: Int = getColumnIndexOrThrow(_cursor, "shipmentId")
        val _cursorIndexOfCarrier: Int = getColumnIndexOrThrow(_cursor, "carrier")
        val _cursorIndexOfTrackingId: Int = getColumnIndexOrThrow(_cursor, "trackingId")
        val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
        val _cursorIndexOfCountry: Int = getColumnIndexOrThrow(_cursor, "country")
        val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "location")
        val _cursorIndexOfCarrierMessage: Int = getColumnIndexOrThrow(_cursor, "carrierMessage")
        val _cursorIndexOfCommonMessage: Int = getColumnIndexOrThrow(_cursor, "commonMessage")
        val _cursorIndexOfTrackingState: Int = getColumnIndexOrThrow(_cursor, "trackingState")
        val _cursorIndexOfTrackingStateDetailed: Int = getColumnIndexOrThrow(_cursor,
            "trackingStateDetailed")
        val _cursorIndexOfEstimatedDeliveryDate: Int = getColumnIndexOrThrow(_cursor,
            "estimatedDeliveryDate")
        val _cursorIndexOfEstimatedDeliveryTimeFrom: Int = getColumnIndexOrThrow(_cursor,
            "estimatedDeliveryTimeFrom")
        val _cursorIndexOfEstimatedDeliveryTimeTo: Int = getColumnIndexOrThrow(_cursor,
            "estimatedDeliveryTimeTo")
        // Presized to the row count; a query with no rows gives an empty list.
        val _result: MutableList<TrackingEntity> = ArrayList(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: TrackingEntity = TrackingEntity(
              _cursor.getString(_cursorIndexOfId),
              _cursor.getString(_cursorIndexOfShipmentId),
              __stringOrNull(_cursor, _cursorIndexOfCarrier),
              __stringOrNull(_cursor, _cursorIndexOfTrackingId),
              __roomConverters.fromTimestamp(__longOrNull(_cursor, _cursorIndexOfTimestamp)),
              __stringOrNull(_cursor, _cursorIndexOfCountry),
              __stringOrNull(_cursor, _cursorIndexOfLocation),
              __stringOrNull(_cursor, _cursorIndexOfCarrierMessage),
              __stringOrNull(_cursor, _cursorIndexOfCommonMessage),
              __stringOrNull(_cursor, _cursorIndexOfTrackingState),
              __stringOrNull(_cursor, _cursorIndexOfTrackingStateDetailed),
              __roomConverters.fromTimestamp(__longOrNull(_cursor,
                  _cursorIndexOfEstimatedDeliveryDate)),
              __roomConverters.fromTimestamp(__longOrNull(_cursor,
                  _cursorIndexOfEstimatedDeliveryTimeFrom)),
              __roomConverters.fromTimestamp(__longOrNull(_cursor,
                  _cursorIndexOfEstimatedDeliveryTimeTo)))
          _result.add(_item)
        }
        // Marked successful only after every row is read; the cursor and query are released before
        // the transaction ends.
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
   * Checks isNull first so a NULL column becomes Kotlin null rather than whatever the cursor
   * getter returns for it.
   */
  private fun __stringOrNull(_cursor: Cursor, index: Int): String? =
      if (_cursor.isNull(index)) null else _cursor.getString(index)

  private fun __longOrNull(_cursor: Cursor, index: Int): Long? =
      if (_cursor.isNull(index)) null else _cursor.getLong(index)

  public companion object {
    // The list is empty; this DAO creates its own RoomConverters instance at construction.
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
