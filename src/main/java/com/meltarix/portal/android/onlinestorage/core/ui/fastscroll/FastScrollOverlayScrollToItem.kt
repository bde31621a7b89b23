/*
 * Forwards a chosen item index to the scroll state's scrollToItem, suspending until it returns.
 */
package com.meltarix.portal.android.onlinestorage.core.ui.fastscroll

internal class FastScrollOverlayScrollToItem(private val scrollState: FastScrollState) {
    suspend operator fun invoke(thumbItemIndexFor: Int) {
        scrollState.scrollToItem(thumbItemIndexFor)
    }
}
