package com.meltarix.portal.android.onlinestorage.ui.fastscroll

/**
 * Abstraction over the scroll state of a LazyColumn or LazyVerticalGrid, providing
 * a common interface for computing the fast-scroll thumb position and handling
 * user interaction.
 */
interface FastScrollState {
    val firstVisibleItemIndex: Int
    /**
     * Zero items means there is nothing to scroll.
     */
    val totalItemsCount: Int

    /**
     * Returns a value in [0, 1] representing how far down the list the user has scrolled.
     * 0 = top, 1 = bottom.
     */
    fun scrollFraction(): Float

    /**
     * Returns the item index whose row the given [viewportY] (in pixels, measured from
     * the top of the scrollable area) falls on, or null if there is none.
     */
    fun itemIndexAtViewportY(viewportY: Float): Int?

    /** Scrolls to [index]. */
    suspend fun scrollToItem(index: Int)
}
