/*
 * Holds the id, creation time and day columns that timeline paging reads from each row.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Ignore

/**
 * Data class used with timeline paging
 */
@Keep
public data class TimelineItemIdDateDay(
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "creationMillis")
    private val creationMillis: Long?,
    @ColumnInfo(name = "day")
    val day: Int,
) {

    /**
     * An Int times a Long gives a Long, so day 20000 yields 1,728,000,000,000 without Int
     * overflow.
     */
    @Ignore
    public val date: Long = creationMillis ?: (day * MILLIS_PER_DAY)
}
