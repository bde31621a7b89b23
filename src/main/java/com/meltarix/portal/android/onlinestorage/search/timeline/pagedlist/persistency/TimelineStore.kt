/*
 * Common contract for the in-memory and Room timeline stores, plus a per-day count over lists of
 * items.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency

interface TimelineStore {

    fun hasPersistedContent(): Boolean

    /**
     * With the default arguments, a call returns every item.
     */
    fun getItemsAtPositionSortedByDate(position: Int = 0, count: Int = Int.MAX_VALUE): List<TimelineStoreItem>

    fun getAllItemsSortedByDate(): List<TimelineStoreIdAndDate>

    fun removeItems(itemsIds: List<Long>)

    fun replaceItems(newItemsToReplaceItemsWithGivenId: Map<Long, TimelineStoreItem>)

    fun insertItems(newItems: List<TimelineStoreItem>)

    fun getItemsCount(): Int

    fun cleanUpTimeline()
}

/**
 * Counts items per UTC day. The key is a Date truncated to midnight, and the value is how many
 * items fall on that day.
 */
fun List<TimelineStoreItem>.getDailyAggregation() = map {
    it.date.unixTimeMillisToDateWithDayPrecission()
}.groupingBy {
    it
}.eachCount()
