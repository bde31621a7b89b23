/*
 * Room data-access implementation for the join table that links generic orders to shipments, where
 * a row is identified by its (genericOrderId, shipmentId) pair. Three statement adapters are built
 * once in init; each one holds one SQL statement and binds the entity's two ids to it. Each
 * insert, delete and update method wraps a single adapter call in a transaction, which commits
 * only if setTransactionSuccessful runs before endTransaction. insertOrUpdate runs the superclass
 * logic inside this class's transaction, so all of its steps commit or roll back together.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import kotlin.reflect.KClass
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderShipmentCrossRefEntity

class GenericOrderShipmentCrossRefDao_Impl(
  private val __db: RoomDatabase
) : GenericOrderShipmentCrossRefDao() {
  private val __insertionAdapterOfGenericOrderShipmentCrossRefEntity:
      EntityInsertionAdapter<GenericOrderShipmentCrossRefEntity>

  private val __deletionAdapterOfGenericOrderShipmentCrossRefEntity:
      EntityDeletionOrUpdateAdapter<GenericOrderShipmentCrossRefEntity>

  private val __updateAdapterOfGenericOrderShipmentCrossRefEntity:
      EntityDeletionOrUpdateAdapter<GenericOrderShipmentCrossRefEntity>

  init {
    this.__insertionAdapterOfGenericOrderShipmentCrossRefEntity =
        object : EntityInsertionAdapter<GenericOrderShipmentCrossRefEntity>(__db) {
      // OR IGNORE makes a pair that already exists get skipped instead of raising a constraint
      // error; insertAndReturnId then reports -1 for that row instead of a row id.
      override fun createQuery(): String =
          "INSERT OR IGNORE INTO `GenericOrderShipmentCrossRef` (`genericOrderId`,`shipmentId`) VALUES (?,?)"

      override fun bind(statement: SupportSQLiteStatement,
          entity: GenericOrderShipmentCrossRefEntity) {
        statement.bindString(1, entity.genericOrderId)
        statement.bindString(2, entity.shipmentId)
      }
    }
    this.__deletionAdapterOfGenericOrderShipmentCrossRefEntity =
        object : EntityDeletionOrUpdateAdapter<GenericOrderShipmentCrossRefEntity>(__db) {
      override fun createQuery(): String =
          "DELETE FROM `GenericOrderShipmentCrossRef` WHERE `genericOrderId` = ? AND `shipmentId` = ?"

      override fun bind(statement: SupportSQLiteStatement,
          entity: GenericOrderShipmentCrossRefEntity) {
        statement.bindString(1, entity.genericOrderId)
        statement.bindString(2, entity.shipmentId)
      }
    }
    this.__updateAdapterOfGenericOrderShipmentCrossRefEntity =
        object : EntityDeletionOrUpdateAdapter<GenericOrderShipmentCrossRefEntity>(__db) {
      // SET and WHERE are bound from the same entity (binds 1–2 and 3–4), so an update rewrites
      // the matching row with the same pair and never moves it to a different pair.
      override fun createQuery(): String =
          "UPDATE OR ABORT `GenericOrderShipmentCrossRef` SET `genericOrderId` = ?,`shipmentId` = ? WHERE `genericOrderId` = ? AND `shipmentId` = ?"

      override fun bind(statement: SupportSQLiteStatement,
          entity: GenericOrderShipmentCrossRefEntity) {
        statement.bindString(1, entity.genericOrderId)
        statement.bindString(2, entity.shipmentId)
        statement.bindString(3, entity.genericOrderId)
        statement.bindString(4, entity.shipmentId)
      }
    }
  }

  override fun insert(obj: GenericOrderShipmentCrossRefEntity): Long {
    // Fails at once if a coroutine-based transaction is open, because this blocking transaction
    // cannot join it.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long =
          __insertionAdapterOfGenericOrderShipmentCrossRefEntity.insertAndReturnId(obj)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      // If the adapter throws, setTransactionSuccessful is skipped and ending the transaction
      // rolls back every write made inside it.
      __db.endTransaction()
    }
  }

  override fun insert(obj: List<GenericOrderShipmentCrossRefEntity>): List<Long> {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: List<Long> =
          __insertionAdapterOfGenericOrderShipmentCrossRefEntity.insertAndReturnIdsList(obj)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  override fun delete(obj: List<GenericOrderShipmentCrossRefEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Deletes run once per entity inside the single transaction; a pair with no matching row
      // changes nothing and raises no error.
      __deletionAdapterOfGenericOrderShipmentCrossRefEntity.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun update(obj: List<GenericOrderShipmentCrossRefEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfGenericOrderShipmentCrossRefEntity.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun insertOrUpdate(objList: List<GenericOrderShipmentCrossRefEntity>) {
    __db.beginTransaction()
    try {
      super.insertOrUpdate(objList)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  companion object {
    /**
     * Both columns are bound directly as strings, so the entity needs no type converters.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
