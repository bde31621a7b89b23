/*
 * Turns the drawer view model's event stream into fragment actions, running as a suspend lambda
 * over a CoroutineScope. A NavigateToProvisionScreen event passes the fragment's context and the
 * event's delay to PremiumProvisionActivity.newInstance. An OpenESimOffer event hands its url to
 * the fragment.
 */
package com.meltarix.portal.navigationDrawer.ui

import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionActivity
import com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the navigation events of the drawer's view model and handles them in the fragment.
 */
internal class NavigationDrawerFragmentOnCreateClosure2x1(
    private val fragment: NavigationDrawerFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends for as long as the flow keeps emitting or until the scope is cancelled,
        // so invoke does not return while events can still arrive.
        fragment.navigationDrawerViewModelImpl.event.collect { value ->
            when (value) {
                is NavigationDrawerViewModelImpl.NavigationDrawerEvent.NavigateToProvisionScreen ->
                    PremiumProvisionActivity.newInstance(
                        fragment.requireContext(),
                        value.delay,
                    )

                is NavigationDrawerViewModelImpl.NavigationDrawerEvent.OpenESimOffer -> {
                    fragment.onEsimOfferClicked(value.url)
                }
            }
        }
    }
}
