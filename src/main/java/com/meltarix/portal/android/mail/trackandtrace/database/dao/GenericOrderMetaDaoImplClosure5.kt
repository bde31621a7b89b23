/*
 * Reusable statement that removes an account's GenericOrderMeta rows, limited to the order, mail
 * and shipment types, so rows of other types remain.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class GenericOrderMetaDaoImplClosure5(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        val _query: String = "DELETE FROM GenericOrderMeta WHERE accountUid = ? AND type IN ('order','mail','shipment')"
        return _query
    }
}
