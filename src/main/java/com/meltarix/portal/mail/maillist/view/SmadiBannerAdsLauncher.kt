/*
 * Starts both banner flows for the fragment: new banner ads are collected in a launched child
 * coroutine, while deleted-banner UUID sets are collected in the calling coroutine.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private class SmadiBannerAdsLauncher(private val fragment: MailListFragment) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // This is launched first because the collect below suspends until its flow completes.
        // collectLatest cancels handling of an older ad when a newer one arrives.
        coroutineScope.launch {
            fragment.viewModel.smadiBannerAd.collectLatest(SmadiBannerAdCollector(fragment)::invoke)
        }
        fragment.viewModel.deletedBannersUuid.collect(DeletedBannersUuidCollector(fragment))
    }
}
