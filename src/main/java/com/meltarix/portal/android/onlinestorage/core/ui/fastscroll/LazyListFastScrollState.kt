/*
 * Adapts a LazyListState to the FastScrollState interface, using the same flow as the grid version
 * but with one item per row. scrollFraction turns the partial scroll of the first item into a
 * fractional index, then passes it to computeScrollFraction along with the visible extent and the
 * viewport size.
 */
package com.meltarix.portal.android.onlinestorage.core.ui.fastscroll

import androidx.compose.foundation.lazy.LazyListState

internal class LazyListFastScrollState(
    private val state: LazyListState,
) : FastScrollState {
    override val firstVisibleItemIndex: Int get() = state.firstVisibleItemIndex
    override val totalItemsCount: Int get() = state.layoutInfo.totalItemsCount

    override fun scrollFraction(): Float {
        val layout = state.layoutInfo
        val totalItems = layout.totalItemsCount
        val visibleItems = layout.visibleItemsInfo
        if (totalItems <= 1 || visibleItems.isEmpty()) return 0f

        val first = visibleItems.first()
        val last = visibleItems.last()
        // The item size is the offset gap between the first two visible items, so it includes any
        // spacing between them. With only one item visible, the first item's own size is used
        // instead, and either value is clamped to at least 1. Example: offsets 0 and 100, index 4
        // and scroll offset 25 give 4.25.
        val itemSize = visibleItems.getOrNull(1)
            ?.let { (it.offset - first.offset).coerceAtLeast(1) }
            ?: first.size.coerceAtLeast(1)

        val callerFirstIndex = state.firstVisibleItemIndex +
            state.firstVisibleItemScrollOffset.toFloat() / itemSize

        return computeScrollFraction(
            position = callerFirstIndex,
            totalItems = totalItems,
            contentExtent = (last.offset + last.size - first.offset).toFloat(),
            indexRange = (last.index - first.index + 1).toFloat(),
            viewportSize = (layout.viewportEndOffset - layout.viewportStartOffset).toFloat(),
        )
    }

    /**
     * viewportY is truncated to Int before the comparison, and the result is null when no visible
     * item starts at or above that point.
     */
    override fun itemIndexAtViewportY(viewportY: Float): Int? =
        state.layoutInfo.visibleItemsInfo
            .lastOrNull { it.offset <= viewportY.toInt() }
            ?.index

    override suspend fun scrollToItem(index: Int) {
        state.scrollToItem(index)
    }
}
