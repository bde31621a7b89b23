/*
 * Wraps the fragment's hide-all-banners call as a no-argument function object; each invocation
 * forwards directly to it.
 */
package com.meltarix.portal.trackandtrace.ui.orders

/**
 * Action handler for [ShoppingListFragment.hideAllSmadiBannerAds]
 *
 */
class HideAllSmadiBannerAdsAction(private val fragment: ShoppingListFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideAllSmadiBannerAds()
    }
}
