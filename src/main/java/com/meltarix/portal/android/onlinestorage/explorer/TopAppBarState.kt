/*
 * Immutable top app bar data: title, optional subtitle, root flag and selection flag.
 */
package com.meltarix.portal.android.onlinestorage.explorer

data class TopAppBarState(
    val title: String,
    val subtitle: String?,
    val isRoot: Boolean,
    val hasSelection: Boolean = false
) {
    companion object {

        /**
         * Blank title, no subtitle, marked as root with nothing selected.
         */
        val EMPTY = TopAppBarState("", null, isRoot = true, hasSelection = false)
    }
}
