package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.selection

import androidx.recyclerview.selection.ItemDetailsLookup
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem

/**
 * Selection details for one timeline row; only resource rows have a key and can be selected.
 */
internal class TimelineItemDetails(
    private val position: Int,
    private val timelineItem: TimelineItem?
) : ItemDetailsLookup.ItemDetails<String>() {

    override fun getPosition(): Int = position

    override fun getSelectionKey(): String? = (timelineItem as? TimelineItem.Resource)?.resource?.resourceId
}
