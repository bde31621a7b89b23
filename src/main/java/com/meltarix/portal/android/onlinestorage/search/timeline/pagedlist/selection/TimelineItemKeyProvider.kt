/*
 * Maps adapter positions to selection keys, using a resource row's id as the key; lookups from key
 * back to position are delegated to the adapter.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.selection

import androidx.recyclerview.selection.ItemKeyProvider
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelinePagedAdapter

internal class TimelineItemKeyProvider(private val timelinePagedAdapter: TimelinePagedAdapter) : ItemKeyProvider<String>(SCOPE_CACHED) {
    override fun getKey(position: Int): String? {
        val item = timelinePagedAdapter.getItem(position)
        // Non-resource rows get a null key and so can't be selected.
        if (item is TimelineItem.Resource) {
            return item.resource.resourceId
        }
        return null
    }

    override fun getPosition(key: String): Int {
        return timelinePagedAdapter.getPosition(key)
    }
}
