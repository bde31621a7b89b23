/*
 * Room DAO giving each AppMon table an insert, a delete and a read-all query.
 */
package com.meltarix.portal.android.lib.appmon.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

/**
 * The stored AppMon events that were not sent yet, one table per event kind.
 */
@Dao
interface AppMonEntityDao {
    /**
     * Inserts abort on conflict, so storing a second row with an existing id throws.
     */
    @Insert
    fun insert(entity: MonitoringEntity)

    @Insert
    fun insert(entity: ErrorEntity)

    @Insert
    fun insert(entity: MeasurementEntity)

    /**
     * Deletes match on the id primary key alone.
     */
    @Delete
    fun delete(entity: MonitoringEntity)

    @Delete
    fun delete(entity: ErrorEntity)

    @Delete
    fun delete(entity: MeasurementEntity)

    /**
     * No ORDER BY, so row order is unspecified.
     */
    @Query("SELECT * FROM $TABLE_MONITORING")
    fun getMonitoringEntities(): List<MonitoringEntity>

    @Query("SELECT * FROM $TABLE_ERROR")
    fun getErrorEntities(): List<ErrorEntity>

    @Query("SELECT * FROM $TABLE_MEASUREMENT")
    fun getMeasurementEntities(): List<MeasurementEntity>
}
