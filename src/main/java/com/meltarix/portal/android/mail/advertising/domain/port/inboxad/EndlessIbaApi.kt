package com.meltarix.portal.android.mail.advertising.domain.port.inboxad

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.EndlessAdShouldDisplayResult
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.android.mail.types.FolderType

/**
 * Port for endless inbox ads, which are placed at positions in a scrolling list and tracked by
 * UUID per account and folder.
 */
interface EndlessIbaApi {
    /**
     * The already-shown UUIDs let the download leave out ads the user has already seen in this
     * list.
     */
    suspend fun downloadEndlessIba(
        accountUuid: String,
        folderType: FolderType,
        alreadyShownUuids: List<String>,
    )
    /**
     * Callers should check this before downloading or placing endless ads for the account.
     */
    suspend fun isEndlessIbaFeatureEnabled(accountUuid: String): Boolean

    /**
     * Checks if an ad should be displayed at the given position in the endless list.
     */
    suspend fun shouldAdDisplayAtPosition(
        accountUuid: String,
        folderType: FolderType,
        position: Int,
    ): EndlessAdShouldDisplayResult

    /**
     * Gets the ad data for the given UUID.
     */
    suspend fun getEndlessItem(uuid: String): AdData?

    /**
     * Marks an ad as deleted by UUID.
     */
    suspend fun markEndlessAdAsDeletedByUuid(uuid: String)

    /**
     * Adds a position to the deleted positions list for an endless ad.
     */
    suspend fun addDeletedPositionForEndlessAd(
        accountUuid: String,
        folderType: FolderType,
        position: Int,
    )

    /**
     * Gets a cached endless IBA item for the given account and folder.
     * Returns null if no cached item is available.
     */
    suspend fun getCachedEndlessIbaItem(
        accountUuid: String,
        folderType: FolderType,
        alreadyShownUuids: List<String>,
    ): InboxAdWithImages?


    /**
     * Cleans up all endless ads from all accounts.
     */
    suspend fun cleanUpAllEndlessAds()

    /**
     * Cleans up endless ads for a specific account and folder.
     */
    suspend fun cleanUpEndlessAdsByAccountAndFolder(
        accountUuid: String,
        folderType: FolderType,
    )
}
