/*
 * Reusable statement that writes the uiUpdateTrigger value bound first onto a single row of the
 * account bound second.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class GenericOrderMetaDaoImplClosure6(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        // The subquery picks the row with the lowest modificationTime, and SQLite sorts NULLs
        // first. With no matching rows it yields NULL and nothing changes.
        val _query: String = "UPDATE GenericOrderMeta SET uiUpdateTrigger = ? WHERE id = (SELECT id FROM GenericOrderMeta WHERE accountUid= ? ORDER BY modificationTime LIMIT 1)"
        return _query
    }
}
