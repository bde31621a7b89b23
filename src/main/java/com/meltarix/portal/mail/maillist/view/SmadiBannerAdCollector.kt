/*
 * Shows a banner ad only when the fragment is the current main mail fragment. Existing banners are
 * hidden first so the new one replaces them, and a null ad is passed through unchanged.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData

internal class SmadiBannerAdCollector(private val fragment: MailListFragment) {
    suspend operator fun invoke(bannerAdData: BannerAdData?) {
        if (fragment.isCurrentMailMainFragment().not()) return
        fragment.hideAllSmadiBannerAds()
        fragment.showSmadiBanner(bannerAdData)
    }
}
