package com.meltarix.portal.ui.view.navbar

/**
 * Data class to describe the Nova Nav state and all its items.
 * @param navItems Items for the nav bar.
 * @param selectedItemIndex The current selected index.
 * @param previousItemIndex The previous selected index.
 */
data class NovaNavState(
    val navItems: List<NovaNavItem> = emptyList(),
    val previousItemIndex: Int = INVALID_ITEM_INDEX,
    val selectedItemIndex: Int = 0
) {

    /**
     * previousItemIndex starts at INVALID_ITEM_INDEX, so a fresh state has not navigated, while
     * item 0 is selected by default even when navItems is empty.
     */
    companion object {
        /**
         * This constant is used to indicate that there is
         * no item selected in the NovaNavBar.
         */
        const val INVALID_ITEM_INDEX = -1
    }
}
