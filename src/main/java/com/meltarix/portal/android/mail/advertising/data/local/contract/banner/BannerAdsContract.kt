/*
 * Lists the table and column names for stored banner ads, with ids, targeting, tracking URLs,
 * fallback and hidden flags, and an insert timestamp. Each property name equals its column string.
 */
package com.meltarix.portal.android.mail.advertising.data.local.contract.banner

internal object BannerAdsContract {
    const val TABLE_NAME = "banneraddata"
    const val uuid = "uuid"
    const val adId = "adId"
    const val bannerId = "bannerId"
    const val parentAdUuid = "parentAdUuid"
    const val campaignId = "campaignId"
    const val ppid = "ppid"
    const val accountUuid = "accountUuid"
    const val sizes = "sizes"
    const val targeting = "targeting"
    const val folderType = "folderType"
    const val adType = "adType"
    const val content = "content"
    const val displayTrackingUrl = "displayTrackingUrl"
    const val clickTrackingUrl = "clickTrackingUrl"
    const val deleteTrackingUrl = "deleteTrackingUrl"
    const val isFallback = "isFallback"
    const val isHidden = "isHidden"
    const val insertTimestamp = "insertTimestamp"
}
