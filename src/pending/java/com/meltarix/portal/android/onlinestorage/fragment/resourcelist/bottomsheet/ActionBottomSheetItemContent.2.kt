package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Item content of the bottom sheet's lazy list: one action row per entry.
class ActionBottomSheetItemContent(private val items: List<ActionBottomSheetEntry>) {

    /**
     * scope is unused here; rows are resolved by index, which must lie in 0 until items.size or
     * lookup throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val entry = items[index]
        BottomSheetAction(entry = entry)
    }
}
