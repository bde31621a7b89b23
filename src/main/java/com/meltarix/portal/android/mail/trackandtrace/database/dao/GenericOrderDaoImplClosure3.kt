/*
 * Update adapter that rewrites every column of the GenericOrder row whose genericOrderId matches
 * the entity's. It binds parameters 1 to 12 exactly as the insert adapter does and adds the key as
 * parameter 13. Date and list conversions come from the order DAO's RoomConverters.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderEntity

public class GenericOrderDaoImplClosure3 internal constructor(
  database: RoomDatabase,
  private val impl: GenericOrderDao_Impl,
) : EntityDeletionOrUpdateAdapter<GenericOrderEntity>(database) {
  /**
   * Parameter 13, the WHERE key, comes from the same genericOrderId as parameter 1, so the id
   * column is rewritten with its own value and an order can't be re-keyed; OR ABORT turns a
   * constraint clash into an exception.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `GenericOrder` SET `genericOrderId` = ?,`accountUid` = ?,`source` = ?,`creationTime` = ?,`modificationTime` = ?,`description` = ?,`unreadMailCounts` = ?,`brandAvatarUri` = ?,`sealUri` = ?,`isTrustedSender` = ?,`mailUids` = ?,`shipmentIds` = ? WHERE `genericOrderId` = ?"

  protected override fun bind(statement: SupportSQLiteStatement, entity: GenericOrderEntity) {
    statement.bindString(1, entity.genericOrderId)
    statement.bindString(2, entity.accountUid)
    statement.bindString(3, entity.source)
    // A date that converts to null is bound as SQL NULL.
    val creationTimestamp: Long? = impl.__roomConverters.dateToTimestamp(entity.creationTime)
    if (creationTimestamp == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, creationTimestamp)
    }
    val modificationTimestamp: Long? = impl.__roomConverters.dateToTimestamp(entity.modificationTime)
    if (modificationTimestamp == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, modificationTimestamp)
    }
    statement.bindString(6, entity.description)
    statement.bindLong(7, entity.unreadMailCounts.toLong())
    val brandAvatarUri: String? = entity.brandAvatarUri
    if (brandAvatarUri == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, brandAvatarUri)
    }
    val sealUri: String? = entity.sealUri
    if (sealUri == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, sealUri)
    }
    // Same 1/0 encoding as the insert adapter, so both paths store isTrustedSender the same way.
    statement.bindLong(10, (if (entity.isTrustedSender) 1 else 0).toLong())
    statement.bindString(11, impl.__roomConverters.fromListToString(entity.mailUids))
    statement.bindString(12, impl.__roomConverters.fromListToString(entity.shipmentIds))
    statement.bindString(13, entity.genericOrderId)
  }
}
