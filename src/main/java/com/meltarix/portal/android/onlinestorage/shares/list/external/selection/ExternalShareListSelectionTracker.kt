/*
 * Adapts the library's string-keyed SelectionTracker to the app's CloudSelectionTracker over
 * resource items, turning each resource into its share hash on the way in and matching hashes back
 * to adapter resources on the way out. Selection state lives in the wrapped tracker; this class
 * keeps only a flag mirroring whether anything is selected, so the adapter can be redrawn when
 * selection mode starts or ends.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external.selection

import android.os.Bundle

import androidx.recyclerview.selection.SelectionTracker

import com.meltarix.portal.android.onlinestorage.adapter.selection.CloudSelectionTracker
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalShareListItem
import com.meltarix.portal.android.onlinestorage.shares.list.external.adapter.ExternalShareListAdapter

internal class ExternalShareListSelectionTracker(
    private val externalTracker: SelectionTracker<String>,
    private val adapter: ExternalShareListAdapter
) : CloudSelectionTracker<ExternalShareListItem.Resource> {

    /**
     * Last seen value of externalTracker.hasSelection(), compared on every selection callback.
     */
    private var hasSelection = false

    /**
     * Registered at construction, so the flag follows changes made through this wrapper and
     * directly on the wrapped tracker alike.
     */
    init {
        externalTracker.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                updateSelectionModeIfNeeded()
            }

            // After a restore the selection can be non-empty while the flag is still false, so the
            // same check runs here.
            override fun onSelectionRestored() {
                updateSelectionModeIfNeeded()
            }

            /**
             * Check if we're entering or exiting selection mode and update adapter if needed.
             */
            private fun updateSelectionModeIfNeeded() {
                if (externalTracker.hasSelection() != hasSelection) {
                    hasSelection = externalTracker.hasSelection()
                    // Rebinds every row only on the transition: selecting a first item (false to
                    // true) triggers it, selecting a second does not.
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Copies the keys into a set once, then keeps adapter resources whose hash is in it, so keys
     * with no matching adapter item are dropped and results follow adapter order.
     */
    override fun getSelectedResources(): Set<ExternalShareListItem.Resource> {
        val selection = externalTracker.selection.toSet()
        return adapter.getResourcesFromShareListItems().filter { selection.contains(it.resource.shareHash) }
            .toSet()
    }

    /**
     * Counts the keys held by the wrapped tracker rather than matching them against adapter items.
     */
    override fun getSelectedResourcesCount(): Int = externalTracker.selection.size()

    /**
     * Returns the first selected resource in adapter order, or null when none is selected.
     */
    override fun getSelectedResource(): ExternalShareListItem.Resource? =
        externalTracker.selection.toSet().let { selection ->
            adapter.getResourcesFromShareListItems().firstOrNull { selection.contains(it.resource.shareHash) }
        }

    override fun isSelected(resource: ExternalShareListItem.Resource?): Boolean =
        externalTracker.isSelected(resource?.resource?.shareHash)

    override fun hasSelection(): Boolean = externalTracker.hasSelection()

    /**
     * Compares counts only: three selectable items and three selected keys gives true.
     */
    override fun areAllItemsSelected(): Boolean = adapter.getSelectableItemCount() == getSelectedResourcesCount()

    override fun select(resource: ExternalShareListItem.Resource): Boolean =
        externalTracker.select(resource.resource.shareHash)

    /**
     * Each resource is selected through its own call on the wrapped tracker.
     */
    override fun selectAll() {
        adapter.getResourcesFromShareListItems().forEach { externalTracker.select(it.resource.shareHash) }
    }

    /**
     * Returns the result of whichever deselect or select call was made.
     */
    override fun toggleSelection(resource: ExternalShareListItem.Resource): Boolean {
        val shareHash = resource.resource.shareHash
        return if (externalTracker.isSelected(shareHash)) {
            externalTracker.deselect(shareHash)
        } else {
            externalTracker.select(shareHash)
        }
    }

    override fun clearSelection(): Boolean = externalTracker.clearSelection()

    override fun onSaveInstanceState(state: Bundle) {
        externalTracker.onSaveInstanceState(state)
    }

    override fun onRestoreInstanceState(state: Bundle?) {
        externalTracker.onRestoreInstanceState(state)
    }

    override fun addObserver(observer: SelectionTracker.SelectionObserver<*>) {
        externalTracker.addObserver(observer as SelectionTracker.SelectionObserver<String>)
    }
}
