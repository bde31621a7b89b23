package com.meltarix.portal.android.mail.advertising.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.SmartHeaderAdEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO interface for accessing smart header ad data from the 'smartheaderad' table.
 */
@Dao
interface SmartHeaderAdDao {

    /**
     * Inserts the given ad into the 'smartheaderad' table. If an ad with the same primary key already exists,
     * it will be replaced.
     *
     * @param ad The ad to insert.
     * @return The row ID of the inserted ad.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAd(ad: SmartHeaderAdEntity): Long?

    /**
     * Inserts multiple inbox ads into the database in a single transaction.
     *
     * @param ads List of ads to insert.
     * @return List of inserted row IDs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAds(ads: List<SmartHeaderAdEntity>): List<Long>

    /**
     * Retrieves an ad from the 'smartheaderad' table by the sender address.
     * @param mailSenderId The sender address of the ad.
     * @return The first ad with the given sender address, or null if no such ad exists.
     */
    @Query("SELECT * FROM smartheaderad WHERE mailSenderAddress = :mailSenderId ORDER BY uuid LIMIT 1")
    fun getValidAdByMailSenderId(mailSenderId: String, currentTimeStamp: Long): Flow<SmartHeaderAdEntity?>

    /**
     * Updates the given ad in the 'smartheaderad' table.
     *
     * @param ad The ad to update.
     */
    @Update
    suspend fun update(ad: SmartHeaderAdEntity)

    /**
     * Deletes the given ad from the 'smartheaderad' table.
     *
     * @param smartHeaderAdEntity The ad to delete.
     */
    @Delete
    suspend fun delete(smartHeaderAdEntity: SmartHeaderAdEntity)

    /**
     * Retrieves an ad by its unique identifier.
     *
     * @param adId The unique identifier of the ad to retrieve.
     * @return The ad associated with the given ID, or null if no such ad exists.
     */
    @Query("SELECT * FROM smartheaderad WHERE uuid = :adId")
    suspend fun getAdById(adId: Long): SmartHeaderAdEntity?

    /**
     * Deletes all ads from the 'smartheaderad' table. This operation can be used to clear the entire cache.
     */
    @Query("DELETE FROM smartheaderad")
    suspend fun deleteAllMessages()

    /**
     * Stamps the display time only if the ad was never tracked or at least minimumTrackingInterval
     * has passed. Returns the number of rows updated, so 0 means either not due yet or no such
     * uuid. Example: last 1000, current 1500, interval 600 gives a gap of 500, which is under 600,
     * so it returns 0.
     */
    @Query("UPDATE smartheaderad SET lastDisplayedTimeStamp = :currentTime WHERE uuid = :adId AND (lastDisplayedTimeStamp IS NULL OR (:currentTime - lastDisplayedTimeStamp) >= :minimumTrackingInterval)")
    suspend fun markSmartHeaderAdDisplayedIfDue(
        adId: Long,
        currentTime: Long,
        minimumTrackingInterval: Long,
    ): Int

    /**
     * With the timestamp cleared, the next markSmartHeaderAdDisplayedIfDue call succeeds at once
     * through its IS NULL branch.
     */
    @Query("UPDATE smartheaderad SET lastDisplayedTimeStamp = NULL WHERE uuid = :adId")
    suspend fun resetSmartHeaderAdDisplayTracking(adId: Long): Int

    /**
     * Ads with a null validUntil are never removed here, and an ad whose validUntil equals the
     * current time counts as expired.
     */
    @Query("DELETE FROM smartheaderad WHERE validUntil IS NOT NULL AND validUntil <= :currentTimeStamp")
    suspend fun deleteExpiredSmartHeaderAd(currentTimeStamp: Long)

    /**
     * Returns the number of deleted rows, so 0 means the uuid was not present.
     */
    @Query("DELETE FROM smartheaderad WHERE uuid = :adId")
    suspend fun deleteByAdId(adId: Long): Int

    /**
     * Removes every ad for this sender, not only the one getValidAdByMailSenderId would return.
     */
    @Query("DELETE FROM smartheaderad WHERE mailSenderAddress = :mailSenderId")
    suspend fun deleteByMailSenderId(mailSenderId: String): Int

    /**
     * An empty list matches no rows and returns 0.
     */
    @Query("DELETE FROM smartheaderad WHERE uuid IN (:adIds)")
    suspend fun deleteByAdIds(adIds: List<Long>): Int
}
