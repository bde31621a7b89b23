/*
 * Shows one timeline section header in a RecyclerView. create inflates the section layout, and
 * bind writes the section's timestamp into the title through a date printer that each holder
 * builds once.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.shares.picker.lazyUnsynchronized
import java.text.DateFormat

open class TimelineSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val sectionTitle: TextView by lazyUnsynchronized { itemView.findViewById(R.id.title) }
    /**
     * Uses the default locale's date style as it stands when the holder is built, and is reused on
     * every rebind.
     */
    private val sectionDatePrinter: SectionDatePrinter = SectionDatePrinter(itemView.context, DateFormat.getDateInstance())

    internal open fun bind(section: TimelineItem.Section) {
        sectionTitle.text = sectionDatePrinter.print(section.timestamp)
    }

    companion object {
        fun create(parent: ViewGroup): TimelineSectionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing parent applies its layout params, while false leaves attaching the view to
            // RecyclerView.
            return TimelineSectionViewHolder(inflater.inflate(R.layout.cloud_item_timeline_section, parent, false))
        }
    }
}
