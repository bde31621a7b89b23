/*
 * Reports each list item once for as long as it stays on screen. Every scroll event records the
 * visible uuids, and the unreported ones are reported when scrolling settles or on a zero-distance
 * scroll. An item that leaves the screen is forgotten, so it is reported again when it returns.
 * The adapter must implement ItemUuidCallback and the layout manager must be a
 * LinearLayoutManager, or the casts throw.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import timber.log.Timber

/**
 * Custom [RecyclerView.OnScrollListener] for tracking any visible item of any RecycleView.
 *
 * Usage:
 *
 * Inherit from [ItemUuidCallback] to get item uuid from specified position.
 *
 * Implement [VisibleItemCallback] to manage tracking any item that is visible on the screen.
 *
 * Add this listener to your recycle view.
 *
 */
internal class VisibleItemTracker(private val callback: VisibleItemCallback) : RecyclerView.OnScrollListener() {

    /**
     * Maps each visible uuid to whether it was already reported; keeps only what the last scroll
     * event saw.
     */
    private var ids: MutableMap<String, Boolean> = mutableMapOf()

    private fun getItemIdsToTrack(): Set<String> {
        // Returns only unreported uuids and marks them reported, so later calls skip them.
        val idToTrack: Map<String, Boolean> = ids
            .filterNot { (_, value) -> value }
            .onEach { ids[it.key] = true }
        Timber.v("idToTrack = %s", idToTrack.keys)
        return idToTrack.keys
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastFirstVisibleItem = getFirstAndLastVisibleItem(recyclerView)
        val firstVisibleItem = lastFirstVisibleItem.first
        val lastVisibleItem = lastFirstVisibleItem.second

        val itemUuidCallback = recyclerView.adapter as ItemUuidCallback
        val visibleItemIds = (firstVisibleItem..lastVisibleItem).map { itemUuidCallback.getItemUuid(it) }
        visibleItemIds.forEach { if (!ids.containsKey(it)) ids[it] = false }
        // Example: A and B were reported, and now B and C are visible; the map becomes {B: true,
        // C: false}, and on idle only C is reported.
        ids = ids.filter { visibleItemIds.contains(it.key) }.toMutableMap()

        val isInitialState = dx == 0 && dy == 0
        if (isInitialState) {
            Timber.v("initialState tracked")
            getItemIdsToTrack().forEach { callback.trackItem(it) }
        }
    }

    private fun getFirstAndLastVisibleItem(recyclerView: RecyclerView): Pair<Int, Int> {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
        return Pair(firstVisibleItem, lastVisibleItem)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            getItemIdsToTrack().forEach { callback.trackItem(it) }
        }
    }
}
