/*
 * After each scroll, passes the first visible grid position and the vertical delta to the view
 * model, then lets the fragment decide whether to track the scroll.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TimelineScrollListener(private val gridLayoutManager: GridLayoutManager, private val fragment: TimelineFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        val firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition()
        // The layout manager reports NO_POSITION when no item is visible, such as with an empty
        // list; both calls are skipped then.
        if (RecyclerView.NO_POSITION != firstVisibleItemPosition) {
            fragment.timelineViewModel.onListScrolled(firstVisibleItemPosition, dy)
            fragment.maybeTrackScroll(dy)
        }
    }
}
