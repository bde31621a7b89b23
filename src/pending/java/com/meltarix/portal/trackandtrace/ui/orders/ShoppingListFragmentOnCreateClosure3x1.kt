/*
 * Runs two collections for the fragment in one scope. Banner ad lists are turned into banners on
 * screen, and uuids of deleted banners remove the matching ads from the parent.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ShoppingListFragmentOnCreateClosure3x1(
    private val fragment: ShoppingListFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The banner state flow never completes, so it is collected in its own coroutine
        scope.launch {
            // collectLatest cancels handling of an older banner list when a newer one arrives.
            // Lists are ignored unless the host's current main fragment is the mail main fragment,
            // and the cast throws if the activity is null or not a HostActivityApi.
            fragment.viewModel.smadiBannerAd.collectLatest { banners ->
                if (!fragment.mailListModuleAdapter.isCurrentFragmentMailMainFragment((fragment.activity as HostActivityApi).currentMainFragment)) return@collectLatest

                fragment.handleBannerAd(banners)
            }
        }
        // This collect suspends the caller, which is why the banner collection is launched first.
        fragment.viewModel.deletedBannersUuid.collect { uuid ->
            fragment.deleteSmadiBannerAdsFromParent(uuid)
        }
    }
}
