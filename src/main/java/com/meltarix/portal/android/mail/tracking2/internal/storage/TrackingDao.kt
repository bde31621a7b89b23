/*
 * Room data-access interface over the tracking_events table. Inserts replace rows whose key
 * already exists. Reads return one account's events oldest first, or stream the whole table.
 * cleanUp trims the table by age, then by count, in one transaction.
 */
package com.meltarix.portal.android.mail.tracking2.internal.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.meltarix.portal.android.mail.tracking2.internal.storage.entity.TrackingEventEntity
import kotlinx.coroutines.flow.Flow

@Dao
internal interface TrackingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: TrackingEventEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: List<TrackingEventEntity>): List<Long>

    /**
     * Returns at most limit events for one account, oldest first.
     */
    @Query("SELECT * FROM tracking_events WHERE accountUuid = :accountUuid ORDER BY createdAt ASC LIMIT :limit")
    suspend fun getTrackingEvents(accountUuid: String, limit: Int): List<TrackingEventEntity>

    @Query("SELECT DISTINCT accountUuid FROM tracking_events")
    suspend fun getAccountsWithEvents(): List<String>

    /**
     * Unfiltered and unordered; Room re-emits the full list whenever the table changes.
     */
    @Query("SELECT * FROM tracking_events")
    fun getAllTrackingEventsFlow(): Flow<List<TrackingEventEntity>>

    @Delete
    suspend fun delete(obj: List<TrackingEventEntity>)

    @Delete
    suspend fun delete(obj: TrackingEventEntity)

    /**
     * Exclusive bound: an event created exactly at the threshold is kept.
     */
    @Query("DELETE FROM tracking_events WHERE createdAt < :oldestDateToKeep")
    suspend fun deleteEventsOlderThan(oldestDateToKeep: Long)

    /**
     * Keeps only the newest maxEventsCountToStore rows by createdAt. For example, with 120 rows
     * and a limit of 100, the 20 oldest rows are deleted.
     */
    @Query(
        "DELETE FROM tracking_events WHERE id NOT IN (" +
            "SELECT id FROM tracking_events ORDER BY createdAt DESC LIMIT :maxEventsCountToStore" +
            ")",
    )
    suspend fun deleteEventsMoreThan(maxEventsCountToStore: Int)

    @Transaction
    suspend fun cleanUp(maxEventsCountToStore: Int, oldestDateToKeep: Long) {
        // Age pruning runs first, so the count limit applies only to rows that survived it.
        deleteEventsOlderThan(oldestDateToKeep)
        deleteEventsMoreThan(maxEventsCountToStore)
    }
}
