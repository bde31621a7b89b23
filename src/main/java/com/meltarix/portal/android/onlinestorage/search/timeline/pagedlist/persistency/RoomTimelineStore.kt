/*
 * Implements TimelineStore on top of a Room DAO and converts between TimelineStoreItem and
 * database rows in both directions. Most methods are @Synchronized on the instance, so their DAO
 * calls do not interleave with each other. hasPersistedContent and cleanUpTimeline are not
 * synchronized. maxDate and minDate turn the stored day numbers back into epoch milliseconds.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency

import androidx.sqlite.db.SimpleSQLiteQuery
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room.TimelineItemDao

class RoomTimelineStore(
    private val dao: TimelineItemDao
) : TimelineStore {

    companion object {
        /**
         * Removals are split into chunks of this size to stay within SQLite's default limit on
         * bound parameters per statement.
         */
        const val MAX_NUMBER_SQL_PARAMS = 999
    }

    override fun hasPersistedContent(): Boolean {
        val sql =
            "SELECT seq + 1 FROM main.sqlite_sequence WHERE name = 'timeline_items'"
        // sqlite_sequence keeps the last AUTOINCREMENT value for the timeline_items table, so seq
        // + 1 is positive once a row has been inserted into it.
        return dao.hasPersistedContent(SimpleSQLiteQuery(sql)) > 0
    }

    @Synchronized
    override fun getItemsAtPositionSortedByDate(position: Int, count: Int): List<TimelineStoreItem> {
        return dao.getItemsAtPositionSortedByDate(position, count).map {
            TimelineStoreItem.fromTimelineItem(it)
        }
    }

    @Synchronized
    override fun getAllItemsSortedByDate(): List<TimelineStoreIdAndDate> {
        return dao.getAllItemsIdsSortedByDate().map { TimelineStoreIdAndDate(it.date, it.id) }
    }

    @Synchronized
    override fun removeItems(itemsIds: List<Long>) {
        // Example: 2500 ids become chunks of 999, 999 and 502, which makes three DAO calls.
        itemsIds.chunked(MAX_NUMBER_SQL_PARAMS).forEach { chunk ->
            dao.removeItems(chunk.map { it.toString() })
        }
    }

    @Synchronized
    override fun replaceItems(newItemsToReplaceItemsWithGivenId: Map<Long, TimelineStoreItem>) {
        dao.replaceItems(newItemsToReplaceItemsWithGivenId.map { (oldId, newItem) -> newItem.toTimelineItem(oldId) })
    }

    @Synchronized
    override fun insertItems(newItems: List<TimelineStoreItem>) {
        // Every new row is built with id 0, not with the item's own id.
        dao.insertItems(newItems.map { it.toTimelineItem(0) })
    }

    @Synchronized
    override fun getItemsCount() = dao.getItemsCount()

    override fun cleanUpTimeline() {
        dao.deleteTimelineTable()
    }

    override fun toString() = "RoomTimelineStore(dao=$dao)"

    val maxDate: Long
        get() {
            val maxDay = dao.getMaxDay()
            return if (maxDay != null) {
                // A stored day number times MILLIS_PER_DAY gives the start of that UTC day. With
                // no rows, the current time is used instead.
                maxDay * MILLIS_PER_DAY
            } else {
                System.currentTimeMillis()
            }
        }

    val minDate: Long
        get() {
            return dao.getMinDay()?.let {
                it * MILLIS_PER_DAY
            } ?: 1
        }
}
