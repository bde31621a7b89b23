/*
 * Wraps the fragment's banner display call as a one-argument function object that forwards the
 * given parent view.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import android.view.View

/**
 * Action handler for [ShoppingListFragment.showAdBanner]
 *
 */
internal class ShowAdBannerAction(private val fragment: ShoppingListFragment) : (View) -> Unit {
    override fun invoke(parentView: View) {
        fragment.showAdBanner(parentView)
    }
}
