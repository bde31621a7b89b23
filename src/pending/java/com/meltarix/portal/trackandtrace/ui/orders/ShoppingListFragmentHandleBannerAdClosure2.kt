/*
 * Packages the fragment's call that hides all Smadi banner ads as a no-argument function value.
 */
package com.meltarix.portal.trackandtrace.ui.orders

/**
 * Function reference for {@link ShoppingListFragment#hideAllSmadiBannerAds}
 */
internal class ShoppingListFragmentHandleBannerAdClosure2(private val fragment: ShoppingListFragment) : () -> Unit {

    override fun invoke() {
        fragment.hideAllSmadiBannerAds()
    }
}
