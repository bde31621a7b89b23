/*
 * Room DAO for tracking events of a shipment: reads its full history or latest entry, deletes its
 * history, and writes lists that overwrite existing rows.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.TrackingEntity

@Dao
abstract class TrackingDao : BaseDao<TrackingEntity>() {

    /**
     * Oldest status first, so the list reads as a timeline.
     */
    @Transaction
    @Query("SELECT * FROM trackings WHERE shipmentId = :shipmentId ORDER BY statusTime")
    abstract fun getTrackingHistoryForShipment(shipmentId: String): List<TrackingEntity>

    /**
     * LIMIT 1 means the list holds at most one entry, the most recently modified, and is empty
     * when the shipment has none.
     */
    @Transaction
    @Query("SELECT * FROM trackings WHERE shipmentId = :shipmentId ORDER BY modificationTime DESC LIMIT 1")
    abstract fun getTrackingHistory(shipmentId: String): List<TrackingEntity>

    @Transaction
    @Query("DELETE FROM trackings WHERE shipmentId = :shipmentId")
    abstract fun deleteHistoryForShipment(shipmentId: String)

    /**
     * REPLACE overwrites rows whose key already exists, unlike the inherited insert, which skips
     * them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAndReplace(list: List<TrackingEntity>)
}
