/*
 * Fetches ads for one account and folder from SMADI2 and replaces the locally stored inbox ads,
 * banners, positioning and UCL data with the result. downloadInboxAds applies the per-target
 * timeout and picks the request kind, then callSmadiAndSaveResponse runs the request. A failed
 * response clears all four stores, while a successful one goes through storeInboxAdsAndBanners,
 * then storePositioningData, then storeUclData. The inProgressFolders set blocks a second fetch
 * for the same account and folder until the first one finishes. The finally block releases that
 * entry.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.android.mail.advertising.data.preferences.ADResponse
import com.meltarix.portal.android.mail.smadi2.data.network.AdPlacement
import com.meltarix.portal.android.mail.smadi2.data.network.Smadi2Response
import retrofit2.Response
import android.database.sqlite.SQLiteConstraintException
import androidx.compose.runtime.internal.StabilityInferred
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter.InboxAdDataWithImages
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository
import com.meltarix.portal.android.mail.smadi2.data.network.InboxAd
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator
import com.meltarix.portal.android.mail.tracking.AdRatioTrackerType
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.ucl.data.UclRepository
import com.meltarix.portal.android.mail.ucl.extension.isFolderSupportedByUCL
import com.meltarix.portal.android.mail.ucl.request.toUclModuleData
import com.meltarix.portal.appmon.AppMonEvents
import com.meltarix.portal.appmon.MailAppMonProxy
import timber.log.Timber

/**
 * Classifies a response for the next-check timeout. A response that has placements counts as
 * BANNER even if it also has ads. A response with ads and no placements counts as IBA. An empty,
 * null or unsuccessful response yields null.
 */
internal fun Response<Smadi2Response>.type(): ADResponse? {
    return if (isSuccessful.and(body() != null)) {
        val adPlacement: List<AdPlacement>? = (body() as Smadi2Response).adPlacements
        if (!adPlacement.isNullOrEmpty()) {
            ADResponse.BANNER

        } else if ((body() as Smadi2Response).ads.isNullOrEmpty()) {
            null

        } else {
            ADResponse.IBA
        }

    } else {
        null
    }
}

/**
 * Fetches a folderType's inbox Ad(s) (if any) and stores it into the database
 */
@StabilityInferred(parameters = 0)
class InboxAdDownloader(
    private val adsPreferences: AdsPreferences,
    private val mailAppMonProxy: MailAppMonProxy,
    private val mailRepository: MailRepository,
    private val inboxAdResponseConverter: InboxAdResponseConverter,
    private val inboxAdRoomDatabase: InboxAdRoomDatabase,
    private val timeRetriever: TimeRetriever,
    private val smAdi2Communicator: SmAdi2Communicator,
    private val adRequestRatioTracking: AdRequestRatioTracking,
    private val targetSectionProvider: TargetSectionProvider,
    private val bannerAdsRepository: BannerAdsRepository,
    private val adPlacementManager: AdPlacementManager,
    private val uclRepository: UclRepository,
    private val inboxAdPositioningRepository: InboxAdPositioningRepository
) {

    /**
     * Keys are pairs of account uuid and FolderType. An entry exists only while
     * callSmadiAndSaveResponse is running for that pair.
     */
    private val inProgressFolders = mutableSetOf<Pair<String, FolderType>>()

    /**
     * Returns true only when the pair was not already present, which tells the caller it now owns
     * the fetch.
     */
    private fun addFolderTypeAsInProgress(accountUuid: String, folderType: FolderType): Boolean {
        if (!inProgressFolders.contains(accountUuid to folderType)) {
            return inProgressFolders.add(accountUuid to folderType)
        }

        return false
    }

    suspend fun downloadInboxAds(
        account: Account,
        folderType: FolderType,
        forceSmAdiCall: Boolean = false,
        isPremiumUser: Boolean,
        forceAdPlacement: Boolean = false,
    ) {
        // A folder with no target section is never fetched.
        val target = targetSectionProvider.getTargetSection(folderType, account.uuid) ?: return
        val nextCheck = adsPreferences.getNextAdTimeOut(account.uuid, target)
        val currentTime = timeRetriever.currentTimeMillis

        // A force flag bypasses the stored timeout. Otherwise the request runs only once the
        // current time is past nextCheck.
        if (currentTime > nextCheck || forceSmAdiCall) {
            Timber.i(
                "SMADI2 downloadInboxAds isForce $forceSmAdiCall, account = ${account.uuid} target = $target, nextCheck = $nextCheck, currentTime = $currentTime",
            )

            // Forced placement requests leave the timeout untouched, so they do not delay the next
            // regular fetch.
            if (!forceAdPlacement) {
                adsPreferences.saveInboxAdTimeout(account.uuid, timeRetriever.currentTimeMillis, target)
            }

            // The order of the checks matters. A premium user always gets AdPlacementUclOnly, even
            // when forceAdPlacement is set. Placement requests go out only when forced or when the
            // folder allows them; otherwise the request asks for Ads.
            val smAdi2Request = when {
                isPremiumUser -> SmAdi2Request.AdPlacementUclOnly
                forceAdPlacement -> SmAdi2Request.AdPlacement
                adPlacementManager.isAdPlacementAllowed(folderType) -> SmAdi2Request.AdPlacement
                else -> SmAdi2Request.Ads
            }

            callSmadiAndSaveResponse(account, folderType, smAdi2Request, forceAdPlacement)
        }
    }

    private suspend fun callSmadiAndSaveResponse(
        account: Account,
        folderType: FolderType,
        smAdi2Request: SmAdi2Request,
        isForceAdPlacement: Boolean,
    ) {
        val folderTypeAsString = targetSectionProvider.getTargetSection(folderType, account.uuid) ?: return
        // After this point the finally block removes the pair from inProgressFolders, so an
        // exception or cancellation does not leave it in the set.
        if (!addFolderTypeAsInProgress(account.uuid, folderType)) return
        try {
        // Stored data is keyed by the target with the "app_and/" prefix removed, so app_and/x is
        // stored under x. The request and adjustNextCheck still receive the full target.
        val cleanedFolderString = folderTypeAsString.removePrefix("app_and/")
        adRequestRatioTracking.track(
            accountId = account.id,
            folderType = folderType,
            type = AdRatioTrackerType.SEND_SMADI_REQUEST,
        )

        val accountId = account.toAccountId()
        val request = smAdi2Communicator.buildRequest(
            accountId = accountId,
            target = folderTypeAsString,
            folderType = folderType,
        )
        val response = smAdi2Request.execute(
            smAdi2Communicator = smAdi2Communicator,
            accountId = accountId,
            request = request,
        )
        // This matches downloadInboxAds: forced placement requests do not reschedule the next
        // check.
        if (!isForceAdPlacement) {
            adsPreferences.adjustNextCheck(
                account.uuid,
                response.type(),
                folderTypeAsString,
            )
        }
        Timber.i(
            "SMADI2 response for $folderType: ${
                if (!response.isSuccessful) {
                    "not successful ${response.code()}"
                } else {
                    "successful"
                }
            }",
        )
        // On failure, banners, inbox ads, positioning and UCL data are all cleared, so ads from an
        // earlier response are not shown.
        if (!response.isSuccessful || response.body() == null) {
            bannerAdsRepository.insertBannerAds(account.uuid, cleanedFolderString, emptyList())
            inboxAdRoomDatabase.inboxAdDao()
                .clearExistingInboxAdsAndInsertNewOnes(account.uuid, emptyList(), cleanedFolderString)
            inboxAdPositioningRepository.deletePositioningData(cleanedFolderString, account.uuid)
            uclRepository.removeUclData(account.uuid)
            return
        }
        val responseBody = response.body()!!
        storeInboxAdsAndBanners(
            account = account,
            folderType = folderType,
            folderTypeAsString = cleanedFolderString,
            ads = responseBody.ads,
            adPlacements = responseBody.adPlacements,
            isForcedAdPlacement = isForceAdPlacement,
        )
        // Positioning and UCL data are stored only after the inbox ads and banners have been
        // written.
        storePositioningData(cleanedFolderString, account.uuid, responseBody)
        storeUclData(responseBody, account.uuid, folderType)
        } finally {
            removeFolderTypeFromInProgress((account.uuid to folderType))
        }
    }

    private suspend fun persistInboxAds(
        account: Account,
        validInboxAdsResponses: List<InboxAdDataWithImages<InboxAdData>>,
        folderType: String,
    ) {
        // Replaces the folder's stored ads and returns their row ids. Each id is paired with the
        // response at the same index so that the images point to their ad.
        val inboxAdIds: List<Long> =
            inboxAdRoomDatabase.inboxAdDao().clearExistingInboxAdsAndInsertNewOnes(
                account.uuid,
                validInboxAdsResponses.map {
                    it.adData
                },
                folderType,
            )

        for ((index, adId) in inboxAdIds.withIndex()) {
            try {
                val currentInboxAdDataWithImages = validInboxAdsResponses[index]

                val mappedList = currentInboxAdDataWithImages.images.map {
                    InboxAdImageEntity(
                        inboxAdId = adId,
                        imageUrl = it.imageUrl ?: "",
                        clickUrl = it.clickUrl,
                        trackingUrls = it.trackingUrls,
                        height = it.height,
                        width = it.width,
                    )
                }
                inboxAdRoomDatabase.inboxAdImageDao().insertInboxAdImages(mappedList)
            } catch (sqlEx: SQLiteConstraintException) {
                when {
                    sqlEx.message?.contains("SQLITE_CONSTRAINT_FOREIGNKEY") == true ||
                        sqlEx.message?.contains("SQLITE_CONSTRAINT_FOEIGNKEY") == true -> {
                        Timber.e("Trying to store InboxAdImages for non-existing InboxAd: $sqlEx")
                    }

                    else -> throw sqlEx
                }
            }
        }

        // Drop inbox ads the user has swiped away and report when any were removed.
        val isRemoved = mailRepository.deleteAllSwipedInboxAdsForAccount(account.id)
        // The app monitoring event is sent only when the delete removed something.
        if (isRemoved) {
            mailAppMonProxy.sendEvent(AppMonEvents.INBOX_AD_DELETED_HIDDEN_INBOX_AD_WHILE_UPDATING)
        }
    }

    private suspend fun storeInboxAdsAndBanners(
        account: Account,
        folderType: FolderType,
        folderTypeAsString: String,
        ads: List<InboxAd>?,
        adPlacements: List<AdPlacement>?,
        isForcedAdPlacement: Boolean,
    ) {
        // Summarises each ad for the log; this is null when the response has no ads list.
        val collect = ads?.map {
            "position = ${it.position}, type = ${it.type}, sender = ${it.details.sender}, expiresAt = ${it.details.expiresAt}, " +
                "subject = ${it.details.subject}, bannerId = ${it.details.bannerId} ,campaignId = ${it.details.campaignId}, ppid = ${it.details.ppid} "
        }

        Timber.i(
            "SMADI2 response for $folderType: $collect ",
        )

        val inboxAdsDataWithImage = inboxAdResponseConverter.convertInboxAds(
            inboxAdItems = ads,
            accountUuid = account.uuid,
            folderType = folderTypeAsString,
        )

        // When the placement was forced, the converter is told to override the placement that
        // already exists.
        val bannerAds = inboxAdResponseConverter.convertBannerAds(
            adPlacements = adPlacements,
            accountUuid = account.uuid,
            folderType = folderTypeAsString,
            shouldOverrideExistingAdPlacement = isForcedAdPlacement,
        )

        // Inbox ads are persisted before the banners, and each step replaces what was stored for
        // this folder.
        persistInboxAds(
            account = account,
            validInboxAdsResponses = inboxAdsDataWithImage,
            folderType = folderTypeAsString,
        )

        bannerAdsRepository.insertBannerAds(
            accountUuid = account.uuid,
            folderType = folderTypeAsString,
            bannerAds = bannerAds,
        )
    }

    internal suspend fun storePositioningData(folderTypeAsString: String, accountUuid: String, response: Smadi2Response) {
        val staticPositions = response.positioning?.static
        val interval = response.positioning?.interval
        Timber.i("SMADI2 positioning data for $folderTypeAsString: static=$staticPositions, interval=$interval")
        // Uses the static positions when present. Otherwise the fallback is a single position: the
        // highest ad position, or 0 when there are no ads. For example, ads at 3, 1 and 7 give
        // [7].
        var positions = response.positioning?.static
        if (positions.isNullOrEmpty()) {
            val latestPosition = response.ads?.sortedBy { it.position }?.lastOrNull()?.position
            positions = listOf(latestPosition ?: 0)
        }

        // The interval is stored as received and may be null.
        inboxAdPositioningRepository.insertPositioningData(
            accountUuid = accountUuid,
            folderType = folderTypeAsString,
            positions = positions,
            interval = response.positioning?.interval,
        )
    }

    internal suspend fun storeUclData(response: Smadi2Response, accountUuid: String, folderType: FolderType) {
        // For folders without UCL support, stored UCL data is left untouched.
        if (!isFolderSupportedByUCL(folderType)) return
        // A non-null uclResponse takes precedence. If its content type is not "pcl", the result is
        // null, even when a "pcl" placement exists in adPlacements.
        val uclAdPlacement = if (response.uclResponse != null) {
            response.uclResponse?.takeIf { it.contentType == "pcl" }
        } else {
            response.adPlacements?.takeIf { it.isNotEmpty() }?.firstOrNull { it.contentType == "pcl" }
        }

        val uclData = uclAdPlacement?.toUclModuleData(accountUuid)
        Timber.tag("UCL").d("storeUclData: $uclData")
        // When no "pcl" placement is found, the account's UCL data is removed.
        if (uclData != null) {
            uclRepository.insertUcl(uclData)
        } else {
            uclRepository.removeUclData(accountUuid)
        }
    }

    /**
     * Public, so callers can also release a pair; removing a pair that is absent has no effect.
     */
    fun removeFolderTypeFromInProgress(accountIdFolderTypePair: Pair<String, FolderType>) {
        inProgressFolders.remove(accountIdFolderTypePair)
    }
}
