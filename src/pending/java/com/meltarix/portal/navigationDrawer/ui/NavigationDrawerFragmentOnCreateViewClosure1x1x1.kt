/*
 * Builds the drawer's Compose content by packing the fragment's view model, host activity and
 * helpers into NavigationDrawerParams for NavigationDrawer.
 */
package com.meltarix.portal.navigationDrawer.ui

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi

internal class NavigationDrawerFragmentOnCreateViewClosure1x1x1(
    private val fragment: NavigationDrawerFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The host activity cast throws ClassCastException unless the activity implements
        // HostActivityApi. trackerHelper is wrapped in lazy, so it is read from the fragment only
        // on first use.
        NavigationDrawer(
            NavigationDrawerParams(
                viewModel = fragment.navigationDrawerViewModelImpl,
                hostActivityApi = fragment.requireActivity() as HostActivityApi,
                trackerHelper = lazy { fragment.trackerHelper },
                pinLockManager = fragment.pinLockManager,
                onUpsellPremiumClick = fragment::onPremiumClick,
                onMailStorageDetailsClick = { accountId -> fragment.launchAccountSettings(accountId) },
            )
        )
    }
}
