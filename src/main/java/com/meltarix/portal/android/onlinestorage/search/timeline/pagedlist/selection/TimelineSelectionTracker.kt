/*
 * Adapts a string-keyed selection tracker to CloudSelectionTracker, translating between
 * ResourceLight objects and their ids. An inner observer rebinds all rows through the adapter
 * whenever selection as a whole switches on or off. It forwards single-item changes to the
 * callback unless a bulk operation or that rebind is running. Resource lookups only see the
 * adapter's loaded resources.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.selection

import android.os.Bundle
import androidx.recyclerview.selection.SelectionTracker
import com.meltarix.portal.android.onlinestorage.adapter.selection.CloudSelectionTracker
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ResourceLight
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelinePagedAdapter

internal class TimelineSelectionTracker(
    private val timelineTracker: SelectionTracker<String>,
    private val adapter: TimelinePagedAdapter,
    private val onItemStateChanged: (String, Boolean) -> Unit
) : CloudSelectionTracker<ResourceLight> {

    /**
     * Last seen value of the tracker's hasSelection, compared on every selection change to detect
     * entering or leaving selection mode.
     */
    private var hasSelection = false
    /**
     * Set around selectAll and clearSelection so the per-item callback is not fired once for each
     * resource.
     */
    private var isBulkSelect = false
    private var ignoreSelectionObserver = false

    private val timelineObserver: SelectionTracker.SelectionObserver<String> =
        object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                updateSelectionModeIfNeeded()
            }

            override fun onSelectionRestored() {
                updateSelectionModeIfNeeded()
            }

            override fun onItemStateChanged(key: String, selected: Boolean) {
                if (!isBulkSelect && !ignoreSelectionObserver) {
                    this@TimelineSelectionTracker.onItemStateChanged(key, selected)
                }
            }

            private fun updateSelectionModeIfNeeded() {
                // Runs the full rebind only on a mode switch; going from one selected item to two
                // changes nothing here.
                if (timelineTracker.hasSelection() != hasSelection) {
                    hasSelection = timelineTracker.hasSelection()
                    // Guards the rebind so item-state callbacks raised during it are not
                    // forwarded.
                    ignoreSelectionObserver = true
                    adapter.notifyDataSetChanged()
                    ignoreSelectionObserver = false
                }
            }
        }

    init {
        timelineTracker.addObserver(timelineObserver)
    }

    /**
     * Selected ids whose resources aren't loaded in the adapter are dropped, so this set can be
     * smaller than getSelectedResourcesCount.
     */
    override fun getSelectedResources(): Set<ResourceLight> = timelineTracker.selection.toSet().let { keys ->
        adapter.loadedResources.filterTo(mutableSetOf()) { keys.contains(it.resourceId) }
    }

    override fun getSelectedResourcesCount(): Int = timelineTracker.selection.size()

    /**
     * Returns the first match in adapter order, not the first one selected.
     */
    override fun getSelectedResource(): ResourceLight? = timelineTracker.selection.toSet().let { keys ->
        adapter.loadedResources.firstOrNull { keys.contains(it.resourceId) }
    }

    override fun getResourceById(resourceId: String): ResourceLight? = adapter.loadedResources.firstOrNull { it.resourceId == resourceId }

    override fun isSelected(resource: ResourceLight?): Boolean = timelineTracker.isSelected(resource?.resourceId)

    override fun hasSelection(): Boolean = timelineTracker.hasSelection()

    /**
     * Checks only loaded resources, so non-resource rows such as headers are not counted.
     */
    override fun areAllItemsSelected(): Boolean = adapter.loadedResources.all { timelineTracker.isSelected(it.resourceId) }

    override fun select(resource: ResourceLight): Boolean = timelineTracker.select(resource.resourceId)

    override fun selectAll() {
        isBulkSelect = true
        adapter.loadedResources.forEach { timelineTracker.select(it.resourceId) }
        isBulkSelect = false
    }

    override fun toggleSelection(resource: ResourceLight): Boolean {
        return if (timelineTracker.isSelected(resource.resourceId)) {
            timelineTracker.deselect(resource.resourceId)
        } else {
            timelineTracker.select(resource.resourceId)
        }
    }

    override fun clearSelection(): Boolean {
        isBulkSelect = true
        // The flag is reset only after the clear returns, so the clear's own item callbacks are
        // suppressed.
        return timelineTracker.clearSelection().also {
            isBulkSelect = false
        }
    }

    override fun onSaveInstanceState(state: Bundle) {
        state.putBoolean(KEY.HAS_SELECTION, hasSelection)
        timelineTracker.onSaveInstanceState(state)
    }

    override fun onRestoreInstanceState(state: Bundle?) {
        // A null bundle resets the mode flag to false.
        hasSelection = state?.getBoolean(KEY.HAS_SELECTION) ?: false
        timelineTracker.onRestoreInstanceState(state)
    }

    override fun addObserver(observer: SelectionTracker.SelectionObserver<*>) {
        // The cast is unchecked; callers must pass an observer for String keys.
        timelineTracker.addObserver(observer as SelectionTracker.SelectionObserver<String>)
    }

    object KEY {
        const val HAS_SELECTION = "HAS_SELECTION_KEY"
    }
}
