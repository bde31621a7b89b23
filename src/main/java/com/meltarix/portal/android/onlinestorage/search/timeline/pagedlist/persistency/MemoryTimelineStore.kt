/*
 * Keeps timeline items in a synchronized in-memory linked list and gives each inserted item an id
 * from a running counter. Every read first sorts the list in place, descending by day and then by
 * id, so later days come first. Nothing outlives the instance, so hasPersistedContent always
 * reports false.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency

import java.util.Collections
import java.util.LinkedList

class MemoryTimelineStore : TimelineStore {

    private val timeline: MutableList<TimelineStoreItem> =
        Collections.synchronizedList(LinkedList())
    /**
     * Ids start at 1 and only ever increase, so an id is never handed out twice in one instance,
     * even after removals or a clear.
     */
    private var maxId: Long = 1

    override fun hasPersistedContent() = false

    override fun getItemsAtPositionSortedByDate(position: Int, count: Int): List<TimelineStoreItem> {
        timeline.sortDescending()
        return if (timeline.isNotEmpty()) {
            // Clamping start keeps subList from throwing when position runs past the end, so an
            // empty page comes back.
            val start = position.coerceAtMost(timeline.size)
            // Long arithmetic so that the default count (Int.MAX_VALUE) does not overflow
            val end = (position.toLong() + count).coerceAtMost(timeline.size.toLong()).toInt()
            // Example: with 5 items, position 3 and count 10 give start 3 and end 5, so two items
            // come back.
            timeline.subList(start, end)
        } else {
            emptyList()
        }
    }

    override fun getAllItemsSortedByDate(): List<TimelineStoreIdAndDate> {
        timeline.sortDescending()
        return timeline.map { TimelineStoreIdAndDate(it.date, it.id) }
    }

    override fun removeItems(itemsIds: List<Long>) {
        itemsIds.forEach { id ->
            timeline.firstOrNull { it.id == id }?.also {
                timeline.remove(it)
            }
        }
    }

    override fun replaceItems(newItemsToReplaceItemsWithGivenId: Map<Long, TimelineStoreItem>) {
        newItemsToReplaceItemsWithGivenId.forEach { (oldId, newTimelineItem) ->
            val pos = timeline.indexOfFirst { it.id == oldId }
            // The replacement is stored at the old item's position and keeps the old id.
            timeline[pos] = newTimelineItem.copy(oldId)
        }
    }

    override fun insertItems(newItems: List<TimelineStoreItem>) {
        newItems.forEach { newItem ->
            timeline.add(newItem.copy(maxId++))
        }
    }

    override fun getItemsCount() = timeline.size

    override fun cleanUpTimeline() {
        timeline.clear()
    }
}
