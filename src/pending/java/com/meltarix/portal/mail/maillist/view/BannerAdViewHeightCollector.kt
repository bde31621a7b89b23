/*
 * Passes each banner ad view height in pixels to a value collector, which also receives the
 * fragment's view binding.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.databinding.MailListFragmentBinding

class BannerAdViewHeightCollector(
    private val fragment: MailListFragment,
    private val binding: MailListFragmentBinding,
) {
    suspend fun run() {
        fragment.bannerAdViewHeightObserver.viewHeightPx.collect(BannerAdViewHeightValueCollector(fragment, binding))
    }
}
