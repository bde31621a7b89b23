/*
 * Decides whether an ad may be placed in a mail folder by combining a fixed list of candidate
 * folders, the user's ad-free state and a per-account remote advertising config.
 * isAdPlacementAllowed works on a FolderType and applies every check. isAdPlacementFolder matches
 * a folder name string against the fixed list only. Both methods suspend because the config is
 * fetched each call.
 */
package com.meltarix.portal.android.mail.advertising.data.preferences

import com.meltarix.portal.ads.contract.AdFreeStateProvider
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig

class AdPlacementManager(
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val adFreeStateProvider: AdFreeStateProvider
) {

    /**
     * Fixed candidates: a folder outside this list never gets an ad, whatever the remote config
     * says.
     */
    private val adPlacementFolders = listOf(
        FolderType.ImapFolder.Sent,
        FolderType.ImapFolder.Drafts,
        FolderType.ImapFolder.Outbox,
        FolderType.Special.UnifiedInbox
    )

    suspend fun isAdPlacementAllowed(accountUuid: String?, folderType: FolderType?): Boolean {
        val config: AdvertisingIdentityConfig = remoteConfigsRepository.getUserConfig(accountUuid.orEmpty(), AdvertisingIdentityConfig::class)
        // Names are trimmed and blank entries dropped, so padded values still match and an empty
        // list excludes nothing.
        val excludedAdPlacementFolders = config.excludedAdPlacementFolders.map { it.trim() }.filter { it.isNotEmpty() }.toSet()

        return folderType != null &&
            !adFreeStateProvider.isAdFree() &&
            !(folderType == FolderType.Special.UnifiedInbox && config.isUnifiedInboxAdsEnabled) &&
            adPlacementFolders.contains(folderType) &&
            !excludedAdPlacementFolders.contains(folderType.toFolderName())
    }

    /**
     * Unlike isAdPlacementAllowed, this ignores the ad-free state and the excluded-folder config;
     * a null name yields false.
     */
    suspend fun isAdPlacementFolder(accountUuid: String?, folderTypeAsString: String?): Boolean {
        var isAdPlacementFolder: List<FolderType>? = adPlacementFolders

        // The config is fetched only for the unified inbox name, which avoids a remote lookup for
        // other folders.
        if (folderTypeAsString == FolderType.Special.UnifiedInbox.toFolderName()) {
            val config: AdvertisingIdentityConfig = remoteConfigsRepository.getUserConfig(accountUuid.orEmpty(), AdvertisingIdentityConfig::class)
            isAdPlacementFolder = isAdPlacementFolder.takeUnless { config.isUnifiedInboxAdsEnabled }
        }

        // A null list, set when the unified inbox is suppressed, falls through to false.
        return isAdPlacementFolder?.map { it.toFolderName() }?.contains(folderTypeAsString) ?: false
    }
}
