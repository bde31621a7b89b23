/*
 * Suspends while it collects the banner ad view height in pixels, passing each value to a
 * ViewHeightCollector built for the fragment.
 */
package com.meltarix.portal.trackandtrace.ui.orders

class ViewHeightObserverCollection(private val fragment: ShoppingListFragment) {
    suspend fun collectViewHeight() = fragment.bannerAdViewHeightObserver.viewHeightPx.collect(ViewHeightCollector(fragment))
}
