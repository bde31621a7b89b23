/*
 * Fetches "endless" inbox ads for one account and folder, stores them with their images, and
 * answers which list positions may show one. download passes three gates before any network call:
 * a remote config flag, a positioning interval above 1, and a repository check on the no-ads
 * timeout. An empty reply sets that timeout instead of saving anything. shouldAdDisplayAtPosition
 * and addDeletedEndlessIbaPosition read and rewrite the same positioning data that download
 * checks, so a position recorded as deleted is not offered again. The cleanup methods remove
 * stored ads, then delete any ad-type mail messages left without an ad.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.inboxad

import com.meltarix.portal.ads.inboxad.TargetSectionProvider
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdImageEntity
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.constants.toAdFolderName
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.EndlessAdShouldDisplayResult
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.EndlessAdShouldDisplayResult.DisplayAd
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.EndlessAdShouldDisplayResult.DoNotDisplay
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator
import com.meltarix.portal.android.mail.smadi2.data.network.Smadi2Response
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import com.meltarix.portal.model.MessageType
import retrofit2.Response
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Keeps no state of its own; every call reads or writes through the injected repositories and the
 * network communicator.
 */
@Suppress("TooManyFunctions")
class EndlessIbaDownloader(
    private val adDependencyProvider: AdDependencyProvider,
    private val smAdi2Communicator: SmAdi2Communicator,
    private val targetSectionProvider: TargetSectionProvider,
    private val inboxAdResponseConverter: InboxAdResponseConverter,
    private val inboxAdsRepository: InboxAdsRepository,
    private val inboxAdPositioningRepository: InboxAdPositioningRepository,
    private val mailRepository: MailRepository,
    private val remoteConfigsRepository: RemoteConfigsRepository
) {

    /**
     * Returns quietly on every gate and failure, so callers get no signal whether ads were stored.
     * alreadyShownUuids is handed only to the repository's load check.
     */
    suspend fun download(accountUuid: String, folderType: FolderType, alreadyShownUuids: List<String>) {
        val config = remoteConfigsRepository.getUserConfig(accountUuid, AdvertisingIdentityConfig::class)
        if (!config.isEndlessIbaEnabled) {
            return
        }

        val folderName = folderType.toAdFolderName()
        val positioningData = inboxAdPositioningRepository.getPositioningData(folderName, accountUuid)
        // Missing positioning data yields 0, which the next check treats like an interval too
        // small to place ads. Example: an interval of 4 lets the request go on, while 1 or null
        // stops it.
        val minimumPossibleIbaInListPosition = positioningData?.intervalPosition ?: 0

        // It is possible to request ads only if it is possible to position them later
        if (minimumPossibleIbaInListPosition <= 1) {
            return
        }

        // Per its log text, the repository refuses while an earlier no-ads timeout runs or while
        // stored ads not in alreadyShownUuids can still be shown.
        if (!inboxAdsRepository.shouldLoadMoreEndlessIba(accountUuid, folderName, alreadyShownUuids)) {
            Timber.d(
                "saveEndlessIBATimeout: Not loading more ads for account $accountUuid and " +
                    "folder $folderName because timeout is not over or there are already shown ads that can be " +
                    "displayed"
            )

            return
        }

        val accountId = AccountId(accountUuid, adDependencyProvider.getAccountId(accountUuid)!!)
        // Without a target section no request is built and the method ends here.
        val targetSection = targetSectionProvider.getTargetSection(folderType, accountUuid) ?: return

        // Building and sending share one try, so a failure in either is logged and ends the
        // download.
        val response = try {
            val smadi2Request = smAdi2Communicator.buildRequest(
                accountId,
                targetSection,
                folderType,
                isEndlessIbaRequest = true
            )

            smAdi2Communicator.downloadEndlessIba(accountId, smadi2Request.toEndlessInboxAdsRequest())
        } catch (error: Exception) {
            // Cancellation is rethrown so the calling coroutine stops, instead of the cancel being
            // logged as a download error.
            if (error is CancellationException) throw error
            Timber.w(error, "downloadEndlessIba: Failed to download endless IBA for account $accountUuid")
            return
        }

        // Non-2xx responses are only logged; no timeout is set, so the next call may try again at
        // once.
        if (!response.isSuccessful) {
            Timber.d("shouldAdDisplayAtPosition: Error ${response.code()}")
            return
        }

        // The else branch covers a null body, null ads and an empty list alike.
        if (response.body()?.ads?.isNotEmpty() == true) {
            convertAndSaveEndlessAdsToDB(response, accountUuid, folderType)
        } else {
            response.body()?.disableEndlessIBATime?.let { timeoutInSeconds ->
                val timeoutMillis = timeoutInSeconds * 1000L
                inboxAdsRepository.setEndlessIbaTimeout(accountUuid, folderName, timeoutMillis)

                Timber.d("downloadEndlessIba: No ads received, set timeout for $timeoutInSeconds seconds")
            } ?: Timber.d("downloadEndlessIba: No ads received, but no timeout provided")
        }
    }

    /**
     * Expects a successful response. Converts its ads under the folder's ad name and stores them
     * one at a time, each ad before its images.
     */
    private suspend fun convertAndSaveEndlessAdsToDB(
        response: Response<Smadi2Response>,
        accountUuid: String,
        folderType: FolderType
    ) {
        Timber.d("shouldAdDisplayAtPosition: success ${response.body()?.ads}")

        // Null ads give an empty list, so nothing is saved.
        val networkAds = response.body()?.ads ?: emptyList()
        val adsData =
            inboxAdResponseConverter.convertEndlessAds(networkAds, accountUuid, folderType.toAdFolderName())

        val adsWithImages = adsData.map { inboxAdWithImages ->
            inboxAdWithImages.adData to inboxAdWithImages.images
        }
        adsWithImages.forEachIndexed { index, (adData, images) ->
            // The ads keep the order of the response; the stored row carries no link to the ad
            // before it.
            val adDataEntity = adData as EndlessInboxAdDataEntity
            // Saving the ad first yields its row id, which each image row needs as its adId.
            val adDataIdInDb = inboxAdsRepository.saveEndlessIbaFromNetwork(adDataEntity)
            // Every image row gets id 0L, and a null image URL is stored as an empty string.
            val imageEntities = images.map { imageData ->
                EndlessInboxAdImageEntity(
                    id = 0L,
                    adId = adDataIdInDb,
                    url = imageData.imageUrl.orEmpty(),
                    clickUrl = imageData.clickUrl,
                    measurePoints = imageData.trackingUrls,
                    width = imageData.width,
                    height = imageData.height
                )
            }
            // Images are saved per ad, only after that ad's row exists.
            inboxAdsRepository.saveEndlessIbaImages(imageEntities)
        }
    }

    /**
     * Affects only the stored ads for this account and folder name; mail messages are left as they
     * are.
     */
    suspend fun cleanUpEndlessAdsByAccountAndFolder(accountUuid: String, folderType: FolderType) {
        inboxAdsRepository.cleanUpEndlessAdsByAccountAndFolder(accountUuid, folderType.toAdFolderName())
    }

    /**
     * Order matters: ads are deleted first, so the uuid sets below reflect only what remains.
     */
    suspend fun cleanUpAllEndlessAds() {
        inboxAdsRepository.cleanUpAllEndlessAds()

        val allEndlessAdUuids = inboxAdsRepository.getAllEndlessIbaUuids()
        val allAdUuids = inboxAdsRepository.getAllInboxAdUuids()
        // Ad-type mail messages whose uuid is in neither set count as orphans. Example: mail uuids
        // {a, b, c}, endless {a} and inbox ads {b} leave {c} to delete.
        val combinedAdMessageUuids = allEndlessAdUuids.union(allAdUuids).toSet()
        val allMailUuids = mailRepository.getMailUuidsByMessageType(MessageType.EMAIL_AD)

        // Clean up Ad message in MailRepository, since the corresponding Ad is already deleted in AdDatabase
        val adMessageUuidsToCleanUp = allMailUuids.subtract(combinedAdMessageUuids)
        mailRepository.deleteByUuid(adMessageUuidsToCleanUp.toList())
    }

    /**
     * Checks run in order: null account, recorded deleted position, static position, then the
     * interval rule. Any miss returns DoNotDisplay, and DisplayAd carries the interval.
     */
    suspend fun shouldAdDisplayAtPosition(
        accountUuid: String?,
        folderType: FolderType,
        position: Int
    ): EndlessAdShouldDisplayResult {
        if (accountUuid == null) {
            return DoNotDisplay
        }

        // Null positioning data passes both contains checks below and ends in DoNotDisplay.
        val data = inboxAdPositioningRepository.getPositioningData(folderType.toAdFolderName(), accountUuid)

        if (data?.deletedPositions?.contains(position) == true) {
            return DoNotDisplay
        }

        // Static slots never get an endless ad.
        if (data?.staticPositions?.contains(position) == true) {
            return DoNotDisplay
        }

        val interval = data?.intervalPosition

        return if (data == null || interval == null) {
            DoNotDisplay
        } else {
            // With no static positions, the interval is counted from position 0. Example: statics
            // 2 and 5 with interval 4 show ads at 9, 13,
            // 17 and so on, all counted from the last static slot.
            val maxStaticNumber = data.staticPositions.maxOrNull() ?: 0
            // The position must lie strictly after the last static slot, and the interval > 0 test
            // keeps the modulo from dividing by zero. With no statics and an interval of 3,
            // positions 3, 6 and 9 match, but 0 does not.
            if (position > maxStaticNumber && interval > 0 && (position - maxStaticNumber) % interval == 0) {
                DisplayAd(interval)
            } else {
                DoNotDisplay
            }
        }
    }

    /**
     * accountUuid must not be null here. Returns whatever the repository picks for this account
     * and folder given alreadyShownUuids, null included.
     */
    suspend fun getCachedEndlessIbaItem(
        accountUuid: String?,
        folderType: FolderType,
        alreadyShownUuids: List<String>
    ): InboxAdWithImages? {
        return inboxAdsRepository.getEndlessIba(
            accountUuid!!,
            folderType.toAdFolderName(),
            alreadyShownUuids
        )
    }

    /**
     * Only marks the stored ad by uuid; the list position is recorded separately through
     * addDeletedEndlessIbaPosition.
     */
    suspend fun markInboxAdAsDeletedByUuid(uuid: String) {
        inboxAdsRepository.markEndlessIbaAsDeletedByUuid(uuid)
    }

    suspend fun addDeletedEndlessIbaPosition(accountUuid: String, folderType: FolderType, position: Int) {
        val folderName = folderType.toAdFolderName()
        val positioningData = inboxAdPositioningRepository.getPositioningData(folderName, accountUuid)

        // Without positioning data there is nothing to update, and the position is dropped.
        if (positioningData != null) {
            // A set keeps positions unique while keeping their order: [3, 7] plus 7 stays [3, 7],
            // and plus 11 becomes [3, 7, 11].
            val deletedPositions = positioningData.deletedPositions.toMutableSet()
            deletedPositions.add(position)

            val newPositioningData = positioningData.copy(deletedPositions = deletedPositions.toList())
            inboxAdPositioningRepository.updatePositioningData(newPositioningData)
        }
    }

    /**
     * The lookup takes only the uuid, with no account or folder.
     */
    suspend fun getEndlessItem(uuid: String): AdData? {
        return inboxAdsRepository.getEndlessIbaByUuid(uuid)
    }
}
