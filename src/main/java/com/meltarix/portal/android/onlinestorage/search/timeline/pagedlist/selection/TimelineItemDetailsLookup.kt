/*
 * Maps a touch event to the selection details of the timeline row under it, so the selection
 * library can tell which item a touch hits.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.selection

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineViewHolder

class TimelineItemDetailsLookup(private val recyclerView: RecyclerView) :
    ItemDetailsLookup<String>() {

    override fun getItemDetails(e: MotionEvent): ItemDetails<String>? {
        return recyclerView.findChildViewUnder(e.x, e.y)?.let {
            val holder = recyclerView.getChildViewHolder(it)
            // Touches over empty space, or over a holder that is not a TimelineViewHolder, yield
            // null, meaning no item.
            if (holder is TimelineViewHolder) holder.extractItemDetails() else null
        }
    }
}
