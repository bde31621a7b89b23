/*
 * Handles taps on timeline list items: when a tap applies, it first reports an Open user action
 * for the tapped cloud resource to the view model and then asks the view model to open it.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineViewHolder
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsUserActionType

class TimelineFragmentSetupAdapterCreateClosure1x1(private val fragment: TimelineFragment) :
    TimelineViewHolder.OnItemClickListener {

    override fun onItemClicked(position: Int, timelineItem: TimelineItem) {
        // A tap is ignored while the selection tracker holds any selection, and for items that are
        // not TimelineItem.Resource.
        if (!fragment.selectionTracker.hasSelection() && timelineItem is TimelineItem.Resource) {
            val cloudResource = timelineItem.resource
            fragment.timelineViewModel.onTapItemUserActionTimeline(
                cloudResource,
                AnalyticsUserActionType.Open
            )
            fragment.timelineViewModel.open(cloudResource)
        }
    }
}
