package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room

import androidx.annotation.NonNull
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Timeline entry holding a [TimelineResource], or a placeholder for its [day] when [resource] is null.
 *
 * Items compare by day, then by id.
 */
@Entity(
    tableName = "timeline_items",
    indices = [
        Index("day"),
    ],
)
public data class TimelineItem(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @NonNull
    val day: Int,
    @Embedded
    val resource: TimelineResource?,
) : Comparable<TimelineItem> {

    /**
     * Placeholders have no creation time, so they fall back to the start of their day, e.g. day 2
     * gives 172,800,000 ms.
     */
    @Ignore
    public val date: Long = resource?.creationMillis ?: (day * MILLIS_PER_DAY)

    /**
     * Ties on day are broken by id, so two items compare equal only when both day and id match.
     */
    override fun compareTo(other: TimelineItem): Int {
        val dayDiff = day.compareTo(other.day)
        return if (dayDiff == 0) {
            id.compareTo(other.id)
        } else {
            dayDiff
        }
    }
}
