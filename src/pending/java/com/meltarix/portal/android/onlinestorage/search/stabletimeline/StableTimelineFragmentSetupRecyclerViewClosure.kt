/*
 * Reports each scroll of the timeline grid to the fragment's view model. It passes the first
 * visible adapter position together with the vertical scroll delta.
 */
package com.meltarix.portal.android.onlinestorage.search.stabletimeline

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION

class StableTimelineFragmentSetupRecyclerViewClosure internal constructor(
    private val gridLayoutManager: GridLayoutManager,
    private val fragment: StableTimelineFragment
) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = gridLayoutManager.findFirstVisibleItemPosition()
        // findFirstVisibleItemPosition returns NO_POSITION when no item is laid out, such as for
        // an empty list, and then nothing is reported.
        if (NO_POSITION != position) {
            fragment.timelineViewModel.onListScrolled(position, dy)
        }
    }
}
