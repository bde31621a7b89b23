/*
 * Room DAO for entry points that adds to BaseDao's upsert a read of all rows, a lookup of one
 * entry point's tracking info, and a delete of every row with a given moduleType.
 */
package com.meltarix.portal.android.inapppurchase.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointEntity
import com.meltarix.portal.android.inapppurchase.persistence.entities.TrackingInfo

@Dao
abstract class EntryPointDao : BaseDao<EntryPointEntity>() {

    /**
     * Returns null when no TrackingInfo row matches the given id.
     */
    @Query("SELECT * FROM TrackingInfo WHERE entryPointId = :entryPointName")
    abstract suspend fun getTrackingInfoForEntryPoint(entryPointName: String): TrackingInfo?

    @Query("SELECT * FROM EntryPointEntity")
    abstract suspend fun all(): List<EntryPointEntity>

    @Query("DELETE FROM EntryPointEntity WHERE moduleType = :moduleType ")
    abstract fun clear(moduleType: String)
}
