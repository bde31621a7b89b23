/*
 * Decides, per account and folder, whether inbox ads are downloaded or removed.
 * retrieveInboxAdsForFolderType is the entry point: a forced mail-view placement with a non-empty
 * sender id must first pass prepareSmartHeaderAd, while other requests are gated on the account's
 * advertising identity config. loadInboxAd then either starts a download or, for ad-free users,
 * deletes stored ads, clears messages and may request a UCL-only placement. Failures are logged,
 * and all but request errors and cancellations are reported as handled crashes.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.inboxad

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdAccount
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import com.meltarix.portal.android.remoteconfig.models.UclConfig
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

class UimInboxAdLoader(
    private val inboxAdDownloader: InboxAdDownloader,
    private val inboxAdsRepository: InboxAdsRepository,
    private val adDependencyProvider: AdDependencyProvider,
    private val remoteConfigsRepository: RemoteConfigsRepository
) {

    suspend fun retrieveInboxAdsForFolderType(
        account: InboxAdAccount,
        folderType: FolderType,
        forceSmAdiCall: Boolean = false,
        isDebug: Boolean = false,
        forceAdPlacement: Boolean = false,
        mailSenderId: String? = null
    ) {
        @Suppress("ComplexCondition")
        if (forceAdPlacement && folderType == FolderType.Special.MailView && mailSenderId != null && mailSenderId.isNotEmpty()) {
            if (prepareSmartHeaderAd(account, mailSenderId)) {
                loadInboxAd(account, folderType, forceSmAdiCall, isDebug, forceAdPlacement, mailSenderId)
            }
        } else if (remoteConfigsRepository.getUserConfig(account.uuid, AdvertisingIdentityConfig::class).isAdEnabled) {
            loadInboxAd(account, folderType, forceSmAdiCall, isDebug, forceAdPlacement, mailSenderId)
        } else {
            // When the config disables ads, both the stored ads and the repository's messages are
            // cleared, so nothing stale stays visible.
            Timber.d("Inbox ads disabled from CoCos, all inbox ads removed")
            adDependencyProvider.deleteAllInboxAds()
            inboxAdsRepository.clearAllMessages()
        }
    }

    @SuppressWarnings("ComplexMethod")
    suspend fun prepareSmartHeaderAd(account: InboxAdAccount, mailSenderId: String): Boolean {
        val isInboxAdEnabled =
            remoteConfigsRepository.getUserConfig(account.uuid, AdvertisingIdentityConfig::class).isAdEnabled
        val fullConsent = adDependencyProvider.hasFullConsent(account.uuid)
        val adfree = adDependencyProvider.isAdfree()
        val allowed = isInboxAdEnabled && fullConsent && !adfree
        Timber.d(
            "Smart Header ad eligibility: inboxAdEnabled=%s, fullConsent=%s, adfree=%s",
            isInboxAdEnabled,
            fullConsent,
            adfree
        )

        if (!allowed) {
            Timber.d("Smart Header ad is not allowed for this account")
            inboxAdDownloader.removeSmartHeaderAd(mailSenderId)
        }

        return allowed
    }

    private suspend fun loadInboxAd(
        account: InboxAdAccount,
        folderType: FolderType,
        forceSmAdiCall: Boolean = false,
        isDebug: Boolean = false,
        forceAdPlacement: Boolean = false,
        mailSenderId: String? = null
    ) {
        try {
            if (adDependencyProvider.isAdfree()) {
                Timber.d("No Inbox ad allowed, all inbox ads removed")
                adDependencyProvider.deleteAllInboxAds()
            } else {
                Timber.d("Request Inbox Ads download for folderType %s $forceSmAdiCall", folderType)
                inboxAdDownloader.downloadInboxAds(
                    account,
                    folderType,
                    forceSmAdiCall,
                    false,
                    forceAdPlacement,
                    mailSenderId
                )
                // Returning here means the clearing and UCL request below run only on the ad-free
                // branch.
                return
            }

            inboxAdsRepository.clearAllMessages()
            val uclConfig = remoteConfigsRepository.getAppConfig(UclConfig::class)
            if (uclConfig.enabled) {
                Timber.d("Request APlacement for UCL only for folderType " + folderType + " " + forceSmAdiCall)
                // Unlike the call above, this passes true as the fourth argument and leaves the
                // placement flag and sender id at their defaults.
                inboxAdDownloader.downloadInboxAds(account, folderType, forceSmAdiCall, true)
            }
        } catch (e: RequestException) {
            Timber.e(e, "RequestException while loading Inbox Ads")
        } catch (e: Exception) {
            Timber.e(e, "Exception while loading Inbox Ads")
            // Cancellation is rethrown before crash reporting so coroutine cancellation propagates
            // and is not reported as a failure.
            if (e is CancellationException) {
                throw e
            }
            adDependencyProvider.submitHandledCrash(e, "Exception while loading Inbox Ads")
            // In debug runs the exception is still reported, then rethrown so it surfaces to the
            // caller.
            if (isDebug) {
                throw e
            }
        }
    }
}
