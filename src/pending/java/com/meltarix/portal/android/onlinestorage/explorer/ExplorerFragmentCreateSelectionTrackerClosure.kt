/*
 * Forwards each selection change, an item id and its new selected flag, to the receiver's
 * onItemStateChangedInSelection.
 */
package com.meltarix.portal.android.onlinestorage.explorer

internal class ExplorerFragmentCreateSelectionTrackerClosure(private val receiver: Any) : (String, Boolean) -> Unit {
    override fun invoke(itemId: String, isSelected: Boolean) {
        (receiver as ExplorerFragment).onItemStateChangedInSelection(itemId, isSelected)
    }
}
