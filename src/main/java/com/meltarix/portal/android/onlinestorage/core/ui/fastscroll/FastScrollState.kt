/*
 * Defines the scroll state the fast-scroll overlay reads, provides remembered adapters for lazy
 * grids and lists, and holds the shared math that turns a position into a 0 to 1 fraction.
 */
package com.meltarix.portal.android.onlinestorage.core.ui.fastscroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

interface FastScrollState {
    val totalItemsCount: Int
    val firstVisibleItemIndex: Int
    fun scrollFraction(): Float
    suspend fun scrollToItem(index: Int)
    fun itemIndexAtViewportY(viewportY: Float): Int?
}

@Composable
fun androidx.compose.foundation.lazy.grid.LazyGridState.rememberAsFastScrollState(): FastScrollState =
    remember(this) {
        LazyGridFastScrollState(this)
    }

@Composable
fun LazyListState.rememberAsFastScrollState(): FastScrollState =
    remember(this) {
        LazyListFastScrollState(this)
    }

internal fun computeScrollFraction(
    position: Float,
    totalItems: Int,
    contentExtent: Float,
    indexRange: Float,
    viewportSize: Float,
): Float {
    // Example: extent 5000 over index range 50 gives 100 per item; an 800 viewport holds 8; with
    // 100 items the last scrollable index is 91, so position 45.5 yields 0.5.
    val avgItemSize = contentExtent.coerceAtLeast(1f) / indexRange.coerceAtLeast(1f)
    val avgItemsPerViewport = viewportSize / avgItemSize
    // The floor of 1 avoids dividing by zero or a negative when all items fit in one viewport.
    val maxScrollableIndex = (totalItems - 1 - avgItemsPerViewport).coerceAtLeast(1f)
    return (position / maxScrollableIndex).coerceIn(0f, 1f)
}
