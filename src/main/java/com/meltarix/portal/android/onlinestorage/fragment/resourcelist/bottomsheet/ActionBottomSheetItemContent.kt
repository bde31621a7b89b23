/*
 * Renders one row of the action list for a given index, handing ActionListItem the fragment's
 * current click listener as its click callback.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Item content of the lazy action list: renders the entry at the given index.
internal class ActionBottomSheetItemContent(
    private val items: List<ActionBottomSheetItem>,
    private val fragment: ActionBottomSheetDialogFragment,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within the list's bounds, or get throws.
        val item = items[index]
        val clickListener = fragment.onClickListener

        // Keyed on the listener, so one function reference survives recompositions and is rebuilt
        // only when the listener changes.
        val clickFunction = remember(clickListener) { clickListener::onClickBottomSheet }
        ActionListItem(
            item = item,
            onClick = clickFunction,
        )
    }
}
