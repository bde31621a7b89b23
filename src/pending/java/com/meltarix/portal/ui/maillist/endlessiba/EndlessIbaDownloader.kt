/*
 * Fetches, stores and places "endless" inbox ads, which fill a mail list beyond its static ad
 * slots, for each account and folder. download checks the feature flag, the stored interval and a
 * load-more check, then requests ads from the network. It then either stores a timeout sent by the
 * server or saves each ad with its images, linking each ad to the one before it.
 * shouldAdDisplayAtPosition reads the same positioning data to decide whether a list position gets
 * an ad, and addDeletedEndlessIbaPosition writes removed positions back so those positions are
 * skipped later. The cleanup methods delete stored ads and the mail rows left behind by them.
 */
package com.meltarix.portal.ui.maillist.endlessiba

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.ads.inboxad.TargetSectionProvider
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.AdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdImageEntity
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator
import com.meltarix.portal.android.mail.smadi2.data.network.Smadi2Response
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.EndlessAdShouldDisplayResult
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.repository.MailListRepository
import kotlinx.coroutines.flow.first
import retrofit2.Response
import timber.log.Timber

class EndlessIbaDownloader(
    private val preferences: Preferences,
    private val smAdi2Communicator: SmAdi2Communicator,
    private val targetSectionProvider: TargetSectionProvider,
    private val inboxAdResponseConverter: InboxAdResponseConverter,
    private val inboxAdsRepository: InboxAdsRepository,
    private val inboxAdPositioningRepository: InboxAdPositioningRepository,
    private val mailListRepository: MailListRepository,
    private val adsFeatureFlagsManager: AdsFeatureFlagsManager
) {
    /**
     * The endless ads are removed first, so their uuids are no longer in the stored sets that are
     * read next. Any EMAIL_AD mail row that matches no remaining ad is then deleted, for example
     * mail uuids {a, b, c} against remaining ad uuids {a} deletes b and c.
     */
    suspend fun cleanUpAllEndlessAds() {
        inboxAdsRepository.cleanUpAllEndlessAds()
        val endlessIbaUuids = inboxAdsRepository.getAllEndlessIbaUuids()
        val inboxAdUuids = inboxAdsRepository.getAllInboxAdUuids()

        val allAdUuids = endlessIbaUuids.union(inboxAdUuids)

        val allMailUuidsForAds = mailListRepository.getMailUuidsByMessageType(MessageType.EMAIL_AD)

        val orphanedAds = allMailUuidsForAds.subtract(allAdUuids).toList()

        mailListRepository.deleteByUuid(orphanedAds)
    }

    suspend fun cleanUpEndlessAdsByAccountAndFolder(accountUuid: String, folderType: FolderType) {
        inboxAdsRepository.cleanUpEndlessAdsByAccountAndFolder(accountUuid, folderType.toFolderName())
    }

    suspend fun addDeletedEndlessIbaPosition(
        accountUuid: String?,
        folderType: FolderType,
        position: Int
    ) {
        // A null accountUuid throws a NullPointerException here, while shouldAdDisplayAtPosition
        // returns DoNotDisplay for the same input.
        val accountUuidNonNull = accountUuid!!
        // With no positioning data stored for this folder and account, nothing is recorded.
        val positions =
            inboxAdPositioningRepository.getPositioningData(
                folderType.toFolderName(),
                accountUuidNonNull
            ) ?: return

        // A missing stored deleted list counts as empty, so the new position is still recorded.
        val currentDeleted = positions.deletedPositions.orEmpty().toMutableSet()
        // The set makes deleting the same position twice store it only once.
        currentDeleted.add(position)

        val updatedPositions = positions.copy(deletedPositions = currentDeleted.toList())

        inboxAdPositioningRepository.updatePositioningData(updatedPositions)
    }

    /**
     * Checks run in a fixed order: deleted positions, then static positions, then the interval
     * rule. Example: static {3, 10} with interval 5 gives position 15 DisplayAd(5), because (15 -
     * 10) % 5 == 0. Position 12 and position 10, which is static, both give DoNotDisplay.
     */
    suspend fun shouldAdDisplayAtPosition(
        accountUuid: String?,
        folderType: FolderType,
        position: Int
    ): EndlessAdShouldDisplayResult {
        if (accountUuid == null) {
            return EndlessAdShouldDisplayResult.DoNotDisplay
        }

        val positions = inboxAdPositioningRepository.getPositioningData(folderType.toFolderName(), accountUuid)

        if (positions?.deletedPositions?.contains(position) == true) {
            return EndlessAdShouldDisplayResult.DoNotDisplay
        }

        if (positions?.staticPositions?.contains(position) == true) {
            return EndlessAdShouldDisplayResult.DoNotDisplay
        }

        if (positions?.intervalPosition == null) {
            return EndlessAdShouldDisplayResult.DoNotDisplay
        }

        // The non-null assertion holds because the check above returns when intervalPosition is
        // null.
        val interval = positions.intervalPosition!!
        val maxStaticPosition = positions.staticPositions?.max()

        // Endless ads are placed every `interval` items after the last static ad position
        if (maxStaticPosition != null && position > maxStaticPosition && interval > 0 &&
            (position - maxStaticPosition) % interval == 0
        ) {
            return EndlessAdShouldDisplayResult.DisplayAd(interval)
        }

        return EndlessAdShouldDisplayResult.DoNotDisplay
    }

    suspend fun download(accountUuid: String, folderType: FolderType, alreadyShownUuids: List<String>) {
        // Only the first value emitted by the flag flow is read, so a later change to the flag
        // does not affect a download already running.
        if (!adsFeatureFlagsManager.isEndlessIbaEnabledFlow().first()) return

        val positions =
            inboxAdPositioningRepository.getPositioningData(folderType.toFolderName(), accountUuid)
        val interval = positions?.intervalPosition
        // A missing interval, or an interval of 0 or 1, ends the download before any repository or
        // network call.
        if (interval == null || interval <= 1) {
            return
        }

        val shouldLoadMore =
            inboxAdsRepository.shouldLoadMoreEndlessIba(accountUuid, folderType.toFolderName(), alreadyShownUuids)
        if (!shouldLoadMore) {
            Timber.d("saveEndlessIBATimeout: Not loading more ads for account $accountUuid and folder ${folderType.toFolderName()} because timeout is not over or there are already shown ads that can be displayed")
            return
        }

        // Throws if no account is stored for this uuid.
        val account = preferences.getAccount(accountUuid)!!

        // With no target section, no request is built and nothing is downloaded.
        val targetSection = targetSectionProvider.getTargetSection(folderType, account.uuid) ?: return

        val smadi2Request = smAdi2Communicator.buildRequest(
            account.toAccountId(),
            targetSection,
            folderType,
            isEndlessAdRequest = true
        )

        // Any exception from the call is logged and swallowed, so callers never see download
        // failures.
        val response =
            try {
                smAdi2Communicator.downloadEndlessIba(account.toAccountId(), smadi2Request.toEndlessInboxAdsRequest())
            } catch (e: Exception) {
                Timber.w(e, "downloadEndlessIba: Failed to download endless IBA for account $accountUuid")
                return
            }

        // A response that is not successful ends the download after logging only its status code,
        // and no timeout is stored.
        if (!response.isSuccessful) {
            Timber.d("shouldAdDisplayAtPosition: Error ${response.code()}")
            return
        }

        val ads = response.body()?.ads

        if (ads.isNullOrEmpty()) {
            val endlessIbaTimeoutInSeconds = response.body()?.disableEndlessIBATime

            // For example, a disableEndlessIBATime of 300 is saved as 300000.
            if (endlessIbaTimeoutInSeconds != null) {
                // The timeout is stored in milliseconds
                inboxAdsRepository.setEndlessIbaTimeout(
                    accountUuid,
                    folderType.toFolderName(),
                    endlessIbaTimeoutInSeconds * 1000
                )
                Timber.d("downloadEndlessIba: No ads received, set timeout for $endlessIbaTimeoutInSeconds seconds")
            } else {
                Timber.d("downloadEndlessIba: No ads received, but no timeout provided")
            }
            return
        } else {
            // Only reached with at least one ad, so the converter never gets an empty list from
            // this path.
            convertAndSaveEndlessAdsToDB(response, accountUuid, folderType)
        }
    }

    /**
     * Ads are saved in the order the converter returns them. Each ad is written before its images
     * because the images carry the database id that the ad save returns.
     */
    private suspend fun convertAndSaveEndlessAdsToDB(
        response: Response<Smadi2Response>,
        accountUuid: String,
        folderType: FolderType
    ) {
        Timber.d("shouldAdDisplayAtPosition: success ${response.body()?.ads}")
        val ads = response.body()?.ads.orEmpty()
        val adsWithImages = inboxAdResponseConverter.convertEndlessAds(
            ads,
            accountUuid,
            folderType.toFolderName()
        )

        val listOfAdsWithImages = adsWithImages.map {
            it.adData to it.images
        }

        // For ads A, B and C, B gets A's uuid as its previous ad and C gets B's uuid, while A
        // keeps the values the converter produced.
        listOfAdsWithImages.forEachIndexed { index, (adData, _) ->
            // Every ad after the first one is linked to its predecessor
            val adDataToSave = if (index == 0) {
                adData
            } else {
                adData.copy(
                    hasPreviousAd = true,
                    adPreviousUuid = listOfAdsWithImages[index - 1].first.uuid
                )
            }

            val adDbId = inboxAdsRepository.saveEndlessIbaFromNetwork(adDataToSave)
            // A null imageUrl is stored as an empty string, and the other image fields are copied
            // unchanged.
            val images = listOfAdsWithImages[index].second.map { data ->
                EndlessInboxAdImageEntity(
                    imageUrl = data.imageUrl ?: "",
                    clickUrl = data.clickUrl,
                    trackingUrls = data.trackingUrls,
                    width = data.width,
                    height = data.height,
                    adDataId = adDbId.toLong()
                )
            }

            inboxAdsRepository.saveEndlessIbaImages(listOfImages = images)
        }
    }

    /**
     * Throws if accountUuid is null. The shown uuids are passed to the repository together with
     * the account and folder.
     */
    suspend fun getCachedEndlessIbaItem(
        accountUuid: String?,
        folderType: FolderType,
        alreadyShownUuids: List<String>
    ): InboxAdWithImages? = inboxAdsRepository.getEndlessIba(
        accountUuid = accountUuid!!,
        folderName = folderType.toFolderName(),
        alreadyShownUuids = alreadyShownUuids
    )

    /**
     * Marks the ad as deleted in the repository by its uuid.
     */
    suspend fun markInboxAdAsDeletedByUuid(uuid: String) {
        inboxAdsRepository.markEndlessIbaAsDeletedByUuid(uuid)
    }

    /**
     * Returns only the stored AdData, without the images that getCachedEndlessIbaItem bundles with
     * the ad.
     */
    suspend fun getEndlessItem(uuid: String): AdData = inboxAdsRepository.getEndlessIbaByUuid(uuid)
}
