/*
 * Turns a click on a timeline item into an open request on the fragment's view model. This happens
 * only while the selection tracker holds no selection, so tapping items during multi-selection
 * never opens them.
 */
package com.meltarix.portal.android.onlinestorage.search.stabletimeline

import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineViewHolder

/**
 * Listener for the item click.
 */
class StableTimelineFragmentSetupAdapterCreateClosure1x1 internal constructor(
    private val fragment: StableTimelineFragment
) : TimelineViewHolder.OnItemClickListener {

    override fun onItemClicked(position: Int, timelineItem: TimelineItem) {
        // open only if selection did not start (tracker has multi selection)
        val tracker = fragment.selectionTracker
        if (!tracker.hasSelection()) {
            // Any item that is not a TimelineItem.Resource matches no branch, so clicking it does
            // nothing.
            when (timelineItem) {
                is TimelineItem.Resource -> {
                    fragment.timelineViewModel.open(timelineItem.resource)
                }
            }
        }
    }
}
