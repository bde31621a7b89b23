package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Observes the banner ad and the deleted banners of the view model
 *
 * The banner ad is only handled while the mail main fragment is shown
 *
 */
internal suspend fun ShoppingListFragment.observeBannerAds() = coroutineScope {
    // Both flows never complete, so each one is collected in its own coroutine
    launch {
        // collectLatest drops handling of an older banner once a newer one arrives.
        viewModel.smadiBannerAd.collectLatest { smadiBanner ->
            val hostActivity = activity as HostActivityApi
            // The banner is ignored unless the mail main fragment is current. The unchecked cast
            // throws if the activity is not a HostActivityApi.
            if (hostActivity.currentMainFragment?.let { mailListModuleAdapter.isCurrentFragmentMailMainFragment(it) } == true) {
                handleBannerAd(smadiBanner)
            }
        }
    }

    launch {
        // Every deleted banner id is handled, with none dropped for a later one.
        viewModel.deletedBannersUuid.collect {
            deleteSmadiBannerAdsFromParent(it)
        }
    }
}
