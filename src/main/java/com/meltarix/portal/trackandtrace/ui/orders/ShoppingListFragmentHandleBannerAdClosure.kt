/*
 * Wraps the fragment's showAdBanner call as a (View) -> Unit, so a banner view can be handed over
 * as a plain function value.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import android.view.View

/**
 * Function reference for {@link ShoppingListFragment#showAdBanner}
 */
internal class ShoppingListFragmentHandleBannerAdClosure(private val fragment: ShoppingListFragment) : (View) -> Unit {

    override fun invoke(bannerView: View) {
        fragment.showAdBanner(bannerView)
    }

}
