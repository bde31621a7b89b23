/*
 * Lets a scroll callback be called as a suspending function, passing the index through.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

private class ScrollChangedHandler(private val onScrollChanged: (index: Int) -> Unit) {

    suspend operator fun invoke(index: Int) {
        onScrollChanged(index)
    }
}
