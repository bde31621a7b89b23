/*
 * Room data access for endlessinboxaddata: it inserts and updates rows, selects an account's
 * non-fallback ads for a folder, and deletes rows by uuid, adId or expiry. A fallback row points
 * to its parent through parentAdUuid and stays out of the folder queries while isFallback is set.
 * enableFallbackOf deletes the parent and then clears that flag. Soft deletion sets idDeleted,
 * which only the available-ads query filters out.
 */
package com.meltarix.portal.android.mail.advertising.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity

@Dao
interface EndlessInboxAdDao {

    @Insert
    suspend fun insertAd(ad: EndlessInboxAdDataEntity): Long

    @Update
    suspend fun update(ad: EndlessInboxAdDataEntity)

    @androidx.room.Transaction
    @Query("SELECT * FROM endlessinboxaddata WHERE uuid = :uuid")
    suspend fun getEndlessInboxAdByUuid(uuid: String): EndlessInboxAdDataEntity?

    @Query("SELECT * FROM endlessinboxaddata WHERE isFallback = 0 AND folderType = :folderType AND accountUuid = :accountUuid")
    suspend fun getAdsByFolderAndAccount(accountUuid: String, folderType: String): List<EndlessInboxAdDataEntity>

    /**
     * Returns ads that are not soft-deleted, not fallbacks, not yet shown and not expired. The
     * test is expiresAt strictly greater than the timestamp, so with a timestamp of 1000 an ad
     * expiring at 1000 is already excluded.
     */
    @Query("SELECT * FROM endlessinboxaddata WHERE idDeleted = 0 AND isFallback = 0 AND folderType = :folderType AND accountUuid = :accountUuid AND uuid NOT IN (:alreadyShownUuids) AND expiresAt > :currentTimeStamp")
    suspend fun getAvailableAdsByFolderAndAccount(
        accountUuid: String,
        folderType: String,
        alreadyShownUuids: List<String>,
        currentTimeStamp: Long
    ): List<EndlessInboxAdDataEntity>

    @Query("DELETE FROM endlessinboxaddata")
    suspend fun deleteAllMessages()

    /**
     * Returns a single row, so when several rows share the parent uuid Room hands back the first
     * one the query yields.
     */
    @Query("SELECT * FROM endlessinboxaddata WHERE parentAdUuid = :parentAdUuid")
    suspend fun getFallBackFor(parentAdUuid: String): EndlessInboxAdDataEntity?

    @Query("UPDATE endlessinboxaddata SET isFallback = 0 WHERE parentAdUuid = :parentAdUuid")
    suspend fun enableFallBackFor(parentAdUuid: String): Int

    /**
     * Deletes the parent first, then clears isFallback on rows linked to its uuid. The fallback is
     * read back only when that update changed at least one row. If no fallback exists, the parent
     * is still deleted and null is returned.
     */
    suspend fun enableFallbackOf(parentInboxAdData: EndlessInboxAdDataEntity): EndlessInboxAdDataEntity? {
        delete(parentInboxAdData)
        return if (enableFallBackFor(parentInboxAdData.uuid) > 0) getFallBackFor(parentInboxAdData.uuid) else null
    }

    @Delete
    suspend fun delete(endlessInboxAd: EndlessInboxAdDataEntity)

    /**
     * Uses strict less-than, so a row whose expiresAt equals the timestamp survives here even
     * though the available-ads query already skips it.
     */
    @androidx.room.Transaction
    @Query("DELETE FROM endlessinboxaddata WHERE accountUuid = :accountUuid AND folderType = :folderType AND expiresAt < :currentTimeStamp")
    suspend fun deleteExpiredEndlessAdsByAccountUuidAndFolder(
        accountUuid: String,
        folderType: String,
        currentTimeStamp: Long
    )

    /**
     * Same expiry rule as the per-account delete, applied to every account and folder.
     */
    @Query("DELETE FROM endlessinboxaddata WHERE expiresAt < :currentTimeStamp")
    suspend fun deleteExpiredForAllEndlessAds(currentTimeStamp: Long)

    /**
     * Returns the number of rows removed across all the given ad ids.
     */
    @androidx.room.Transaction
    @Query("DELETE FROM endlessinboxaddata WHERE adId in (:adIds)")
    suspend fun deleteByAdIds(adIds: List<Long>): Int

    @androidx.room.Transaction
    @Query("DELETE FROM endlessinboxaddata WHERE adId = :adId")
    suspend fun deleteByAdId(adId: Long): Int

    /**
     * Returns the number of rows changed; 0 means no row has that uuid.
     */
    @Query("UPDATE endlessinboxaddata SET position = :position WHERE uuid = :uuid")
    suspend fun updatePosition(uuid: String, position: Int): Int

    /**
     * Soft delete: the row stays in the table. getAvailableAdsByFolderAndAccount skips it, but
     * getAdsByFolderAndAccount still returns it.
     */
    @Transaction
    @Query("UPDATE endlessinboxaddata SET idDeleted = 1 WHERE uuid = :uuid")
    suspend fun markEndlessIbaAsDeletedByUuid(uuid: String)

    // Only marks the ad as tracked when the last tracking is older than the minimum interval
    @Transaction
    @Query("UPDATE endlessinboxaddata SET lastTracked = :currentTime WHERE uuid = :uuid AND (lastTracked IS NULL OR :currentTime - lastTracked >= :minimumTrackingInterval)")
    suspend fun markEndlessInboxAdDisplayedIfDue(uuid: String, currentTime: Long, minimumTrackingInterval: Long): Int

    @androidx.room.Transaction
    @Query("SELECT uuid FROM endlessinboxaddata")
    suspend fun getAllEndlessIbaUuids(): List<String>

    /**
     * Returns the number of rows changed; 0 means the uuid is unknown.
     */
    @Transaction
    @Query("UPDATE endlessinboxaddata SET pgaAspectRatio = :aspectRatio WHERE uuid = :uuid")
    suspend fun updatePgaAspectRatio(uuid: String, aspectRatio: Float): Int

    /**
     * Returns the new row ids in the same order as the input list.
     */
    @Insert
    suspend fun insertAds(ads: List<EndlessInboxAdDataEntity>): List<Long>
}
