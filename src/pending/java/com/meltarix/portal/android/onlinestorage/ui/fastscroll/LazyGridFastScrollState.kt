/*
 * Adapts a LazyGridState to FastScrollState by reading its current layout info on each call.
 * scrollFraction turns the pixel offset of the first visible row into a fractional item index. It
 * passes that index to computeScrollFraction with the pixel height and item count of the visible
 * span and the viewport height, while scrollToItem delegates to the grid state.
 */
package com.meltarix.portal.android.onlinestorage.ui.fastscroll

import androidx.compose.foundation.lazy.grid.LazyGridState
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

/** [FastScrollState] for grid content. */
@ExcludeFromJacocoGeneratedReport
private class LazyGridFastScrollState(
    private val state: LazyGridState,
) : FastScrollState {
    override val firstVisibleItemIndex: Int get() = state.firstVisibleItemIndex
    override val totalItemsCount: Int get() = state.layoutInfo.totalItemsCount

    /**
     * Items in one row share offset.y, so the last item of the lowest row starting at or above
     * viewportY is chosen; null when no visible item starts there.
     */
    override fun itemIndexAtViewportY(viewportY: Float) =
        state.layoutInfo.visibleItemsInfo
            .lastOrNull { it.offset.y <= viewportY }
            ?.index

    override fun scrollFraction(): Float {
        val total = state.layoutInfo.totalItemsCount
        val visible = state.layoutInfo.visibleItemsInfo
        if (total <= 1 || visible.isEmpty()) return 0f
        val first = visible.first()
        val last = visible.last()
        val firstRowY = first.offset.y
        // The row height is the distance to the next row, or the first item's height if only one row is visible.
        val nextRow = visible.firstOrNull { it.offset.y != firstRowY }
        // Only the first visible row is counted, so a shorter trailing row does not lower the
        // per-row factor.
        val itemsPerRow = visible.count { it.offset.y == firstRowY }
        val rowHeight = nextRow
            ?.let { (it.offset.y - firstRowY).coerceAtLeast(1) }
            ?: first.size.height.coerceAtLeast(1)
        // Example: scroll offset 50, row height 200 and 3 items per row add 0.75 items to the
        // first visible index.
        val pixelOffset = state.firstVisibleItemScrollOffset.toFloat() / rowHeight * itemsPerRow
        return computeScrollFraction(
            state.firstVisibleItemIndex + pixelOffset,
            total,
            (last.offset.y + last.size.height - first.offset.y).toFloat(),
            (last.index - first.index + 1).toFloat(),
            (state.layoutInfo.viewportEndOffset - state.layoutInfo.viewportStartOffset).toFloat(),
        )
    }

    override suspend fun scrollToItem(index: Int) = state.scrollToItem(index)
}
