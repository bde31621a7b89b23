package com.meltarix.portal.android.mail.advertising.data.local.dao.banner

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object (DAO) interface for managing banner Ads in the database.
 */
@Dao
interface BannerAdDao {
    /**
     * Inserts a list of BannerAdData objects into the database.
     * If a conflict arises (i.e., a banner Ad with the same ID already exists),
     * the new data will replace the existing data.
     *
     * @param bannerAdData A list of BannerAdData objects to be inserted into the database.
     * @return A list of Long values representing the IDs of the inserted rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBannerAds(bannerAdData: List<BannerAdData>): List<Long>

    /**
     * Clears existing banner ads associated with the given account UUID
     * and folder type, and inserts the provided new banner ads.
     *
     * @param accountUuid The UUID of the account that owns the banner ads.
     * @param folderType The folder type where the banner ads are stored.
     * @param bannerAdData The list of new banner ads to be inserted.
     * @return A list of IDs (Long) of the newly inserted banner ads.
     */
    @Transaction
    suspend fun clearExistingBannerAdsAndInsertNewOnes(
        accountUuid: String,
        folderType: String,
        bannerAdData: List<BannerAdData>,
    ): List<Long> {
        // The lookup also filters by folderType and the 'Header Banner Ad' name, so other folders
        // and other ad names for this account are left in place.
        val existingBannerAds = getAllBannerAdByAccountUuid(accountUuid, folderType)
        deleteAll(existingBannerAds)
        // Runs in the same transaction as the delete, so a failing insert also rolls back the
        // deletion.
        return insertBannerAds(bannerAdData)
    }

    /**
     * Deletes all banner ads from the database.
     */
    @Query("DELETE FROM bannerads")
    suspend fun deleteAllBannerAds()

    /**
     * There is no folderType filter here, and validity is strictly greater than currentTime, so a
     * row expiring exactly at currentTime is excluded.
     */
    @Query("SELECT * FROM bannerads " +
            "WHERE accountUuid = :accountUuid AND " +
            "adName = 'Header Banner Ad' AND validUntil > :currentTime")
    fun getAllBannerAdByAccountUuidFlow(accountUuid: String, currentTime: Long): Flow<List<BannerAdData>>

    /**
     * There is no validity filter, so expired rows are returned too and are cleared by
     * clearExistingBannerAdsAndInsertNewOnes.
     */
    @Query("SELECT * FROM bannerads " +
            "WHERE accountUuid = :accountUuid AND " +
            "folderType = :folderType AND " +
            "adName = 'Header Banner Ad'")
    suspend fun getAllBannerAdByAccountUuid(accountUuid: String, folderType: String): List<BannerAdData>

    /**
     * This query spans all accounts and folders.
     */
    @Query("SELECT * FROM bannerads " +
            "WHERE (adName = 'Header Banner Ad' AND validUntil > :currentTime)")
    suspend fun getAllValidBannerAds(currentTime: Long): List<BannerAdData>

    /**
     * Rows are matched by primary key, and an empty list deletes nothing.
     */
    @Delete
    suspend fun deleteAll(bannerAdData: List<BannerAdData>)

    @Update
    suspend fun update(bannerAdData: BannerAdData)

    /**
     * Unlike the queries above, this removes every ad name for the account, not only header
     * banners.
     */
    @Query("DELETE FROM bannerads WHERE accountUuid = :accountUuid")
    suspend fun deleteByAccountUuid(accountUuid: String)

    @Query("DELETE FROM bannerads WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    @Query("UPDATE banneraddata SET isHidden = 0 WHERE parentAdUuid = :parentAdUuid")
    suspend fun enableFallBackFor(parentAdUuid: String): Int

    @Transaction
    suspend fun enableFallbackOf(uuid: String): Boolean {
        deleteByUuid(uuid)
        return enableFallBackFor(uuid) > 0
    }
}
