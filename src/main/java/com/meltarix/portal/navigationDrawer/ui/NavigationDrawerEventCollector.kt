/*
 * Turns each event from the drawer view model into a call on the owning fragment: dispatching an
 * ana resolution, opening the provision screen, or opening an eSIM offer URL.
 */
package com.meltarix.portal.navigationDrawer.ui

import com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerViewModelImpl
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class NavigationDrawerEventCollector(private val fragment: NavigationDrawerFragment) :
    FlowCollector<NavigationDrawerViewModelImpl.NavigationDrawerEvent> {

    override suspend fun emit(value: NavigationDrawerViewModelImpl.NavigationDrawerEvent) {
        when (value) {
            is NavigationDrawerViewModelImpl.NavigationDrawerEvent.DispatchAnaResolution -> {
                val context = fragment.context

                // The fragment may have no context when an event arrives, so the event is logged
                // and dropped instead of dispatched.
                if (context == null) {
                    Timber.w("Could not dispatch ana uri in navigation drawer, context was null")
                    return
                }

                // The fragment's in-app purchase launcher goes in as the only entry of the list.
                fragment.anaDispatcher.dispatch(
                    value.resolution,
                    context,
                    listOf(fragment.inAppPurchaseActivityLauncher)
                )
            }
            is NavigationDrawerViewModelImpl.NavigationDrawerEvent.NavigateToProvisionScreen -> fragment.navigateToProvisionScreen()
            is NavigationDrawerViewModelImpl.NavigationDrawerEvent.OpenESimOffer -> fragment.onEsimOfferClicked(value.url)
        }
    }
}
