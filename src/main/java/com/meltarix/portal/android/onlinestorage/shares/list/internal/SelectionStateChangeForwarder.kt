/*
 * A function object that hands an item id and the multi-select flag straight to the fragment's
 * selection-change handler.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

internal class SelectionStateChangeForwarder(private val fragment: InternalSharesFragment) : (String, Boolean) ->
Unit {
    override fun invoke(id: String, isMultiSelectActive: Boolean) {
        this.fragment.onItemStateChangedInSelection(id, isMultiSelectActive)
    }
}
