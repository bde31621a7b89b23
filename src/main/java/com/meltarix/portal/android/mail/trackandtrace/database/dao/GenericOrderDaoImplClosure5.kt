/*
 * Reusable statement that deletes every GenericOrder row of one account, with accountUid bound at
 * index 1.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class GenericOrderDaoImplClosure5 internal constructor(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM GenericOrder WHERE accountUid = ?"
}
