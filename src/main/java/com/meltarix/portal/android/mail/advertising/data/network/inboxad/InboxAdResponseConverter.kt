/*
 * Turns ad server responses into local ad records: inbox ads with their images, endless-inbox ads,
 * banner ads and Smart Header ads. Each converter reads the account's AdvertisingIdentityConfig
 * from remote config and takes the current time from TimeRetriever, so the results depend on the
 * account and on when the call runs. convertInboxAds and convertBannerAds link later records to
 * earlier ones through parentAdUuid and mark those later records as fallbacks. The extension
 * predicates at the end decide which InboxAd entries are kept and which placeholder texts they
 * get. Nothing is stored between calls apart from the two injected dependencies.
 */
package com.meltarix.portal.android.mail.advertising.data.network.inboxad

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.SmartHeaderAdEntity
import com.meltarix.portal.android.mail.advertising.domain.constants.AdvertisementConstants
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.android.mail.smadi2.data.network.AdPlacement
import com.meltarix.portal.android.mail.smadi2.data.network.InboxAd
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import com.meltarix.portal.model.MessageType
import timber.log.Timber

class InboxAdResponseConverter(
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val timeRetriever: TimeRetriever,
) {

    /**
     * Builds an InboxAdData from the ad's details, using "", false, 0L or empty collections for
     * missing values. The one exception is position: the !! throws if the server sent none, so
     * callers must pass only ads that have a position. The result is paired with the converted
     * images.
     */
    private suspend fun convertInboxAdToInboxAdData(
        inboxAd: InboxAd,
        accountUuid: String?,
        isFallback: Boolean = false,
        folderType: String?,
        parentAdUid: String = "",
    ): InboxAdDataWithImages<InboxAdData> {
        // Read again for every ad, with a null account mapped to the empty-string key. The cast
        // throws if the repository returns a different config type. The value caps every ad-level
        // tracking list below: with a cap of 2 and five display URLs, only the first two are kept.
        val maxNumberOfMultiTrackingUrls =
            (remoteConfigsRepository.getUserConfig(accountUuid.orEmpty(), AdvertisingIdentityConfig::class) as AdvertisingIdentityConfig).maxNumberOfMultiTrackingUrls

        // One timestamp feeds both insertTimeStamp and the default expiry, so an ad without
        // expiresAt expires exactly 15 minutes after insertion. For example, at 1,000,000 ms it
        // expires at 1,900,000.
        val currentTime = timeRetriever.currentTimeMillis

        // openInApp defaults to true when computing the type, a null folder becomes "inbox", and a
        // new record always starts unread and undeleted.
        val inboxAdData = InboxAdData(
            position = inboxAd.position!!,
            sender = inboxAd.details.sender ?: "",
            subject = inboxAd.details.subject ?: "",
            preview = inboxAd.details.preview ?: "",
            promotext = inboxAd.details.promoText ?: "",
            type = MessageType.fromInboxAdResponse(inboxAd.subtype, inboxAd.details.openInApp ?: true),
            contentUrl = inboxAd.details.contentUrl ?: "",
            optoutUrl = inboxAd.details.optoutUrl ?: "",
            targeting = inboxAd.details.targeting ?: emptyMap(),
            expiresAt = inboxAd.details.expiresAt?.time ?: (currentTime + DEFAULT_INBOX_AD_EXPIRY_TIME),
            iconUrl = inboxAd.details.icons?.highUri ?: "",
            avatarIconUri = inboxAd.details.icons?.avatarIconUri ?: "",
            deleteTrackingUrls = inboxAd.details.measurePoints?.deleteUrls?.take(maxNumberOfMultiTrackingUrls) ?: emptyList(),
            displayTrackingUrls = inboxAd.details.measurePoints?.displayUrls?.take(maxNumberOfMultiTrackingUrls) ?: emptyList(),
            clickTrackingUrls = inboxAd.details.measurePoints?.clickUrls?.take(maxNumberOfMultiTrackingUrls) ?: emptyList(),
            accountUuid = accountUuid ?: "",
            isFallback = isFallback,
            insertTimeStamp = currentTime,
            campaignId = inboxAd.details.campaignId ?: "",
            bannerId = inboxAd.details.bannerId ?: "",
            folderType = folderType ?: "inbox",
            closeButtonDelay = inboxAd.details.playOutPlatformParameters?.closeButtonDelay ?: 0L,
            showVisuals = inboxAd.details.showVisuals ?: false,
            parentAdUuid = parentAdUid,
            ppid = inboxAd.details.ppid ?: "",
            metaBidPayload = inboxAd.details.metaBidPayload ?: "",
            isRead = false,
            isDeleted = false,
        )

        // A missing adImages or contents block gives an empty image list. Per-image click tracking
        // URLs are copied as they are and not capped, unlike the ad-level lists.
        val images = inboxAd.details.adImages?.contents?.map { image ->
            ImageData(
                imageUrl = image.adImage,
                clickUrl = image.clickUrl ?: "",
                trackingUrls = image.measurePoints?.click ?: emptyList(),
                width = image.width,
                height = image.height,
            )
        } ?: emptyList()

        return InboxAdDataWithImages(inboxAdData, images)
    }

    // Placeholder value is used for the sender, subject, preview, promo text and logo fields
    private suspend fun convertInboxAdToInboxAdData(
        inboxAd: InboxAd,
        accountUuid: String?,
        placeHolder: String,
        folderType: String?,
        isFallback: Boolean,
        parentAdUid: String,
    ): InboxAdDataWithImages<InboxAdData> {
        // isFallback and parentAdUid have no defaults in this overload, so every caller has to
        // decide the fallback chain explicitly. Apart from the placeholder fields, the mapping
        // matches the first overload.
        val maxNumberOfMultiTrackingUrls =
            (remoteConfigsRepository.getUserConfig(accountUuid.orEmpty(), AdvertisingIdentityConfig::class) as AdvertisingIdentityConfig).maxNumberOfMultiTrackingUrls

        val currentTime = timeRetriever.currentTimeMillis

        val inboxAdData = InboxAdData(
            position = inboxAd.position!!,
            sender = placeHolder,
            subject = placeHolder,
            preview = placeHolder,
            promotext = placeHolder,
            type = MessageType.fromInboxAdResponse(inboxAd.subtype, inboxAd.details.openInApp ?: true),
            contentUrl = inboxAd.details.contentUrl ?: "",
            optoutUrl = inboxAd.details.optoutUrl ?: "",
            targeting = inboxAd.details.targeting ?: emptyMap(),
            expiresAt = inboxAd.details.expiresAt?.time ?: (currentTime + DEFAULT_INBOX_AD_EXPIRY_TIME),
            iconUrl = placeHolder,
            avatarIconUri = placeHolder,
            deleteTrackingUrls = inboxAd.details.measurePoints?.deleteUrls?.take(maxNumberOfMultiTrackingUrls) ?: emptyList(),
            displayTrackingUrls = inboxAd.details.measurePoints?.displayUrls?.take(maxNumberOfMultiTrackingUrls) ?: emptyList(),
            clickTrackingUrls = inboxAd.details.measurePoints?.clickUrls?.take(maxNumberOfMultiTrackingUrls) ?: emptyList(),
            accountUuid = accountUuid ?: "",
            isFallback = isFallback,
            insertTimeStamp = currentTime,
            campaignId = inboxAd.details.campaignId ?: "",
            bannerId = inboxAd.details.bannerId ?: "",
            folderType = folderType ?: "inbox",
            closeButtonDelay = inboxAd.details.playOutPlatformParameters?.closeButtonDelay ?: 0L,
            showVisuals = inboxAd.details.showVisuals ?: false,
            parentAdUuid = parentAdUid,
            ppid = inboxAd.details.ppid ?: "",
            metaBidPayload = inboxAd.details.metaBidPayload ?: "",
            isRead = false,
            isDeleted = false,
        )

        val images = inboxAd.details.adImages?.contents?.map { image ->
            ImageData(
                imageUrl = image.adImage,
                clickUrl = image.clickUrl ?: "",
                trackingUrls = image.measurePoints?.click ?: emptyList(),
                width = image.width,
                height = image.height,
            )
        } ?: emptyList()

        return InboxAdDataWithImages(inboxAdData, images)
    }

    /**
     * Converts a server list in order, keeping valid ads and dropping the rest. An ad is a
     * fallback when an earlier kept ad has the same position. For example, kept ads at positions
     * 3, 3, 5 give the first "3" no parent, the second "3" the first one's uuid as its parent, and
     * the "5" no parent. Null or empty input returns an empty list.
     */
    suspend fun convertInboxAds(
        inboxAds: List<InboxAd>?,
        accountUuid: String?,
        folderType: String?,
    ): List<InboxAdDataWithImages<InboxAdData>> {
        if (inboxAds.isNullOrEmpty()) {
            return emptyList()
        }
        val validInboxAds = mutableListOf<InboxAdDataWithImages<InboxAdData>>()

        inboxAds.forEach { inboxAd ->
            val rootUid = validInboxAds.findLast { it.adData.position == inboxAd.position }?.adData?.uuid
            val isFallback = rootUid != null
            val effectiveRootUid = rootUid ?: ""

            when {
                // Branch order matters: an ad that also passes a Google or Meta check is converted
                // with its real sender and subject, because the full inbox-ad check is tried
                // first.
                inboxAd.isValidInboxAd() -> {
                    Timber.d("Valid inbox ad with type ${inboxAd.subtype}")
                    validInboxAds.add(
                        convertInboxAdToInboxAdData(
                            inboxAd = inboxAd,
                            accountUuid = accountUuid,
                            isFallback = isFallback,
                            parentAdUid = effectiveRootUid,
                            folderType = folderType,
                        ),
                    )
                }

                // The Google check does not require sender or subject, so the fixed "Google" text
                // fills the sender, subject, preview, promo text and icon fields.
                inboxAd.isValidGoogleIBA() -> {
                    Timber.d("Valid Google inbox ad with type ${inboxAd.type}")
                    validInboxAds.add(
                        convertInboxAdToInboxAdData(
                            inboxAd = inboxAd,
                            accountUuid = accountUuid,
                            placeHolder = GOOGLE_PLACEHOLDER,
                            folderType = folderType,
                            isFallback = isFallback,
                            parentAdUid = effectiveRootUid,
                        ),
                    )
                }

                // Same as the Google branch, but with the "Meta" placeholder.
                inboxAd.isValidMetaIBA() -> {
                    Timber.d("Valid Meta inbox ad with type ${inboxAd.type}")
                    validInboxAds.add(
                        convertInboxAdToInboxAdData(
                            inboxAd = inboxAd,
                            accountUuid = accountUuid,
                            placeHolder = META_PLACEHOLDER,
                            folderType = folderType,
                            isFallback = isFallback,
                            parentAdUid = effectiveRootUid,
                        ),
                    )
                }

                else -> {
                    // Rejected ads are only logged and add nothing to the result.
                    Timber.d("Invalid inbox ad with type ${inboxAd.type}")
                }
            }
        }

        return validInboxAds
    }

    /**
     * Like the first inbox conversion, but the entity has no position field, so there is no !!
     * precondition here. The sender comes from the caller instead of the details.
     * convertEndlessAds never passes parentAdUid, so it stays "".
     */
    private suspend fun convertInboxAdToEndlessInboxAdData(
        inboxAd: InboxAd,
        accountUuid: String?,
        isFallback: Boolean = false,
        senderPlaceholder: String,
        folderType: String?,
        parentAdUid: String = "",
    ): InboxAdDataWithImages<EndlessInboxAdDataEntity> {
        // The same per-ad config read and tracking-URL cap as in the inbox conversions.
        val maxNumberOfMultiTrackingUrls =
            (remoteConfigsRepository.getUserConfig(accountUuid.orEmpty(), AdvertisingIdentityConfig::class) as AdvertisingIdentityConfig).maxNumberOfMultiTrackingUrls

        val currentTime = timeRetriever.currentTimeMillis

        val inboxAdData = EndlessInboxAdDataEntity(
            sender = senderPlaceholder,
            subject = inboxAd.details.subject ?: "",
            preview = inboxAd.details.preview ?: "",
            promotext = inboxAd.details.promoText ?: "",
            type = MessageType.fromInboxAdResponse(inboxAd.subtype, inboxAd.details.openInApp ?: true),
            contentUrl = inboxAd.details.contentUrl ?: "",
            optoutUrl = inboxAd.details.optoutUrl ?: "",
            targeting = inboxAd.details.targeting ?: emptyMap(),
            expiresAt = inboxAd.details.expiresAt?.time ?: (currentTime + DEFAULT_INBOX_AD_EXPIRY_TIME),
            iconUrl = inboxAd.details.icons?.highUri ?: "",
            avatarIconUri = inboxAd.details.icons?.avatarIconUri ?: "",
            deleteTrackingUrls = inboxAd.details.measurePoints?.deleteUrls?.take(maxNumberOfMultiTrackingUrls) ?: emptyList(),
            displayTrackingUrls = inboxAd.details.measurePoints?.displayUrls?.take(maxNumberOfMultiTrackingUrls) ?: emptyList(),
            clickTrackingUrls = inboxAd.details.measurePoints?.clickUrls?.take(maxNumberOfMultiTrackingUrls) ?: emptyList(),
            accountUuid = accountUuid ?: "",
            isFallback = isFallback,
            insertTimeStamp = currentTime,
            campaignId = inboxAd.details.campaignId ?: "",
            bannerId = inboxAd.details.bannerId ?: "",
            folderType = folderType ?: "inbox",
            closeButtonDelay = inboxAd.details.playOutPlatformParameters?.closeButtonDelay ?: 0L,
            ppid = inboxAd.details.ppid ?: "",
            showVisuals = inboxAd.details.showVisuals ?: false,
            parentAdUuid = parentAdUid,
            metaBidPayload = inboxAd.details.metaBidPayload ?: "",
            isRead = false,
            isDeleted = false,
        )

        val images = inboxAd.details.adImages?.contents?.map { image ->
            ImageData(
                imageUrl = image.adImage,
                clickUrl = image.clickUrl ?: "",
                trackingUrls = image.measurePoints?.click ?: emptyList(),
                width = image.width,
                height = image.height,
            )
        } ?: emptyList()

        return InboxAdDataWithImages(inboxAdData, images)
    }

    /**
     * Turns every placement into a BannerAdData without any validity filtering. Entries after the
     * first are fallbacks whose parent is the record just before them, so the list forms a chain.
     * A null list returns an empty one.
     */
    suspend fun convertBannerAds(bannerAds: List<AdPlacement>?, accountUuid: String?, folderType: String?, isForcedAdPlacement: Boolean): List<BannerAdData> {
        val multiBannerIBAs = mutableListOf<BannerAdData>()

        // Read once per call, unlike the inbox conversions, because only the timeout is needed
        // here.
        val adIdentityConfig = remoteConfigsRepository.getUserConfig(accountUuid.orEmpty(), AdvertisingIdentityConfig::class) as AdvertisingIdentityConfig

        val currentTime = timeRetriever.currentTimeMillis
        // Normal placements use the banner timeout, or the default constant if none is configured.
        // Forced placements use the IBA timeout. For example, a timeout of 60,000 at time
        // 1,000,000 gives every banner in the batch an expiry of 1,060,000.
        val refreshTimeout = if (!isForcedAdPlacement) {
            adIdentityConfig.refreshBannerTimeout
                ?: AdvertisementConstants.DEFAULT_BANNER_REFRESH_TIMEOUT
        } else {
            adIdentityConfig.refreshIBAsTimeout
        }

        // For "json" content the sdk value becomes the ad type, and the !! throws if it is
        // missing. Sizes map width to height as strings, so duplicate widths keep the last one:
        // 320x50 and 320x100 give {"320":"100"}. Tracking lists are neither capped nor defaulted
        // and may stay null.
        bannerAds?.forEachIndexed { index, bannerAd ->
            multiBannerIBAs.add(
                BannerAdData(
                    adType = if (bannerAd.contentType == "json") bannerAd.sdk!! else bannerAd.contentType,
                    sizes = bannerAd.sizes.associate { "${it.width}" to "${it.height}" },
                    content = bannerAd.content ?: "",
                    ppid = bannerAd.ppid ?: "",
                    targeting = bannerAd.targeting ?: emptyMap(),
                    displayTrackingUrls = bannerAd.measurePoints?.displayUrls,
                    clickTrackingUrls = bannerAd.measurePoints?.clickUrls,
                    accountUuid = accountUuid ?: "",
                    isFallback = (index > 0),
                    parentAdUuid = if (index > 0) multiBannerIBAs.last().uuid else "",
                    campaignId = bannerAd.metadata?.campaignId ?: "",
                    bannerId = bannerAd.metadata?.bannerId ?: "",
                    expiresAt = currentTime + refreshTimeout,
                    folderType = folderType ?: "inbox",
                ),
            )
        }
        return multiBannerIBAs
    }

    /**
     * Uses only the first placement whose content type is "smartheaderad". It returns null when
     * there is none, when that placement has no smartHeaderAd, or when any of the five required
     * texts is missing.
     */
    suspend fun convertSmartHeaderAd(adPlacements: List<AdPlacement>?, accountUuid: String?, mailSenderId: String?): SmartHeaderAdEntity? {
        val placement = adPlacements?.firstOrNull { it.contentType == "smartheaderad" } ?: return null
        val smartHeaderAd = placement.smartHeaderAd ?: return null

        // Blank strings count as missing here, which is stricter than the inbox checks, where only
        // empty strings are rejected.
        val sender = smartHeaderAd.sender?.takeIf { it.isNotBlank() }
        val subject = smartHeaderAd.subject?.takeIf { it.isNotBlank() }
        val cta = smartHeaderAd.cta?.takeIf { it.isNotBlank() }
        val clickUrl = smartHeaderAd.clickUrl?.takeIf { it.isNotBlank() }
        val imageUrl = smartHeaderAd.imageUrl?.takeIf { it.isNotBlank() }

        if (sender == null || subject == null || cta == null || clickUrl == null || imageUrl == null) {
            Timber.w("Ignoring Smart Header ad with incomplete content")
            return null
        }

        // Expiry is the current time plus the configured Smart Header timeout, with no fallback
        // constant.
        val currentTime = timeRetriever.currentTimeMillis
        val expirationMillis = (remoteConfigsRepository.getUserConfig(accountUuid.orEmpty(), AdvertisingIdentityConfig::class) as AdvertisingIdentityConfig).smartHeaderAdTimeout

        // The CTA text fills both preview and promo text, and the image URL fills both icon
        // fields. Campaign id prefers uclCampaignId over campaignId. Tracking lists are copied
        // without the multi-URL cap.
        return SmartHeaderAdEntity(
            mailSenderId = mailSenderId ?: "",
            sender = sender,
            subject = subject,
            preview = cta,
            promotext = cta,
            contentUrl = clickUrl,
            optoutUrl = "",
            targeting = placement.targeting ?: emptyMap(),
            expiresAt = currentTime + expirationMillis,
            iconUrl = imageUrl,
            avatarIconUri = imageUrl,
            deleteTrackingUrls = placement.measurePoints?.deleteUrls ?: emptyList(),
            displayTrackingUrls = placement.measurePoints?.displayUrls ?: emptyList(),
            clickTrackingUrls = placement.measurePoints?.clickUrls ?: emptyList(),
            isRead = false,
            campaignId = placement.metadata?.uclCampaignId ?: placement.metadata?.campaignId ?: "",
            bannerId = placement.metadata?.bannerId ?: "",
            closeButtonDelay = 0L,
            openInApp = smartHeaderAd.openInApp ?: true,
        )
    }

    /**
     * One ad image with its own click target and tracking URLs. Width and height stay null when
     * the server omits them.
     */
    data class ImageData(
        val imageUrl: String? = "",
        val clickUrl: String = "",
        val trackingUrls: List<String> = emptyList(),
        val width: Int? = null,
        val height: Int? = null,
    )

    /**
     * Pairs any AdData record with its images, so that inbox and endless conversions share one
     * return shape.
     */
    data class InboxAdDataWithImages<U : AdData>(
        val adData: U,
        val images: List<ImageData>,
    )

    /**
     * Accepts Google ads and full inbox ads, but Meta-only ads fall through to the invalid branch.
     * Every kept record is a non-fallback with no parent. Empty input returns the new, still-empty
     * mutable list.
     */
    suspend fun convertEndlessAds(
        inboxAds: List<InboxAd>?,
        accountUuid: String?,
        folderType: String?,
    ): List<InboxAdDataWithImages<EndlessInboxAdDataEntity>> {
        val validInboxAds = mutableListOf<InboxAdDataWithImages<EndlessInboxAdDataEntity>>()
        if (inboxAds.isNullOrEmpty()) {
            return validInboxAds
        }

        inboxAds.forEach { inboxAd ->
            val senderPlaceHolder = when {
                // The Google check comes first, so an ad that also has a real sender still gets
                // "Google" as its sender. Other ads use their sender, or "" if there is none.
                inboxAd.isValidGoogleIBA() -> GOOGLE_PLACEHOLDER
                else -> inboxAd.details.sender ?: ""
            }

            when {
                inboxAd.isValidGoogleIBA() || inboxAd.isValidInboxAd() -> {
                    Timber.d("Valid inbox ad with type ${inboxAd.type}")
                    validInboxAds.add(
                        convertInboxAdToEndlessInboxAdData(
                            inboxAd = inboxAd,
                            accountUuid = accountUuid,
                            isFallback = false,
                            senderPlaceholder = senderPlaceHolder,
                            folderType = folderType,
                        ),
                    )
                }
                else -> Timber.d("Invalid inbox ad with type ${inboxAd.type}")
            }
        }

        return validInboxAds
    }

    companion object {
        /**
         * 1000 × 60 × 15 = 900,000 ms, the 15-minute default lifetime for inbox ads that have no
         * expiresAt.
         */
        val DEFAULT_INBOX_AD_EXPIRY_TIME: Long = 1000 * 60 * 15L
        private const val GOOGLE_PLACEHOLDER = "Google"
        private const val META_PLACEHOLDER = "Meta"
    }
}

/**
 * A Google ad needs a non-empty content URL and a subtype that maps to GOOGLE. Sender and subject
 * are not checked.
 */
internal fun InboxAd.isValidGoogleIBA() =
    this.details.contentUrl.isNullOrEmpty().not() &&
        MessageType.GOOGLE == MessageType.fromInboxAdResponse(subtype)

/**
 * Same rule as the Google check, but the subtype has to map to META.
 */
internal fun InboxAd.isValidMetaIBA() =
    this.details.contentUrl.isNullOrEmpty().not() &&
        MessageType.META == MessageType.fromInboxAdResponse(subtype)

internal fun InboxAd.isValidInboxAd(): Boolean {
    // A missing subtype is accepted; a present one has to be one of the known inbox ad types
    val isResponseTypeValid = this.subtype?.let { subtype ->
        MessageType.isInboxAd(subtype) ||
            MessageType.isNews(subtype) ||
            MessageType.isEmail(subtype) ||
            MessageType.isPremium(subtype)
    } ?: true

    // Sender, subject and content URL must each be non-null and non-empty. A whitespace-only value
    // still passes, because isNullOrEmpty is used rather than a blank check.
    return isResponseTypeValid &&
        this.details.contentUrl.isNullOrEmpty().not() &&
        this.details.sender.isNullOrEmpty().not() &&
        this.details.subject.isNullOrEmpty().not()
}
