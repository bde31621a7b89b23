/*
 * Fetches inbox ads and ad placements for an account and folder when asked.
 * retrieveInboxAdsOnDemand first syncs mail settings for Inbox or Unknown folders. It then asks
 * InboxAdManager whether inbox ads are allowed. If they are, it purges expired cached ads, loads
 * new ones through the lazily obtained loader and refreshes the shown ads; otherwise it loads only
 * when an ad placement is allowed. The other two methods hand straight to the loader.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.UimInboxAdLoader
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdAccount
import com.meltarix.portal.android.mail.types.FolderType
import dagger.Lazy
import timber.log.Timber

class InboxAdsRetriever(
    private val uimInboxAdLoader: Lazy<UimInboxAdLoader>,
    private val adDependencyProvider: AdDependencyProvider,
    private val adPlacementManager: AdPlacementManager,
    private val inboxAdManager: InboxAdManager,
    private val inboxAdDao: InboxAdDao,
    private val timeRetriever: TimeRetriever
) {

    suspend fun retrieveInboxAdsOnDemand(account: InboxAdAccount, folderType: FolderType) {
        // Settings are synced before the permission check below, so for Inbox and Unknown the
        // check sees the synced settings; other folders are checked against settings as they
        // stand.
        if (folderType in listOf(FolderType.ImapFolder.Inbox, FolderType.ImapFolder.Unknown)) {
            adDependencyProvider.synchronizeMailSettingsIfNecessary(account.uuid)
        }

        val isInboxAdAllowed = inboxAdManager.isInboxAdAllowed(account.accountId, folderType)
        if (isInboxAdAllowed) {
            val currentTime = timeRetriever.getCurrentTimeMillis()

            Timber.d(
                    "retrieveInboxAdsOnDemand: delete expired ads before $currentTime for account ${account.uuid}" +
                            " and folder = ${folderType.toFolderName()}"
            )

            // Unified inbox ads are purged by time alone, with no account or folder; every other
            // folder is purged only for this account uuid and folder name.
            if (folderType == FolderType.Special.UnifiedInbox) {
                inboxAdDao.deleteUnifiedInboxExpiredAds(currentTime)
            } else {
                inboxAdDao.deleteExpiredAds(account.uuid, folderType.toFolderName(), currentTime)
            }
            uimInboxAdLoader.get().retrieveInboxAdsForFolderType(
                    account,
                    folderType = folderType
            )

            // These refreshes run after the load returns, so they see the new ads; the unified
            // inbox also gets its ads refreshed in the mail database.
            adDependencyProvider.refreshInboxAds(account.uuid)

            if (folderType == FolderType.Special.UnifiedInbox) {
                adDependencyProvider.refreshUnifiedInboxInboxAdsInMailDb(account.uuid)
            }
        } else {
            // Inbox ads are not allowed here, but ad placements may still be
            if (adPlacementManager.isAdPlacementAllowed(account.uuid, folderType)) {
                uimInboxAdLoader.get().retrieveInboxAdsForFolderType(
                        account,
                        folderType = folderType
                )
            }
        }
    }

    suspend fun retrieveAdPlacementForFolderTypeOnDemand(
        account: InboxAdAccount,
        folderType: FolderType,
        mailSenderId: String? = null
    ) {
        // Unlike the on-demand path, this skips settings sync, permission checks and expired-ad
        // cleanup, and it sets forceAdPlacement.
        uimInboxAdLoader.get().retrieveInboxAdsForFolderType(
                account,
                folderType = folderType,
                forceAdPlacement = true,
                mailSenderId = mailSenderId
        )
    }

    suspend fun prepareSmartHeaderAd(account: InboxAdAccount, mailSenderId: String): Boolean =
        uimInboxAdLoader.get().prepareSmartHeaderAd(account, mailSenderId)
}
