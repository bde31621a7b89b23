/*
 * Insertion adapter that writes one GenericOrderEntity as one GenericOrder row, binding twelve
 * parameters in the column order of its INSERT. It holds the order DAO only to reach that DAO's
 * RoomConverters for dates and lists.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderEntity

public class GenericOrderDaoImplClosure internal constructor(
  database: RoomDatabase,
  private val impl: GenericOrderDao_Impl,
) : EntityInsertionAdapter<GenericOrderEntity>(database) {
  /**
   * OR IGNORE drops a row that hits a constraint conflict instead of throwing, so the row already
   * stored keeps its old data.
   */
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `GenericOrder` (`genericOrderId`,`accountUid`,`source`,`creationTime`,`modificationTime`,`description`,`unreadMailCounts`,`brandAvatarUri`,`sealUri`,`isTrustedSender`,`mailUids`,`shipmentIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: GenericOrderEntity) {
    statement.bindString(1, entity.genericOrderId)
    statement.bindString(2, entity.accountUid)
    statement.bindString(3, entity.source)
    // A time that converts to null is stored as SQL NULL; genericOrderId, accountUid, source and
    // description are always bound as non-null strings.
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
    // The boolean is stored as an integer: true binds 1 and false binds 0.
    statement.bindLong(10, (if (entity.isTrustedSender) 1 else 0).toLong())
    // Both id lists are flattened to one string each by the converter, which alone defines the
    // stored format.
    statement.bindString(11, impl.__roomConverters.fromListToString(entity.mailUids))
    statement.bindString(12, impl.__roomConverters.fromListToString(entity.shipmentIds))
  }
}
