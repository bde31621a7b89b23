/*
 * Holds an immutable snapshot of the preview screen that starts with no items, the toolbar shown
 * and loading on.
 */
package com.meltarix.portal.android.unifiedpreview.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * UI state for the preview flow.
 */
internal data class UnifiedPreviewState(
    val items: ImmutableList<PreviewItem> = persistentListOf(),
    val currentPage: Int = 0,
    val isToolbarVisible: Boolean = true,
    val isItemsLoading: Boolean = true,
) {
    /**
     * This is null when items is empty or currentPage falls outside its indices; for example, page
     * 3 of three items gives null.
     */
    val currentItem: PreviewItem?
        get() = items.getOrNull(currentPage)
}
