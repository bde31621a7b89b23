package com.meltarix.portal.android.onlinestorage.core.ui.fastscroll

/**
 * Abstracts the scrolled list so the fast scroller can read and set its position.
 */
interface FastScrollState {
    val totalItemsCount: Int
    val firstVisibleItemIndex: Int
    fun scrollFraction(): Float
    suspend fun scrollToItem(index: Int)
    fun itemIndexAtViewportY(viewportY: Float): Int?
}
