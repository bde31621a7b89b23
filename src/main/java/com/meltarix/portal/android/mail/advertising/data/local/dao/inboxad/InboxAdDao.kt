package com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.android.mail.types.FolderType
import kotlinx.coroutines.flow.Flow

@Dao
interface InboxAdDao {

    // TODO: Delete expired ads when reloading inbox ads (maybe make them invisible instead)

    /**
     * Starts a transaction where all current ads for the provided account and [FolderType] will be deleted and the
     * provided ones will be inserted.
     */
    @Transaction
    suspend fun clearExistingInboxAdsAndInsertNewOnes(
        accountUuid: String,
        inboxAdData: List<InboxAdData>,
        folderType: String = "inbox"
    ): List<Long> {
        // For the unified inbox, rows are matched by folder name alone across all accounts, so
        // accountUuid does not narrow what is deleted there.
        val existingAds =
            if (folderType != FolderType.Special.UnifiedInbox.toFolderName()) {
                getAllInboxAdByAccountUuidWithoutFilter(accountUuid, folderType)
            } else {
                getAllUnifiedInboxInboxAd()
            }
        // Deleting before inserting inside one transaction means readers never see old and new ads
        // together, and a failed insert rolls the delete back.
        deleteAll(existingAds)
        return insertInboxAds(inboxAdData)
    }

    @Query("UPDATE inboxaddata SET isHidden = 0 WHERE parentAdUuid = :parentAdUuid")
    suspend fun enableFallBackFor(parentAdUuid: String): Int

    /**
     * The parent delete and the fallback enabling commit together, so the parent cannot vanish
     * without its fallbacks being enabled.
     */
    @Transaction
    suspend fun enableFallbackOf(parentInboxAdData: AdData): Boolean {
        // Delete parent from UI
        delete(parentInboxAdData as InboxAdData)

        val parentUuid = parentInboxAdData.uuid
        // Returns true only when at least one row has the parent's uuid in parentAdUuid.
        val enabledRows = enableFallBackFor(parentUuid)
        return enabledRows > 0
    }

    // TODO: Test this
    @Query("DELETE FROM inboxaddata")
    suspend fun deleteAllMessages()

    // TODO: Test this
    @Query("DELETE FROM inboxaddata WHERE accountUuid = :accountUuid")
    fun deleteAllMessagesByAccountUuidBlocking(accountUuid: String)

    /**
     * Returns how many displayed ads were hidden and disabled; rows with displayed = 0 are left
     * unchanged.
     */
    @Query(
        "UPDATE inboxaddata SET isHidden = 1 WHERE isHidden = 0"
    )
    suspend fun expireAllInboxAds(): Int

    /**
     * Only clears the displayed flag, so the rows stay in the table despite the method name; an ad
     * expiring exactly at currentTimeMillis counts as expired.
     */
    @Query(
        "UPDATE inboxaddata SET isHidden = 1" +
            " WHERE accountUuid = :accountUuid" +
            " AND folderType = :folderType" +
            " AND expiresAt <= :currentTimeMillis"
    )
    suspend fun deleteExpiredAds(accountUuid: String, folderType: String, currentTimeMillis: Long)

    @Query(
        "UPDATE inboxaddata SET isHidden = 1" +
            " WHERE folderType = :unifiedFolderName" +
            " AND expiresAt <= :currentTimeMillis"
    )
    suspend fun deleteUnifiedInboxExpiredAds(
        currentTimeMillis: Long,
        unifiedFolderName: String = FolderType.Special.UnifiedInbox.toFolderName()
    )

    /**
     * Rows whose insertTimestamp is more than deletionInterval before currentTimeStamp are removed,
     * e.g. now 10000 and interval 3000 delete rows created before 7000; a row created at exactly
     * 7000 is kept.
     */
    @Query("DELETE FROM inboxaddata WHERE insertTimestamp < (:currentTimeStamp - :deletionInterval)")
    suspend fun deleteInboxAdsOlderThanDeletionInterval(
        currentTimeStamp: Long,
        deletionInterval: Long
    )

    /**
     * Returns the account's row in the folder with the earliest insertTimestamp.
     */
    @Query(
        "SELECT * FROM inboxaddata WHERE accountUuid = :accountUuid AND folderType = :folderType" +
            " ORDER BY insertTimestamp ASC LIMIT 1"
    )
    suspend fun getTheOldestSavedAdForFolder(accountUuid: String, folderType: String): InboxAdData?

    @Query(
        "SELECT * FROM inboxaddata WHERE accountUuid = :accountUuid AND (:currentTimeStamp BETWEEN insertTimestamp AND expiresAt) AND folderType = :folderType"
    )
    /**
     * BETWEEN is inclusive, so an ad is still valid at exactly its insertTimestamp and its
     * expiresAt.
     */
    fun getAllValidInboxAdFlow(
        accountUuid: String,
        currentTimeStamp: Long,
        folderType: String = "inbox"
    ): Flow<List<InboxAdData>>

    @Query(
        "SELECT * FROM inboxaddata WHERE:currentTimeStamp BETWEEN insertTimestamp AND expiresAt AND folderType = :folderType"
    )
    fun getAllValidUnifiedInboxAdFlow(
        currentTimeStamp: Long,
        folderType: String = FolderType.Special.UnifiedInbox.toFolderName()
    ): Flow<List<InboxAdData>>

    @Query(
        "SELECT * FROM inboxaddata WHERE accountUuid = :accountUuid " +
            "AND messageType = :messageType " +
            "AND (:currentTimeStamp BETWEEN insertTimestamp AND expiresAt)"
    )
    fun getAllInboxAdByAccountUuidFlow(
        accountUuid: String,
        messageType: String,
        currentTimeStamp: Long
    ): Flow<List<InboxAdData>>

    @Query("SELECT * FROM inboxaddata WHERE folderType = :folderType")
    suspend fun getAllUnifiedInboxInboxAd(
        folderType: String = FolderType.Special.UnifiedInbox.toFolderName()
    ): List<InboxAdData>

    @Query("SELECT * FROM inboxaddata WHERE accountUuid = :accountUuid AND folderType = :folderType")
    suspend fun getAllInboxAdByAccountUuidWithoutFilter(
        accountUuid: String,
        folderType: String = "inbox"
    ): List<InboxAdData>

    @Query("SELECT * FROM inboxaddata WHERE accountUuid = :accountUuid AND folderType = :folderType")
    suspend fun getAllInboxAdByAccountUuid(
        accountUuid: String,
        folderType: String = "inbox"
    ): List<InboxAdData>

    /**
     * Returns every uuid across all accounts and folders.
     */
    @Query("SELECT uuid FROM inboxaddata")
    suspend fun getAllInboxAdUuids(): List<String>

    @Query("SELECT * FROM inboxaddata WHERE uuid = :uuid limit 1")
    suspend fun getInboxAdByUuid(uuid: String): InboxAdData?

    @Query("SELECT * FROM inboxaddata WHERE uuid = :uuid limit 1")
    suspend fun getSuspendInboxAdByUuid(uuid: String): InboxAdData?

    @Query("SELECT * FROM inboxaddata WHERE uuid = :uuid limit 1")
    fun getInboxAdByUuidBlocking(uuid: String): InboxAdData?

    @Query(
        "UPDATE inboxaddata SET" +
            " lastTracked = :currentTime" +
            " WHERE uuid = :uuid AND (:currentTime - lastTracked) >= :minimumTrackingInterval"
    )
    /**
     * Returns the number of updated rows, 1 only when at least minimumTrackingInterval has passed
     * since lastTracked, e.g. last 1000, now 4000 and interval 3000 updates; 0 means it
     * is not yet due or the uuid is unknown.
     */
    suspend fun markInboxAdDisplayedIfDue(
        uuid: String,
        currentTime: Long,
        minimumTrackingInterval: Long
    ): Int

    /**
     * The returned row ids follow the order of the input list.
     */
    @Transaction
    @Insert
    suspend fun insertInboxAds(inboxAdData: List<InboxAdData>): List<Long>

    @Update
    suspend fun update(inboxAdData: InboxAdData)

    @Update
    fun updateBlocking(inboxAdData: InboxAdData)

    @Delete
    suspend fun delete(inboxAdData: InboxAdData)

    @Transaction
    @Delete
    suspend fun deleteAll(inboxAdData: List<InboxAdData>)

    @Query("UPDATE inboxaddata SET pgaAspectRatio = :aspectRatio WHERE uuid = :uuid")
    suspend fun updatePgaAspectRatio(uuid: String, aspectRatio: Float): Int
}
