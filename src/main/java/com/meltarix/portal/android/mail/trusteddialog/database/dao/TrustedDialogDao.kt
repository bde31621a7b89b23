/*
 * Room data access for trustedDialog rows: bulk insert, lookup by id, and a full replace built
 * from a delete followed by an insert.
 */
package com.meltarix.portal.android.mail.trusteddialog.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.meltarix.portal.android.mail.trusteddialog.database.entities.TrustedDialogEntity

@Dao
interface TrustedDialogDao {

    /**
     * An existing row with the same id is overwritten instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(faqEntities: List<TrustedDialogEntity>)

    @Query("SELECT * FROM trustedDialog")
    fun getAll(): List<TrustedDialogEntity>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM trustedDialog WHERE id=(:trustedId) LIMIT 1")
    fun findConfigForId(trustedId: String): TrustedDialogEntity?

    @Query("SELECT * FROM trustedDialog WHERE id=(:trustedId) LIMIT 1")
    suspend fun findConfigForIdSuspend(trustedId: String): TrustedDialogEntity?

    @Query("DELETE FROM trustedDialog")
    fun deleteAll()

    /**
     * Leaves the table holding exactly the given list; an empty list just clears it.
     */
    fun updateTrustedDialogEntities(trustedDialogEntities: List<TrustedDialogEntity>) {
        deleteAll()
        insertAll(trustedDialogEntities)
    }
}
