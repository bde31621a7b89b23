/*
 * Forwards each scroll of the timeline grid, with the first visible position and the vertical
 * delta, to the view model and to the fragment's scroll tracking.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TimelineFragmentSetupRecyclerViewClosure(
    private val gridLayoutManager: GridLayoutManager,
    private val fragment: TimelineFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisiblePos: Int = gridLayoutManager.findFirstVisibleItemPosition()
        // The layout manager returns -1 when no item is visible, so such scroll events are
        // skipped.
        if (-1 != firstVisiblePos) {
            fragment.timelineViewModel.onListScrolled(firstVisiblePos, dy)
            fragment.maybeTrackScroll(dy)
        }
    }
}
