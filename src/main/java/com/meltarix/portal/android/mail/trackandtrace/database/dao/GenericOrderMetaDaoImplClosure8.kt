/*
 * Reusable statement that purges rows already flagged with markToDelete = 1 across all accounts,
 * limited to the order, mail and shipment types.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class GenericOrderMetaDaoImplClosure8(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        val _query: String = "DELETE FROM GenericOrderMeta WHERE markToDelete = 1 AND type IN ('order','mail','shipment')"
        return _query
    }
}
