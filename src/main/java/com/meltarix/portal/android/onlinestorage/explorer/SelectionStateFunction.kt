/*
 * Adapts the fragment's selection-change handler into a function taking an item key and its new
 * selected flag.
 */
package com.meltarix.portal.android.onlinestorage.explorer

private class SelectionStateFunction(private val fragment: ExplorerFragment) :
    (String, Boolean) -> Unit {
    override fun invoke(key: String, selected: Boolean) = fragment.onItemStateChangedInSelection(key, selected)
}
