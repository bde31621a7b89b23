/*
 * Holds a reusable Room statement that deletes every Tracking row whose shipmentId equals the
 * bound argument.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class TrackingDaoImplClosure5(database: RoomDatabase) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = "DELETE FROM Tracking where shipmentId = ?"
}
