package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineStoreItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room.toResourceLight

/**
 * Transforms the timeline store entities in to view entities.
 */
class TimelineStoreItemToTimelineItemConverter {

    /**
     * Maps the provided [TimelineStoreItem] to a new instance of a [TimelineItem].
     */
    fun mapToTimelineItem(timelineStoreItem: TimelineStoreItem): TimelineItem =
            when (timelineStoreItem) {
                is TimelineStoreItem.Resource -> TimelineItem.Resource(timelineStoreItem.timelineResource.toResourceLight())
                else -> TimelineItem.Placeholder(timelineStoreItem.date)
            }
}
