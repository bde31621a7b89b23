/*
 * Adapts a LazyListState to FastScrollState by reading its current layout info on each call.
 * scrollFraction converts the first item's pixel scroll offset into a fractional item index. It
 * passes that index to computeScrollFraction with the pixel span and count of the visible items
 * and the viewport height.
 */
package com.meltarix.portal.android.onlinestorage.ui.fastscroll

import androidx.compose.foundation.lazy.LazyListState
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

/**
 * [FastScrollState] for single-column list content.
 *
 * [scrollFraction] estimates the fractional scroll position using the distance between the
 * first two visible items, or the first item's size if only one item is visible.
 */
@ExcludeFromJacocoGeneratedReport
private class LazyListFastScrollState(
    private val state: LazyListState,
) : FastScrollState {
    override val firstVisibleItemIndex: Int get() = state.firstVisibleItemIndex
    override val totalItemsCount: Int get() = state.layoutInfo.totalItemsCount

    /**
     * viewportY is truncated to Int before comparing, and the result is null when no visible item
     * starts at or above it.
     */
    override fun itemIndexAtViewportY(viewportY: Float): Int? =
        state.layoutInfo.visibleItemsInfo
            .lastOrNull { it.offset <= viewportY.toInt() }
            ?.index

    override fun scrollFraction(): Float {
        val total = state.layoutInfo.totalItemsCount
        val visible = state.layoutInfo.visibleItemsInfo
        if (total <= 1 || visible.isEmpty()) return 0f
        // The clamp to at least 1 keeps the division below from dividing by zero.
        val avgHeight = visible
            .getOrNull(1)
            ?.let { (it.offset - visible.first().offset).coerceAtLeast(1) }
            ?: visible
                .first()
                .size
                .coerceAtLeast(1)
        // Pixel span from the top of the first visible item to the bottom of the last.
        val owPx = visible.last().offset + visible.last().size - visible.first().offset
        val owCount = visible.last().index - visible.first().index + 1
        // Example: index 10, scroll offset 30 and average height 120 give 10.25.
        val pixelOffset = state.firstVisibleItemIndex + state.firstVisibleItemScrollOffset.toFloat() / avgHeight
        return computeScrollFraction(
            pixelOffset,
            total,
            owPx.toFloat(),
            owCount.toFloat(),
            (state.layoutInfo.viewportEndOffset - state.layoutInfo.viewportStartOffset).toFloat(),
        )
    }

    override suspend fun scrollToItem(index: Int) {
        state.scrollToItem(index)
    }
}
