/*
 * Sealed timeline entry that is either a Resource, which wraps a TimelineResource and takes its
 * date from it, or a Placeholder, which carries only a date. Both convert to TimelineItem rows
 * that hold a whole day number and a resource that is null for placeholders. Rows convert back
 * with the same null check. Items order by day, then by id.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.DateFormatUtils
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room.TimelineItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room.TimelineResource

sealed class TimelineStoreItem : Comparable<TimelineStoreItem> {
    abstract val date: Long
    abstract val id: Long
    abstract fun copy(newId: Long): TimelineStoreItem

    data class Resource(val timelineResource: TimelineResource, override val id: Long = UNSPECIFIED_ID) :
        TimelineStoreItem() {
        /**
         * The date is read once from creationMillis when the item is constructed.
         */
        override val date: Long = timelineResource.creationMillis

        override fun toString() =
            "Resource(id=$id, date=${DateFormatUtils.formatDateWithoutTimezone(date)})"

        override fun copy(newId: Long) = copy(id = newId)
    }

    data class Placeholder(override val date: Long, override val id: Long = UNSPECIFIED_ID) : TimelineStoreItem() {
        override fun toString() =
            "Placeholder(id=$id, date=${DateFormatUtils.formatDateWithoutTimezone(date)})"

        override fun copy(newId: Long) = copy(id = newId)
    }

    /**
     * newId defaults to the item's own id. The date becomes whole days, so 1.5 days in millis is
     * stored as day 1.
     */
    fun toTimelineItem(newId: Long = id) = when (this) {
        is Placeholder -> TimelineItem(newId, (date / MILLIS_PER_DAY).toInt(), null)
        is Resource -> TimelineItem(newId, (date / MILLIS_PER_DAY).toInt(), timelineResource)
    }

    companion object {
        /**
         * Marks an item that has not been given a store id yet.
         */
        private const val UNSPECIFIED_ID = -1L

        fun fromTimelineItem(timelineItem: TimelineItem) =
            timelineItem.run {
                resource.let {
                    // A row without a resource becomes a Placeholder, and any other row becomes a
                    // Resource. Both keep the row's id.
                    if (it == null) Placeholder(date, id) else Resource(it, id)
                }
            }
    }

    override fun compareTo(other: TimelineStoreItem): Int {
        // Only the day counts, so items from the same day fall back to id order.
        val timeComparison = (date / MILLIS_PER_DAY)
            .compareTo(other.date / MILLIS_PER_DAY)
        if (timeComparison == 0) {
            return id.compareTo(other.id)
        }
        return timeComparison
    }
}
