/*
 * Requests ads from the SmAdi2 service for one account and target section and writes the result
 * into local storage. downloadInboxAds checks the stored timeout, saves a new one and picks the
 * request kind from the premium, sender and placement flags. callSmadiAndSaveResponse then runs
 * the request under a per-account, per-folder in-progress guard and adjusts the next check from
 * the response type. A Smart Header response only replaces that sender's ad. Any other response
 * either stores inbox ads with images, banners, positioning and UCL data, or clears all of them
 * when it failed or had no body.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.inboxad

import android.database.sqlite.SQLiteConstraintException
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.ads.inboxad.MailInboxAdCleanupRepository
import com.meltarix.portal.ads.inboxad.MailInboxAdUpdateEventReporter
import com.meltarix.portal.ads.inboxad.TargetSectionProvider
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter.InboxAdDataWithImages
import com.meltarix.portal.android.mail.advertising.data.preferences.ADResponse
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdAccount
import com.meltarix.portal.android.mail.smadi2.SmAdi2Request
import com.meltarix.portal.android.mail.smadi2.data.network.AdPlacement
import com.meltarix.portal.android.mail.smadi2.data.network.InboxAd
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator
import com.meltarix.portal.android.mail.smadi2.data.network.Smadi2Response
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.ucl.data.UclRepository
import com.meltarix.portal.android.mail.ucl.extension.isFolderSupportedByUCL
import com.meltarix.portal.android.mail.ucl.request.toUclModuleData
import retrofit2.Response
import timber.log.Timber

/**
 * Classifies a response for next-check scheduling. It is null when the response is unsuccessful or
 * has no body, BANNER when there is at least one ad placement (even if ads are also present), IBA
 * when only ads are non-empty, and otherwise null.
 */
private fun Response<Smadi2Response>.type(): ADResponse? {
    if (!isSuccessful or (body() == null)) {
        return null
    }

    return if (body()?.adPlacements.isNullOrEmpty().not()) {
        ADResponse.BANNER
    } else if (body()?.ads.isNullOrEmpty().not()) {
        ADResponse.IBA
    } else {
        null
    }
}

/**
 * Fetches a folderType's inbox Ad(s) (if any), the banners, positioning and UCL data of the same
 * response, or the Smart Header ad of a mail sender, and stores them into the database.
 */
@Suppress("LongParameterList")
class InboxAdDownloader(
    private val adsPreferences: AdsPreferences,
    private val inboxAdResponseConverter: InboxAdResponseConverter,
    private val inboxAdRoomDatabase: InboxAdRoomDatabase,
    private val timeRetriever: TimeRetriever,
    private val smAdi2Communicator: SmAdi2Communicator,
    private val targetSectionProvider: TargetSectionProvider,
    private val bannerAdsRepository: BannerAdsRepository,
    private val adPlacementManager: AdPlacementManager,
    private val uclRepository: UclRepository,
    private val inboxAdPositioningRepository: InboxAdPositioningRepository,
    private val mailInboxAdCleanupRepository: MailInboxAdCleanupRepository,
    private val mailInboxAdUpdateEventReporter: MailInboxAdUpdateEventReporter,
) {

    /**
     * Keys are (account uuid, folder type) pairs that have a request running, so a second call for
     * the same pair returns early instead of issuing a duplicate request.
     */
    private val inProgressFolders = mutableSetOf<Pair<String, FolderType>>()

    /**
     * The result of add serves as the check-and-mark step: false means the pair was already
     * marked, and the caller then skips.
     */
    private fun addFolderTypeAsInProgress(accountUuid: String, folderType: FolderType): Boolean =
        inProgressFolders.add(accountUuid to folderType)

    /**
     * Requests ads only when the stored timeout for this account, target section and sender has
     * passed, or when forceSmAdiCall is set; a null target section ends the call with nothing
     * done. E.g. with nextCheck 1000, a currentTime of 1000 does not request and 1001 does.
     */
    @Suppress("LongParameterList")
    suspend fun downloadInboxAds(
        account: InboxAdAccount,
        folderType: FolderType,
        forceSmAdiCall: Boolean = false,
        isPremiumUser: Boolean,
        forceAdPlacement: Boolean = false,
        mailSenderId: String? = null,
    ) {
        val target = targetSectionProvider.getTargetSection(folderType, account.uuid) ?: return
        val nextCheck = adsPreferences.getNextAdTimeOut(account.uuid, target, mailSenderId)
        val currentTime = timeRetriever.currentTimeMillis

        if (currentTime > nextCheck || forceSmAdiCall) {
            Timber.i(
                "SMADI2 downloadInboxAds isForce $forceSmAdiCall, account = ${account.uuid} target = $target, nextCheck = $nextCheck, currentTime = $currentTime",
            )
            // The Smart Header ad keeps its own timeout per sender; other forced placement calls
            // leave the regular refresh schedule untouched.
            if (!forceAdPlacement || mailSenderId != null) {
                adsPreferences.saveInboxAdTimeout(account.uuid, currentTime, target, mailSenderId)
            }

            // Premium users always get the UCL-only placement request.
            val smAdi2Request = when {
                isPremiumUser -> SmAdi2Request.AdPlacementUclOnly
                // Branch order sets precedence: a sender id wins over forceAdPlacement, and
                // isAdPlacementAllowed is consulted only when neither applies. A premium user with
                // a sender id still gets the UCL-only request.
                mailSenderId != null -> SmAdi2Request.SmartHeaderAdPlacement
                forceAdPlacement -> SmAdi2Request.AdPlacement
                adPlacementManager.isAdPlacementAllowed(account.uuid, folderType) -> SmAdi2Request.AdPlacement
                else -> SmAdi2Request.Ads
            }

            // The target section string is passed in full; callSmadiAndSaveResponse strips its
            // prefix only for storage keys.
            callSmadiAndSaveResponse(account, folderType, target, smAdi2Request, forceAdPlacement, mailSenderId)
        }
    }

    /**
     * Deletes the stored Smart Header ad of this sender.
     */
    suspend fun removeSmartHeaderAd(mailSenderId: String) {
        inboxAdRoomDatabase.smartHeaderAdDao().deleteByMailSenderId(mailSenderId)
    }

    /**
     * Only one request per account and folder type runs at a time. The finally block frees the
     * pair on every exit, including the early returns and any exception, so a failed call does not
     * block later ones.
     */
    @Suppress("LongParameterList")
    private suspend fun callSmadiAndSaveResponse(
        account: InboxAdAccount,
        folderType: FolderType,
        folderTypeAsString: String,
        smAdi2Request: SmAdi2Request,
        isForceAdPlacement: Boolean,
        mailSenderId: String?,
    ) {
        if (!addFolderTypeAsInProgress(account.uuid, folderType)) return
        try {
            // Storage keys drop the "app_and/" prefix, so "app_and/inbox" is stored as "inbox",
            // while the request and the next-check adjustment keep the full string. A string
            // without the prefix is left unchanged.
            val cleanedFolderString = folderTypeAsString.removePrefix("app_and/")
            val request = smAdi2Communicator.buildRequest(
                accountId = account.accountId,
                targetingSection = folderTypeAsString,
                folderType = folderType,
                mailSenderId = mailSenderId,
            )
            val response = smAdi2Request.execute(smAdi2Communicator, account.accountId, request)
            // Forced placement calls leave the next-check adjustment alone, even when a sender id
            // is set.
            if (!isForceAdPlacement) {
                adsPreferences.adjustNextCheck(account.uuid, response.type(), folderTypeAsString)
            }
            Timber.i(
                "SMADI2 response for $folderType: ${if (!response.isSuccessful) "not successful ${response.code()}" else "successful"}",
            )
            val responseBody = response.body()
            if (mailSenderId != null) {
                // Smart Header requests end here and never touch banners, inbox ads, positioning
                // or UCL. A failed response passes null placements, so the sender's old ad is
                // deleted and replaced only if the converter still yields an ad.
                storeSmartHeaderAd(account, mailSenderId, responseBody?.adPlacements.takeIf { response.isSuccessful })
                return
            }
            // A failed or empty response clears the banners, inbox ads, positioning and UCL data,
            // so stale ads from an earlier response are not shown.
            if (!response.isSuccessful || responseBody == null) {
                bannerAdsRepository.insertBannerAds(account.uuid, cleanedFolderString, emptyList())
                inboxAdRoomDatabase.inboxAdDao()
                    .clearExistingInboxAdsAndInsertNewOnes(account.uuid, emptyList(), cleanedFolderString)
                inboxAdPositioningRepository.deletePositioningData(cleanedFolderString, account.uuid)
                // UCL data is removed for the whole account, not only for this folder.
                uclRepository.removeUclData(account.uuid)
                return
            }
            // Inbox ads and banners are stored before positioning and UCL, so an exception in an
            // earlier step skips the later ones.
            storeInboxAdsAndBanners(
                account = account,
                folderType = folderType,
                folderTypeAsString = cleanedFolderString,
                ads = responseBody.ads,
                adPlacements = responseBody.adPlacements,
                isForcedAdPlacement = isForceAdPlacement,
            )
            storePositioningData(cleanedFolderString, account.uuid, responseBody)
            storeUclData(responseBody, account.uuid, folderType)
        } finally {
            inProgressFolders.remove(account.uuid to folderType)
        }
    }

    /**
     * Deletes before inserting, so the sender is left with only the new ad, or none when the
     * conversion returns null.
     */
    private suspend fun storeSmartHeaderAd(account: InboxAdAccount, mailSenderId: String, adPlacements: List<AdPlacement>?) {
        val smartHeaderAd = inboxAdResponseConverter.convertSmartHeaderAd(adPlacements, account.uuid, mailSenderId)
        val smartHeaderAdDao = inboxAdRoomDatabase.smartHeaderAdDao()
        smartHeaderAdDao.deleteByMailSenderId(mailSenderId)
        if (smartHeaderAd != null) {
            smartHeaderAdDao.insertAd(smartHeaderAd)
        }
    }

    /**
     * Replaces the folder's inbox ads, attaches each ad's images under its new row id, then
     * removes the account's swiped ads.
     */
    private suspend fun persistInboxAds(
        account: InboxAdAccount,
        validInboxAdsResponses: List<InboxAdDataWithImages<InboxAdData>>,
        folderType: String,
    ) {
        // The returned ids follow the input order; the images of the ad at position i belong to
        // id i.
        val inboxAdIds: List<Long> =
            inboxAdRoomDatabase.inboxAdDao().clearExistingInboxAdsAndInsertNewOnes(
                account.uuid,
                validInboxAdsResponses.map { it.adData },
                folderType,
            )

        // Iteration follows the returned ids, so if fewer ids than ads come back, the extra ads
        // get no images. Each ad's images go in their own insert call.
        for ((index, adId) in inboxAdIds.withIndex()) {
            try {
                val mappedList = validInboxAdsResponses[index].images.map {
                    InboxAdImageEntity(
                        id = 0L,
                        adId = adId,
                        url = it.imageUrl.orEmpty(),
                        clickUrl = it.clickUrl,
                        measurePoints = it.trackingUrls,
                        width = it.width,
                        height = it.height,
                    )
                }
                inboxAdRoomDatabase.inboxAdImageDao().insertInboxAdImages(mappedList)
            } catch (sqlEx: SQLiteConstraintException) {
                // Only a foreign-key error, recognized by "FOREIGN" or
                // "SQLITE_CONSTRAINT_FOREIGNKEY" in the message, is logged, and the loop moves on
                // to the next ad. Any other constraint error, or one with a null message, is
                // rethrown.
                if (sqlEx.message?.contains("FOREIGN") == true || sqlEx.message?.contains("SQLITE_CONSTRAINT_FOREIGNKEY") == true) {
                    Timber.e("Trying to store InboxAdImages for non-existing InboxAd: $sqlEx")
                } else {
                    throw sqlEx
                }
            }
        }

        // Swiped-away inbox ads are dropped after the new set is inserted, so a re-delivered ad
        // the user already dismissed does not reappear.
        if (mailInboxAdCleanupRepository.deleteAllSwipedInboxAdsForAccount(account.localId)) {
            // The cleanup is keyed by account.localId rather than the uuid used elsewhere, and the
            // reporter fires only when it returns true.
            mailInboxAdUpdateEventReporter.onHiddenInboxAdsDeletedWhileUpdating()
        }
    }

    @Suppress("LongParameterList")
    private suspend fun storeInboxAdsAndBanners(
        account: InboxAdAccount,
        folderType: FolderType,
        folderTypeAsString: String,
        ads: List<InboxAd>?,
        adPlacements: List<AdPlacement>?,
        isForcedAdPlacement: Boolean,
    ) {
        Timber.i("SMADI2 response for $folderType: ${ads?.map { "position = ${it.position}, type = ${it.type}" }}")

        val inboxAdsDataWithImage = inboxAdResponseConverter.convertInboxAds(ads, account.uuid, folderTypeAsString)
        // Both conversions use the prefix-free folder string; only the banner conversion takes the
        // forced flag.
        val bannerAds = inboxAdResponseConverter.convertBannerAds(adPlacements, account.uuid, folderTypeAsString, isForcedAdPlacement)

        // Inbox ads are persisted before banners. An empty banner list goes through the same
        // insertBannerAds call that the failure branch uses to clear banners.
        persistInboxAds(account, inboxAdsDataWithImage, folderTypeAsString)
        bannerAdsRepository.insertBannerAds(account.uuid, folderTypeAsString, bannerAds)
    }

    internal suspend fun storePositioningData(folderTypeAsString: String, accountUuid: String, response: Smadi2Response) {
        Timber.i("SMADI2 positioning data for $folderTypeAsString: static=${response.positioning?.static}, interval=${response.positioning?.interval}")
        var positions = response.positioning?.static
        // With no static positions, the single fallback position is the highest ad position in the
        // response, or 0 when there are no ads.
        if (positions.isNullOrEmpty()) {
            // E.g. ads at positions 3, null and 7 give [7], and no ads, or ads that all lack a
            // position, give [0]. The interval is stored as received, possibly null.
            positions = listOf(response.ads?.mapNotNull { it.position }?.maxOrNull() ?: 0)
        }
        inboxAdPositioningRepository.insertPositioningData(
            folder = folderTypeAsString,
            accountUuid = accountUuid,
            staticPositions = positions,
            intervalPosition = response.positioning?.interval,
        )
    }

    internal suspend fun storeUclData(response: Smadi2Response, accountUuid: String, folderType: FolderType) {
        // Folders not supported by UCL keep their existing UCL data untouched.
        if (!folderType.isFolderSupportedByUCL()) return
        // A dedicated UCL response is the only source when present, and only with content type
        // "pcl"; the ad placements are searched only when it is null.
        val uclAdPlacement = if (response.uclResponse != null) {
            // E.g. a uclResponse whose content type is not "pcl" yields null and clears the data,
            // even if an ad placement has content type "pcl".
            response.uclResponse?.takeIf { it.contentType == "pcl" }
        } else {
            response.adPlacements?.firstOrNull { it.contentType == "pcl" }
        }
        val uclData = uclAdPlacement?.toUclModuleData(accountUuid)
        Timber.tag("UCL").d("storeUclData: $uclData")
        // With no usable "pcl" entry, the account's stored UCL data is removed rather than kept
        // from an earlier response.
        if (uclData != null) {
            uclRepository.insertUcl(uclData)
        } else {
            uclRepository.removeUclData(accountUuid)
        }
    }
}
