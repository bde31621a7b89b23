/*
 * Builds banner ads, inbox ads and inbox-ad image entities for tests, filling every field with
 * fixed placeholder values so a test overrides only what it checks. When the caller omits them,
 * the uuid is a fresh random UUID and the timestamp is the current time, so two default instances
 * differ in those fields. Account, folder and campaign defaults are shared by the banner and inbox
 * builders, so ads built with defaults match the same account and folder.
 */
package com.meltarix.portal.android.mail.advertising

import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity
import com.meltarix.portal.model.MessageType
import java.util.UUID

object TestAdGenerator {
    /**
     * adType has no default and must always be given; clickTrackingUrls becomes clickTrackers,
     * while content, zoneId, snippet click URLs and impression trackers are always fixed.
     */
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
        bannerId: String = "bannerId"
    ): BannerAdData = BannerAdData(
        uuid = uuid,
        adType = adType,
        folderType = folderType,
        sizes = sizes,
        content = "base64 content",
        zoneId = "ppid",
        snippetClickUrls = emptyMap(),
        impressionTrackers = emptyList(),
        clickTrackers = clickTrackingUrls,
        accountUuid = accountUid,
        isFallback = isFallback,
        isHidden = isHidden,
        timestamp = timestamp,
        parentAdUuid = parentAdUuid,
        campaignId = campaignId,
        bannerId = bannerId
    )

    /**
     * Every inbox ad built here is unread, unseen, not fallback, not hidden and not deleted, with
     * message type EMAIL_AD; expireDate and closeButtonDelay default to 0.
     */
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
        expireDate: Long = 0
    ): InboxAdData = InboxAdData(
        uuid = uuid,
        position = position,
        displayAddress = "sender",
        subject = "subject",
        previewText = "preview",
        callToActionText = "promotext",
        messageType = MessageType.EMAIL_AD,
        contentUrl = contentUrl,
        optoutUrl = "optoutUrl",
        customTargeting = emptyMap(),
        expireDate = expireDate,
        thumbnailUrl = "iconUrl",
        senderUrl = "avatarIconUri",
        images = emptyList(),
        impressionTrackingUrls = emptyList(),
        clickTrackingUrls = clickTrackingUrls,
        isRead = false,
        isSeen = false,
        accountUuid = accountUid,
        accountId = 0L,
        isFallback = false,
        isHidden = false,
        timestamp = timestamp,
        campaignId = campaignId,
        bannerId = "bannerId",
        folderType = folderType,
        closeButtonDelay = closeButtonDelay,
        isDeleted = false,
        aspectRatio = 0.0f,
        parentAdUuid = "parentAdUuid"
    )

    /**
     * The URLs are derived from id, so id 3 yields "url3", "clickUrl3" and a single tracking URL
     * "tracking3"; the size defaults to 300 by 145.
     */
    fun inboxAdImageEntity(
        id: Long,
        adId: Long,
        width: Int = 300,
        height: Int = 145
    ): InboxAdImageEntity = InboxAdImageEntity(
        id = id,
        inboxAdId = adId,
        imageUrl = "url$id",
        targetUrl = "clickUrl$id",
        clickTrackingUrls = listOf("tracking$id"),
        width = width,
        height = height
    )
}
