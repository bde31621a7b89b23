package com.meltarix.portal.ads.inboxad

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
internal interface InboxAdDao {

    /**
     * Rows already marked as fallback are excluded, so only the active ads of the account are
     * returned.
     */
    @Query("SELECT * FROM InboxAdData WHERE accountUuid= :accountUuid AND isFallback = 0")
    fun getAllInboxAdByAccountUuid(accountUuid: String): List<InboxAdData>

    @Query("SELECT * FROM InboxAdData WHERE uuid = :uuid")
    fun getInboxAdByUuid(uuid: String): InboxAdData?

    @Update
    fun update(inboxAdData: InboxAdData)

    @Insert
    fun insertInboxAds(inboxAdData: List<InboxAdData>)

    @Delete
    fun delete(inboxAdData: InboxAdData)

    @Delete
    fun deleteAll(inboxAdData: List<InboxAdData>)

    @Query("DELETE FROM InboxAdData")
    fun deleteAllMessages()

    /**
     * Only non-fallback rows of the account at this position are switched, so rows already
     * flagged and other accounts' rows stay untouched; returns the count of rows changed.
     */
    @Query("UPDATE InboxAdData SET isFallback = 1 WHERE position = :position AND accountUuid = :accountUuid AND isFallback = 0")
    fun enableFallBackForPosition(position: Int, accountUuid: String): Int

    /**
     * The given ad is removed first, then any remaining ad of its account at its position becomes
     * fallback; returns false when none was switched.
     */
    fun enableFallbackOf(inboxAdData: InboxAdData): Boolean {
        delete(inboxAdData)

        return enableFallBackForPosition(inboxAdData.position, inboxAdData.accountUuid) > 0
    }

    /**
     * Fallback ads of the account are kept, since the lookup skips them.
     */
    fun clearExistingInboxAdsAndInsertNewOns(accountUuid: String, inboxAdData: List<InboxAdData>) {
        deleteAll(getAllInboxAdByAccountUuid(accountUuid))
        insertInboxAds(inboxAdData)
    }
}
