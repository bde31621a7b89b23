/*
 * Describes one banner: its kind, its allowed sizes as Int pairs, its content, and its nullable
 * tracking URLs and ids. The ppid and targeting map default to empty.
 */
package com.meltarix.portal.android.mail.advertising.presentation.banner

import kotlin.Pair
import kotlin.collections.emptyMap

data class BannerData(
        val accountUuid: String,
        val uuid: String,
        val type: BannerAds,
        val sizes: Set<Pair<Int, Int>>,
        val content: String,
        val folderType: String,
        val clickUrl: List<String>?,
        val displayUrl: List<String>?,
        val bannerId: String?,
        val campaignId: String?,
        val ppid: String = "",
        val targetingMap: Map<String, String> = emptyMap()
)
