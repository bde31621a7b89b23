/*
 * Watches two view-model flows. Each new banner ad replaces the shown banners, but only while the
 * fragment is the current mail main fragment. Each deleted UUID goes to
 * deleteSmadiBannerAdsFromParent.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class MailListFragmentHandleSmadiBannerAdsClosure1x1(private val fragment: MailListFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Neither flow completes, so the banner flow gets its own coroutine
        scope.launch {
            // collectLatest cancels handling of a banner still in progress when a newer one
            // arrives. Banners that arrive while this is not the current mail main fragment are
            // skipped, not queued.
            fragment.viewModel.smadiBannerAd.collectLatest { bannerAdData ->
                if (fragment.isCurrentMailMainFragment()) {
                    fragment.hideAllSmadiBannerAds()
                    fragment.showSmadiBanner(bannerAdData)
                }
            }
        }
        fragment.viewModel.deletedBannersUuid.collect { deletedUuid ->
            fragment.deleteSmadiBannerAdsFromParent(deletedUuid)
        }
    }
}
