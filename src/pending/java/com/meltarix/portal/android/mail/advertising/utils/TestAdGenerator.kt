/*
 * Produces advertising entities filled with fixed placeholder values for tests. Each builder
 * exposes some fields as defaulted parameters and hard-codes the rest, so callers name only the
 * values their assertions depend on. The object is annotated to be left out of the JaCoCo coverage
 * report.
 */
package com.meltarix.portal.android.mail.advertising.utils

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity
import com.meltarix.portal.model.MessageType
import java.util.UUID

@ExcludeFromJacocoGeneratedReport
object TestAdGenerator {

    /**
     * adType has no default, so every call must name it. uuid and timestamp are computed anew on
     * each call, so two calls with no other arguments give distinct uuids and usually different
     * timestamps.
     */
    @Suppress("LongParameterList")
    fun bannerAdData(
        uuid: String = UUID.randomUUID().toString(),
        accountUid: String = "accountUuid",
        adType: String,
        timestamp: Long = System.currentTimeMillis(),
        folderType: String = "inbox",
        sizes: Map<String, String> = mapOf("70" to "200"),
        campaignId: String = "campaignId",
        clickTrackingUrls: List<String> = emptyList(),
        isFallback: Boolean = false,
        isHidden: Boolean = false,
        parentAdUuid: String = "",
        bannerId: String = "bannerId",
    ) = BannerAdData(
        uuid = uuid,
        adType = adType,
        folderType = folderType,
        sizes = sizes,
        content = "base64 content",
        ppid = "ppid",
        publisherData = emptyMap(),
        customAdEventCounters = emptyList(),
        clickTrackingUrls = clickTrackingUrls,
        accountUid = accountUid,
        isFallback = isFallback,
        isHidden = isHidden,
        timestamp = timestamp,
        parentAdUuid = parentAdUuid,
        campaignId = campaignId,
        bannerId = bannerId,
    )

    /**
     * The campaignId argument lands in trackingLabel and closeButtonDelay in closeButtonDelaySec.
     * creativeId and parentAdUuid stay fixed whatever is passed, and messageType is always
     * EMAIL_AD.
     */
    @Suppress("LongParameterList")
    fun inboxAdData(
        uuid: String = UUID.randomUUID().toString(),
        accountUid: String = "accountUuid",
        position: Int = 0,
        timestamp: Long = System.currentTimeMillis(),
        folderType: String = "inbox",
        campaignId: String = "campaignId",
        contentUrl: String = "contentUrl",
        clickTrackingUrls: List<String> = emptyList(),
        closeButtonDelay: Long = 0,
        expireDate: Long = 0,
    ) = InboxAdData(
        uuid = uuid,
        accountUid = accountUid,
        position = position,
        sender = "sender",
        subject = "subject",
        previewText = "preview",
        promoText = "promotext",
        messageType = MessageType.EMAIL_AD,
        iconUrl = "iconUrl",
        avatarIconUri = "avatarIconUri",
        contentUrl = contentUrl,
        optoutUrl = "optoutUrl",
        clickTrackingUrls = clickTrackingUrls,
        smartLinkInfos = emptyList(),
        closeButtonDelaySec = closeButtonDelay,
        expireDate = expireDate,
        trackingLabel = campaignId,
        creativeId = "bannerId",
        folderType = folderType,
        timestamp = timestamp,
        parentAdUuid = "parentAdUuid",
    )

    /**
     * All URLs derive from id: for id 3 the image URL is url3, the click URL is clickUrl3, and the
     * tracking list holds only tracking3. Width and height default to 300 by 145.
     */
    fun inboxAdImageEntity(id: Long, adId: Long, width: Int = 300, height: Int = 145) = InboxAdImageEntity(
        id = id,
        adId = adId,
        imageUrl = "url$id",
        imageClickUrl = "clickUrl$id",
        imageTrackingUrls = listOf("tracking$id"),
        imageWidth = width,
        imageHeight = height
    )
}
