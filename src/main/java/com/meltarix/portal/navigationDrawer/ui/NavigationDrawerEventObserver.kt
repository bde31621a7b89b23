/*
 * Suspends while collecting the view model's events, handing each one to a collector bound to the
 * same fragment.
 */
package com.meltarix.portal.navigationDrawer.ui

internal class NavigationDrawerEventObserver(private val fragment: NavigationDrawerFragment) {

    suspend fun observeEvents() {
        fragment.navigationDrawerViewModelImpl.event.collect(NavigationDrawerEventCollector(fragment))
    }
}
