/*
 * Adapts a LazyGridState to the FastScrollState interface, so fast-scroll code can read the grid's
 * position and jump within it. The first index and the item count are read live from the grid
 * state on each access. scrollFraction estimates a fractional first-item position from the visible
 * items' row offsets, then passes it to computeScrollFraction along with the measured content
 * extent and the viewport size.
 */
package com.meltarix.portal.android.onlinestorage.core.ui.fastscroll

import androidx.compose.foundation.lazy.grid.LazyGridState

internal class LazyGridFastScrollState(
    private val state: LazyGridState,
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

        val rowY = first.offset.y
        // First item of the next row, used to measure the row height
        val nextRowItem = visibleItems.firstOrNull { it.offset.y != rowY }
        // Items that share the first row's y count as one row. The row height is the gap to the
        // next row's y, or the first item's height if only one row is visible, and it is clamped
        // to at least 1 so the division never hits zero. Example: with rows at y 0 and 120, three
        // items per row, index 6 and scroll offset 60, the position is 6 + 60/120*3 = 7.5.
        val itemsPerRow = visibleItems.count { it.offset.y == rowY }
        val rowHeight = (nextRowItem?.let { it.offset.y - rowY } ?: first.size.height)
            .coerceAtLeast(1)
        val callerFirstIndex = state.firstVisibleItemIndex +
            state.firstVisibleItemScrollOffset.toFloat() / rowHeight * itemsPerRow

        return computeScrollFraction(
            position = callerFirstIndex,
            totalItems = totalItems,
            contentExtent = (last.offset.y + last.size.height - first.offset.y).toFloat(),
            indexRange = (last.index - first.index + 1).toFloat(),
            viewportSize = (layout.viewportEndOffset - layout.viewportStartOffset).toFloat(),
        )
    }

    /**
     * Returns the last visible item whose top is at or above viewportY, which is the last item of
     * that row, or null when every item starts below viewportY.
     */
    override fun itemIndexAtViewportY(viewportY: Float): Int? =
        state.layoutInfo.visibleItemsInfo
            .lastOrNull { it.offset.y <= viewportY }
            ?.index

    override suspend fun scrollToItem(index: Int) {
        state.scrollToItem(index)
    }
}
