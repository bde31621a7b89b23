/*
 * Holds a previous and a selected nav index, and counts as navigated once the previous index is
 * not INVALID_ITEM_INDEX.
 */
package com.meltarix.portal.ui.view.navbar

data class NavStateSnapshot(val previousItemIndex: Int, val selectedItemIndex: Int) {
    val hasNavigated: Boolean
        get() = previousItemIndex != NovaNavState.INVALID_ITEM_INDEX
}
