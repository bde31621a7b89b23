/*
 * Reusable statement that sets one order's unread count; the count goes at index 1 and
 * genericOrderId at index 2.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class GenericOrderDaoImplClosure4 internal constructor(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "UPDATE GenericOrder SET unreadMailCounts = ? WHERE genericOrderId = ?"
}
