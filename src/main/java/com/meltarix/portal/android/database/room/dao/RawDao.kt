/*
 * Runs caller-built raw SQL through Room and returns the first column as a nullable Int.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface RawDao {
    @RawQuery
    suspend fun vacuumDb(supportSQLiteQuery: SupportSQLiteQuery): Int?
}
