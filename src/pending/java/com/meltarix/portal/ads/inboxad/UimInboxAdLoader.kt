/*
 * Decides, for one account and folder type, whether inbox ads are downloaded or purged.
 * retrieveInboxAdsForFolderType first checks the advertisement config block, and loadInboxAd then
 * checks the ad controller. Each purge clears both the mail repository's inbox ads and the DAO's
 * messages. When the controller disallows ads, a UCL-only download can still run. Failed loads
 * remove the (account uuid, folder type) pair from the downloader's in-progress set.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.account.Account
import com.meltarix.portal.ads.AdController
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.trackingcrashes.CrashManager
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

class UimInboxAdLoader(
    private val mailRepository: MailRepository,
    private val inboxAdDownloader: InboxAdDownloader,
    private val inboxAdDao: InboxAdDao,
    private val advertisementConfigBlock: AdvertisementConfigBlock,
    private val adController: AdController,
    private val crashManager: CrashManager,
    private val featureManager: FeatureManager
) {
    /**
     * Request failures are logged and never propagate; cancellation always propagates; other
     * exceptions propagate only when isDebug is true.
     */
    private suspend fun loadInboxAd(account: Account, folderType: FolderType, forceSmAdiCall: Boolean = false, isDebug: Boolean = false, forceAdPlacement: Boolean = false) {
        try {
            if (adController.shouldShowAds()) {
                Timber.d("Request Inbox Ads download for folderType %s $forceSmAdiCall", folderType)
                // forceAdPlacement is forwarded only here. The UCL call below omits it, so that
                // call gets whatever default the downloader declares.
                inboxAdDownloader.downloadInboxAds(account, folderType, forceSmAdiCall, ucl = false, forceAdPlacement = forceAdPlacement)
            } else {
                Timber.d("No Inbox ad allowed, all inbox ads removed")
                // This is the same repository-then-DAO purge as the config-disabled branch of
                // retrieveInboxAdsForFolderType, so both ways of turning ads off leave the two
                // stores empty.
                mailRepository.deleteAllInboxAds()
                inboxAdDao.deleteAllMessages()

                // Ads are not shown, but the UCL placement is still requested when the feature is on
                if (featureManager.isFeatureEnabled(FeatureEnum.UCL)) {
                    Timber.d("Request APlacement for UCL only for folderType $folderType $forceSmAdiCall")
                    inboxAdDownloader.downloadInboxAds(account, folderType, forceSmAdiCall, ucl = true)
                }
            }
        } catch (requestException: RequestException) {
            Timber.e(requestException, "RequestException while loading Inbox Ads")
            // The key is the account's uuid paired with the folder type, the same pair the catch
            // below removes.
            inboxAdDownloader.removeFolderTypeFromInProgress(Pair(account.uuid, folderType))
        } catch (e: Exception) {
            // Cancellation is rethrown to the caller. Other non-request failures are reported as
            // handled crashes and swallowed, except in debug where they are rethrown to the caller.
            Timber.e(e, "Exception while loading Inbox Ads")
            // This removal runs before the cancellation check, so the in-progress entry is cleared
            // even when the coroutine was cancelled.
            inboxAdDownloader.removeFolderTypeFromInProgress(Pair(account.uuid, folderType))
            if (e is CancellationException) {
                throw e
            }
            crashManager.submitHandledCrash(e, "Exception while loading Inbox Ads")
            if (isDebug) {
                throw e
            }
        }
    }

    suspend fun retrieveInboxAdsForFolderType(
        account: Account,
        folderType: FolderType,
        forceSmAdiCall: Boolean = false,
        isDebug: Boolean = false,
        forceAdPlacement: Boolean = false
    ) {
        // When the config block disables inbox ads, the ad controller and the UCL feature are
        // never consulted. The deletes in this branch sit outside loadInboxAd's try, so their
        // exceptions reach the caller.
        if (advertisementConfigBlock.isInboxAdEnabled()) {
            loadInboxAd(account, folderType, forceSmAdiCall, isDebug, forceAdPlacement)
        } else {
            Timber.d("Inbox ads disabled from CoCos, all inbox ads removed")
            mailRepository.deleteAllInboxAds()
            inboxAdDao.deleteAllMessages()
        }
    }
}
