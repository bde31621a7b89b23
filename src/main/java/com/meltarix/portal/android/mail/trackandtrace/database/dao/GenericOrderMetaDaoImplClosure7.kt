/*
 * Reusable statement that sets markToDelete on the one row whose id is bound second, with the
 * caller binding the flag first as 1 or 0.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class GenericOrderMetaDaoImplClosure7(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        val _query: String = "UPDATE GenericOrderMeta SET markToDelete = ? WHERE id = ? "
        return _query
    }
}
