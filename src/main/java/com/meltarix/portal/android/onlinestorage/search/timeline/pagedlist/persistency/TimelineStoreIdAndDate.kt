/*
 * Lightweight date and id pair, returned when all items are listed, with the same day-then-id
 * ordering as TimelineStoreItem.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.DateFormatUtils

data class TimelineStoreIdAndDate(val date: Long, val id: Long) : Comparable<TimelineStoreIdAndDate> {
    // Orders by day first, then by id
    override fun compareTo(other: TimelineStoreIdAndDate): Int {
        // The time within a day is ignored. For example, two entries on the same day with ids 3
        // and 7 sort 3 before 7, whatever their times.
        val timeComparison = (date / MILLIS_PER_DAY)
            .compareTo(other.date / MILLIS_PER_DAY)
        if (timeComparison == 0) {
            return id.compareTo(other.id)
        }
        return timeComparison
    }

    override fun toString() =
        "TimelineStoreIdAndDate(id=$id, date=${
            DateFormatUtils.formatDateWithoutTimezone(
                date
            )
        })"
}
