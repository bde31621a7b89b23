/*
 * Declares the Room queries over timeline_items: row count, day bounds, paged reads and id/date
 * listings, plus insert, replace, removal by resource id and clearing the table. The listings
 * order rows by day descending, then by creation time descending within a day.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * [TimelineItem] Data Acces Object.
 */
@Dao
public interface TimelineItemDao {
    public companion object {
        /**
         * Passing 0 as id on insert lets Room's autoGenerate assign a fresh id to the row.
         */
        public const val AUTOINCREMENTED_UNIQUE_ID: Long = 0L
    }

    @Query("SELECT COUNT(*) FROM timeline_items")
    public fun getItemsCount(): Int

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT MAX(DAY) FROM `timeline_items`")
    public fun getMaxDay(): Long?

    @Query("SELECT MIN(DAY) FROM `timeline_items`")
    public fun getMinDay(): Long?

    /**
     * Return the count of the persisted media that matched the supplied paramaters.
     *
     * @return The number of elements.
     */
    @RawQuery
    public fun hasPersistedContent(query: SupportSQLiteQuery): Long

    /**
     * Placeholder rows have a NULL creationMillis, and SQLite sorts NULL lowest, so in DESC order
     * a day's placeholder comes after that day's resources. For example, position 40 with count 20
     * returns rows 41 to 60.
     */
    @Query("SELECT * FROM timeline_items ORDER BY day DESC, creationMillis DESC LIMIT :count OFFSET :position")
    public fun getItemsAtPositionSortedByDate(
        position: Int,
        count: Int,
    ): List<@JvmSuppressWildcards TimelineItem>

    @Query("SELECT id, creationMillis, day from timeline_items ORDER BY day DESC, creationMillis DESC")
    public fun getAllItemsIdsSortedByDate(): List<@JvmSuppressWildcards TimelineItemIdDateDay>

    @Insert()
    public fun insertItems(newItems: List<TimelineItem>)

    /**
     * Insert or update these items in the timeline db.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public fun replaceItems(newItems: Collection<TimelineItem>)

    @Query("DELETE FROM timeline_items WHERE resourceId in (:ids) AND resourceId IS NOT NULL")
    public fun removeItems(ids: List<String>)

    @Query("DELETE FROM timeline_items")
    public fun deleteTimelineTable()
}
