/*
 * Declares the Room access for the SchemaOrgMailId table: inserting mail ids with
 * replace-on-conflict, and asking which of a given set of mail ids are already stored.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltarix.portal.android.database.room.entities.SchemaOrgMailIdEntity

@Dao
interface SchemaOrgMailIdDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSchemaOrgMailId(mailId: List<SchemaOrgMailIdEntity>)

    @Query("SELECT mailId FROM SchemaOrgMailId WHERE mailId in (:mailId)")
    suspend fun getSchemaOrgMailId(mailId: List<Long>?): List<Long>
}
