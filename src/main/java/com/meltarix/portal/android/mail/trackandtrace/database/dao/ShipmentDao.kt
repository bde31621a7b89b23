/*
 * Room DAO for shipment rows: an existence check by id and a per-account wipe, plus the inherited
 * base operations.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.ShipmentEntity

@Dao
abstract class ShipmentDao : BaseDao<ShipmentEntity>() {

    /**
     * The query blocks, so it must run off the main thread; EXISTS yields 1 or 0, which Room maps
     * to true or false.
     */
    @WorkerThread
    @Query("SELECT EXISTS(SELECT * FROM shipment WHERE shipmentId = :shipmentId)")
    abstract fun shipmentExists(shipmentId: String): Boolean

    @Transaction
    @Query("DELETE FROM shipment WHERE accountUid = :accountUid")
    abstract fun deleteAll(accountUid: String)
}
