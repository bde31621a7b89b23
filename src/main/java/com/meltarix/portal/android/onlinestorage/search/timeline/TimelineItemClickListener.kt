/*
 * Handles taps on timeline items by reporting a tapped resource as an Open user action and then
 * asking the view model to open it, but only while no selection exists.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineViewHolder

class TimelineItemClickListener(private val fragment: TimelineFragment) : TimelineViewHolder.OnItemClickListener {
    override fun onItemClicked(position: Int, timelineItem: TimelineItem) {
        // While the selection tracker holds any selection, a tap does nothing here.
        if (!fragment.selectionTracker.hasSelection()) {
            when (timelineItem) {
                is TimelineItem.Resource -> {
                    val item = timelineItem.resource
                    // The tap is tracked before open is called, so the analytics event is sent
                    // first.
                    fragment.timelineViewModel.onTapItemUserActionTimeline(item, AnalyticsUserActionType.Open)
                    fragment.timelineViewModel.open(item)
                }
                else -> Unit
            }
        }
    }
}
