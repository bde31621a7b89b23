package com.meltarix.portal.android.onlinestorage.ui.fastscroll

/** Scrolls [scrollState] to the given item index. */
internal class FastScrollOverlayComposableFastScrollOverlayClosure3x1x1(
    private val scrollState: FastScrollState,
) : suspend (Int) -> Unit {
    /**
     * The index is passed straight through with no clamping.
     */
    override suspend fun invoke(index: Int) {
        scrollState.scrollToItem(index)
    }
}
