package com.meltarix.portal.trackandtrace.ui.orders

/**
 * Applies the bottom navigation height as bottom padding of the pull to refresh view
 *
 */
internal suspend fun ShoppingListFragment.applyPullToRefreshPadding() {
    // Without a bottom navigation host nothing is collected and the padding stays as it is.
    bottomNavigationHost?.bottomNavigationHeightPx?.collect { height ->
        pullToRefreshView.apply {
            // Only the bottom padding changes, and the other sides keep their current values.
            setPadding(paddingLeft, paddingTop, paddingRight, height)
        }
    }
}
