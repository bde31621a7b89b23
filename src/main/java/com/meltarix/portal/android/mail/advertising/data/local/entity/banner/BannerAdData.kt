package com.meltarix.portal.android.mail.advertising.data.local.entity.banner

import java.util.UUID

/**
 * Defaults are evaluated per construction: every instance created without explicit values gets a
 * fresh random uuid and the current time as insertTimeStamp, so copies via copy() keep the
 * original values. Only adType, sizes, content and accountUuid must be supplied. The targeting and
 * tracking lists default to empty but accept null, so readers must handle both; empty strings mark
 * an absent ppid, parent, campaign or banner.
 */
data class BannerAdData(
    val adId: Long = 0,
    /**
     * Unique Identifier for all ads.
     */
    val uuid: String = UUID.randomUUID().toString(),
    /**
     * Type of the ad.
     */
    val adType: String,
    /**
     * Folder type the ad belongs to, e.g. 'inbox'.
     */
    val folderType: String = "inbox",
    /**
     * Map containing the sizes of the ad.
     */
    val sizes: Map<String, String>,
    /**
     * Content of the ad as string.
     */
    val content: String,
    /**
     * PPID associated with this ad.
     */
    val ppid: String = "",
    /**
     * Targeting parameters associated with this ad.
     */
    val targeting: Map<String, String>? = emptyMap(),
    /**
     * The urls to be triggered when the ad is displayed.
     */
    val displayTrackingUrls: List<String>? = emptyList(),
    /**
     * The urls to be triggered when the ad was clicked.
     */
    val clickTrackingUrls: List<String>? = emptyList(),
    /**
     * The user-account for which the ad is displayed for.
     */
    val accountUuid: String,
    /**
     * Is this ad a fallback?
     */
    val isFallback: Boolean = false,
    /**
     * Should the ad be hidden?
     */
    val isHidden: Boolean = false,
    /**
     * The timestamp when the ad was added.
     */
    val insertTimeStamp: Long = System.currentTimeMillis(),
    /**
     * The uuid of the parent ad.
     */
    val parentAdUuid: String = "",
    /**
     * Campaign identifier of the ad.
     */
    val campaignId: String = "",
    /**
     * Banner identifier of the ad.
     */
    val bannerId: String = "",
    /**
     * Expiration time of the ad.
     */
    val expiresAt: Long = 0
)
