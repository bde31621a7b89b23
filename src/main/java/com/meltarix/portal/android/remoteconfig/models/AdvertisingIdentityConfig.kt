package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

/**
 * 3600000 ms = 60 min × 60 s × 1000 ms, used as the IBA refresh interval whenever the backend
 * omits refreshIasTimeout.
 */
private const val DEFAULT_INBOX_AD_REFRESH_TIMEOUT: Long = 3600000L // 1h in milliseconds

/**
 * Ad configurations retrieved from the backend.
 */
@JsonRootName("AdvertisingIdentity")
data class AdvertisingIdentityConfig(

    @param:JsonProperty("isId5Enabled")
    val isId5Enabled: Boolean = false,

    @param:JsonProperty("isAdEnabled")
    val isAdEnabled: Boolean = true,

    @param:JsonProperty("isGoogleInboxAdEnabled")
    val isGoogleInboxAdEnabled: Boolean = true,

    /**
     * Defines how long to keep showing the cached Ads in the email list before disabling them; in milliseconds.
     */
    @param:JsonProperty("mailListInsertTimeout")
    val mailListInsertTimeout: Long = 900000L,

    /**
     * Time interval how long to keep showing the cached banner after the very first impression.
     */
    @param:JsonProperty("refreshBannerTimeout")
    val refreshBannerTimeout: Long? = null,

    @param:JsonProperty("refreshIasTimeout")
    val refreshIBAsTimeout: Long = DEFAULT_INBOX_AD_REFRESH_TIMEOUT,

    /**
     * Shows inbox ads only in these listed folders, e.g. general, newsletter, shopping, favorites, social,
     * contracts, unread, allemails.
     */
    @param:JsonProperty("enabledSmartCategories")
    val enabledSmartCategoriesList: List<String> = emptyList(),

    /**
     * Defines the maximum number of multi tracking urls which should be shared
     */
    @param:JsonProperty("maxNumberMultiTrackingUrl")
    val maxNumberOfMultiTrackingUrls: Int = 10,

    /**
     * Defines endless fetching of IBAs
     */
    @param:JsonProperty("isEndlessIbaEnabled")
    val isEndlessIbaEnabled: Boolean = true,

    /**
     * Used to enable/disable meta native IBAs
     */
    @param:JsonProperty("isMetaNativeIbaEnabled")
    val isMetaNativeIBAsEnabled: Boolean = false,

    /**
     * Used to enable/disable meta native banner
     */
    @param:JsonProperty("isMetaNativeBannerEnabled")
    val isMetaNativeBannerEnabled: Boolean = false,

    /**
     * Defines whether ads are allowed in custom folders.
     */
    @param:JsonProperty("isAdsInCustomFoldersEnabled")
    val isAdsInCustomFoldersEnabled: Boolean = true,

    /**
     * Determines whether to inject ads in the All Inboxes folder.
     */
    @param:JsonProperty("isUnifiedInboxAdsEnabled")
    val isUnifiedInboxAdsEnabled: Boolean = true,

    /**
     * Used to enable/disable html banner
     */
    @param:JsonProperty("isHtmlBannerEnabled")
    val isHtmlBannerEnabled: Boolean = true,

    /**
     * Used to enable/disable google banner
     */
    @param:JsonProperty("isGoogleBannerEnabled")
    val isGoogleBannerEnabled: Boolean = true,

    /**
     * List of folders where inbox ads should not be shown.
     */
    @param:JsonProperty("excludedAdPlacementFolders")
    val excludedAdPlacementFolders: List<String> = emptyList(),

    /**
     * Used to enable/disabled smart header ad
     */
    @param:JsonProperty("isSmartHeaderAdEnabled")
    val isSmartHeaderAdEnabled: Boolean = false,

    /**
     * Defines how long to keep showing the cached smart header ad before disabling it; in milliseconds
     */
    @param:JsonProperty("smartHeaderAdTimeout")
    val smartHeaderAdTimeout: Long = 900000L
) : UserConfig {
    // Every field has a default, so the no-arg constructor used by default() yields the same
    // values Jackson fills in for keys absent from the payload.
    companion object : AccountBrandConfigFactory<AdvertisingIdentityConfig> {
        /**
         * Unlike the EUE preset, this leaves refreshBannerTimeout null and
         * enabledSmartCategoriesList empty.
         */
        override fun default() = AdvertisingIdentityConfig()

        /**
         * The EUE preset turns off endless IBA fetching, unified inbox ads, HTML banners and
         * Google banners, which all default to true. It also refreshes IBAs every 900000 ms (15
         * min) instead of hourly and refreshes the banner after 15000 ms (15 s) instead of leaving
         * it null.
         */
        override fun eue() = AdvertisingIdentityConfig(
            isId5Enabled = false,
            isAdEnabled = true,
            isGoogleInboxAdEnabled = true,
            mailListInsertTimeout = 900000L,
            refreshBannerTimeout = 15000L,
            refreshIBAsTimeout = 900000L,
            enabledSmartCategoriesList = listOf(
                "general",
                "newsletter",
                "shopping",
                "favorites",
                "social",
                "contracts",
                "unread",
                "allemails"
            ),
            isEndlessIbaEnabled = false,
            isUnifiedInboxAdsEnabled = false,
            isHtmlBannerEnabled = false,
            isGoogleBannerEnabled = false,
            isSmartHeaderAdEnabled = false
        )
    }
}
