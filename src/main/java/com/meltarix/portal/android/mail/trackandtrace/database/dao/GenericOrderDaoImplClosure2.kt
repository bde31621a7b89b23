/*
 * Delete adapter for GenericOrder rows that matches each entity by genericOrderId only, so its
 * other fields are ignored and an id with no row deletes nothing.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderEntity

public class GenericOrderDaoImplClosure2 internal constructor(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<GenericOrderEntity>(database) {
  protected override fun createQuery(): String = "DELETE FROM `GenericOrder` WHERE `genericOrderId` = ?"

  protected override fun bind(statement: SupportSQLiteStatement, entity: GenericOrderEntity) {
    statement.bindString(1, entity.genericOrderId)
  }
}
