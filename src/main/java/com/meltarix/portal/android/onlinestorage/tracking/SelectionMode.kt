/*
 * Callback taking an item key and its new selection state.
 */
package com.meltarix.portal.android.onlinestorage.tracking

interface SelectionMode {
    fun onItemStateChangedInSelection(key: String, selected: Boolean)
}
