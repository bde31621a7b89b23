/*
 * Holds one reusable compiled statement that deletes every GenericOrderMeta row of the account
 * whose uid the caller binds to the only placeholder.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class GenericOrderMetaDaoImplClosure4(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        val _query: String = "DELETE FROM GenericOrderMeta WHERE accountUid = ?"
        return _query
    }
}
