/*
 * Keeps a local, date-ordered timeline store in line with the server in two phases. First, per-day
 * item counts from the network are compared with the store: mismatched days are rebuilt as
 * placeholders, days the server lacks are deleted, and an unmodifiable id/date snapshot of the
 * store is cached. Then updatePage diffs one page of server resources against the same page in the
 * store and writes replacements, inserts or removals. One of the initialize methods must run
 * before updatePage, which calls error otherwise. When a change is found and
 * ignoreListsSizeInconsistency is false, TimelineHasChangedException is thrown.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineHasChangedException
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room.toTimelineResource

import java.util.Collections
import java.util.Date
import java.util.TreeMap

import timber.log.Timber

/**
 * Flow:
 *
 * 1. Observe whether an update is required:
 *    1.1 Initialize with currently existing data.
 *
 * 2. Update the store with new daily aggregation:
 *    2.1 Add placeholders for already existing dates.
 *    2.2 Delete assets for not seen dates.
 *
 * 3. Load next page of assets and update:
 *    3.1 Assume diff only exist in the provided page. Use the DiffUtil utility class.
 */
class TimelineStoreUpdater internal constructor(val timelineStore: TimelineStore) {
    /**
     * This is null until an initialize call completes. updatePage maps page positions to store ids
     * through it, so it must match the store's row order.
     */
    @Volatile
    private var timelineIdsAndDates: List<TimelineStoreIdAndDate>? = null

    val isInitialized: Boolean get() = timelineIdsAndDates != null

    /**
     * An empty map together with skipUpdate only caches the current store contents, with no
     * comparison and no writes.
     */
    fun initializeWithoutUpdating() {
        updateWithNewDailyAggregationsAndInitialize(
            emptyMap(),
            ignoreListsSizeInconsistency = false,
            skipUpdate = true
        )
    }

    @Throws(TimelineHasChangedException::class)
    fun updateWithNewDailyAggregationsAndInitialize(
        dailyAggregationFromNetwork: Map<Date, Int>,
        ignoreListsSizeInconsistency: Boolean,
        skipUpdate: Boolean = false
    ) {
        // This is read before any change, and it becomes the snapshot when nothing changed.
        val timelineIdsAndDatesAfterSearch = timelineStore.getAllItemsSortedByDate()

        var changeDetected = false

        if (!skipUpdate) {
            // Compare daily aggregations and update we need to replace the items
            val dailyAggregationFromStore = timelineIdsAndDatesAfterSearch
                .convertItemsSortedByDateIntoMapOfItemsPerDate()

            // Example: the store holds 3 items on a day and the network reports 5, so all 3 become
            // placeholders and 2 placeholders are inserted. A day missing from the store gets an
            // empty set, so all of its items are inserted as new placeholders.
            dailyAggregationFromNetwork.forEach { (date, numberOfItemsFromNetwork) ->
                // We do not need to update this date. Continue with next date.
                if (dailyAggregationFromStore.containsKey(date) &&
                    numberOfItemsFromNetwork == dailyAggregationFromStore[date]?.size
                ) {
                    return@forEach
                }

                val idAndDatesStore = dailyAggregationFromStore[date] ?: emptySet()

                replaceItemsForThisDateWithPlaceholders(
                    idAndDatesStore,
                    date,
                    numberOfItemsFromNetwork
                )

                changeDetected = true
            }

            // All elements that exist in store but are not known to server's list are deleted.
            val locallyDeletedItems =
                dailyAggregationFromStore.filter { !dailyAggregationFromNetwork.containsKey(it.key) }
            val removedItems = locallyDeletedItems.values
                .fold(mutableListOf<Long>()) { acc, t ->
                    acc.addAll(t)
                    acc
                }.toList()
            timelineStore.removeItems(removedItems)

            if (removedItems.isNotEmpty()) {
                changeDetected = true
            }

            // The store has already been rewritten when this throws, but the cached snapshot is
            // left as it was.
            if (changeDetected && !ignoreListsSizeInconsistency) {
                throw TimelineHasChangedException("Daily aggregations detected changes")
            }
        }

        // The store is re-read after changes so the snapshot holds the placeholder rows with their
        // ids.
        this.timelineIdsAndDates = Collections.unmodifiableList(
            if (changeDetected) {
                timelineStore.getAllItemsSortedByDate()
            } else {
                timelineIdsAndDatesAfterSearch
            }
        )
    }

    /*
        Algorithm steps:
        1. Search for all assets in the store which are already on the given day
        2. Set first nr of numberOfItems to placeholders.
        3. Remove old rows.
        4. Insert new placeholders with the new date.
     */
    private fun replaceItemsForThisDateWithPlaceholders(
        itemsIdsForTheDateFromStore: Set<Long>,
        dateOfPlaceholders: Date,
        numberOfItems: Int
    ) {
        // Sorting descending means the highest ids are kept as placeholders. Example: ids {4, 7,
        // 9} with 2 items gives [9, 7, 4], so 9 and 7 are replaced and 4 is removed.
        val ids = itemsIdsForTheDateFromStore.toMutableList().apply { sortDescending() }

        val replaceTheseItems = ids.subList(0, numberOfItems.coerceAtMost(ids.size))

        timelineStore.replaceItems(replaceTheseItems.map {
            it to TimelineStoreItem.Placeholder(
                dateOfPlaceholders.time
            )
        }.toMap())

        val removeTheRest =
            ids.subList(
                numberOfItems.coerceAtMost(ids.size),
                ids.size
            )

        timelineStore.removeItems(removeTheRest)

        // This inserts only the shortfall. When the store already had at least numberOfItems ids
        // for the day, the range is empty.
        timelineStore.insertItems(
            (0 until numberOfItems - replaceTheseItems.size).map {
                TimelineStoreItem.Placeholder(
                    dateOfPlaceholders.time
                )
            }
        )
    }

    /**
     * The TreeMap uses reverse order, so days run newest first. A network date matches a key only
     * if its millisecond value equals the day-truncated store date.
     */
    private fun List<TimelineStoreIdAndDate>.convertItemsSortedByDateIntoMapOfItemsPerDate(): TreeMap<Date, out Set<Long>> {
        val dailyAggregationFromStore =
            TreeMap<Date, MutableSet<Long>>(Collections.reverseOrder())

        this.forEach {
            val date = it.date.unixTimeMillisToDateWithDayPrecission()
            if (dailyAggregationFromStore.containsKey(date)) {
                dailyAggregationFromStore[date]!!.add(it.id)
            } else {
                dailyAggregationFromStore[date] = mutableSetOf(it.id)
            }
        }
        return dailyAggregationFromStore
    }

    /**
     * Returns true only if a callback wrote to the store.
     */
    @Throws(TimelineHasChangedException::class)
    fun updatePage(
        startPosition: Int,
        pageSize: Int,
        newResources: List<Resource>,
        totalListSize: Int,
        ignoreListsSizeInconsistency: Boolean
    ): Boolean {
        Timber.d(
            "updatePage(startPosition = $startPosition, pageSize = $pageSize, totalListSize = $totalListSize)"
        )

        var changeDetected = false

        val currentListState = timelineIdsAndDates
        if (currentListState == null) {
            error("Trying to update page, but timelineIdsAndDates is not initialized")
        } else {
            // When both lists are empty, nothing is diffed and false is returned.
            if (currentListState.size == totalListSize && totalListSize == 0) {
                Timber.d("updatePage() with empty list whilst list was empty")
            } else if (currentListState.size != totalListSize && !ignoreListsSizeInconsistency) {
                if (!ignoreListsSizeInconsistency) {
                    throw TimelineHasChangedException(
                        "List size has changed. Stored size: ${currentListState.size}, request size: $totalListSize"
                    )
                }
            } else {
                val itemSortedByDateAtPage = timelineStore
                    .getItemsAtPositionSortedByDate(startPosition, pageSize)

                // With detectMoves false, DiffUtil reports no moves, which leaves onMoved
                // unreachable.
                val diffResult = DiffUtil.calculateDiff(
                    ResourceDiff(
                        itemSortedByDateAtPage,
                        newResources
                    ), /* detectMoves */
                    false
                )
                diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
                    override fun onMoved(fromPosition: Int, toPosition: Int) {
                        throw IllegalStateException("Detecting moves is disabled for this DiffUtils. This shouldn't happen.")
                    }

                    override fun onChanged(position: Int, count: Int, payload: Any?) {
                        // Callback positions are relative to the page, so the store id comes from
                        // the snapshot at startPosition + position + index. Example: with
                        // startPosition 40 and a change at position 3 with count 2, snapshot rows
                        // 43 and 44 receive the new resources.
                        timelineStore.replaceItems(newResources.subList(
                            position,
                            (position + count).coerceAtMost(newResources.size)
                        ).mapIndexed { index, resource ->
                            val keyOfUpdatedResource =
                                currentListState[startPosition + position + index].id
                            val newResourceWithId = TimelineStoreItem
                                .Resource(resource.toTimelineResource())
                            keyOfUpdatedResource to newResourceWithId
                        }.toMap())
                        changeDetected = true
                    }

                    // This is reachable only when the flag is set. The inserted resources go in as
                    // new rows with no existing store id.
                    override fun onInserted(position: Int, count: Int) {
                        if (!ignoreListsSizeInconsistency) {
                            throw TimelineHasChangedException(
                                "Since we always request images added after current time " +
                                    "it's impossible to have new elements"
                            )
                        }

                        timelineStore.insertItems(newResources.subList(
                            position,
                            (position + count).coerceAtMost(newResources.size)
                        ).map { TimelineStoreItem.Resource(it.toTimelineResource()) })
                        changeDetected = true
                    }

                    override fun onRemoved(position: Int, count: Int) {
                        if (!ignoreListsSizeInconsistency) {
                            throw TimelineHasChangedException(
                                "Since we check at the beginning of this method if " +
                                    "timeline's size hasn't changed it is not possible that " +
                                    "item was removed, pos: $position, count: $count"
                            )
                        }

                        // This sublist only bounds how many ids are removed. The ids themselves
                        // come from the snapshot offsets.
                        val removedItems = itemSortedByDateAtPage.subList(
                            position,
                            (position + count).coerceAtMost(itemSortedByDateAtPage.size)
                        )

                        timelineStore.removeItems(List(removedItems.size) {
                            currentListState[startPosition + position + it].id
                        })
                        changeDetected = true
                    }
                })
            }
        }

        return changeDetected
    }

    /**
     * Every old/new pair counts as the same item, so content differences surface as changes and a
     * length difference surfaces as inserts or removals.
     */
    class ResourceDiff(
        private val oldList: List<TimelineStoreItem>,
        private val newList: List<Resource>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = true

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val newItem = newList[newItemPosition]
            val oldItem =
                oldList[oldItemPosition]

            // A placeholder never equals a resource, so each placeholder in the page is reported
            // as changed and then overwritten with the server resource.
            return when (oldItem) {
                is TimelineStoreItem.Placeholder -> false
                is TimelineStoreItem.Resource -> {
                    oldItem.timelineResource == newItem.toTimelineResource()
                }
            }
        }
    }
}
