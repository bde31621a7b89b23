/*
 * Displays the timeline footer row. create inflates the footer layout, and bind writes the item
 * count into it through a format string.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.onlinestorage.module.R
import java.util.Objects

internal class TimelineFooterViewHolder private constructor(val view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches item views itself.
         */
        fun create(parent: ViewGroup): TimelineFooterViewHolder =
            TimelineFooterViewHolder(
                Objects.requireNonNull(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.cloud_item_timeline_footer, parent, false)
                )
            )
    }

    /**
     * Casts the root view to TextView, so the layout's root must be one or this throws
     * ClassCastException.
     */
    fun bind(footer: TimelineItem.Footer) {
        (view as TextView).text = view.resources.getString(R.string.cloud_timeline_footer, footer.itemsCount)
    }
}
