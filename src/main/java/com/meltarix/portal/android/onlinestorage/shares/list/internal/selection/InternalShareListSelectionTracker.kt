/*
 * Adapts a string-keyed SelectionTracker to the CloudSelectionTracker<Resource> interface, mapping
 * resources to their resource ids and back through the adapter's share list items. An observer
 * added at construction forwards individual item changes to the callback. It also redraws the
 * whole adapter whenever the list switches between having and not having a selection. Two flags
 * stop the callback from firing during bulk operations and during that redraw.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal.selection

import android.os.Bundle

import androidx.recyclerview.selection.SelectionTracker

import com.meltarix.portal.android.onlinestorage.adapter.selection.CloudSelectionTracker
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter.InternalShareListAdapter

internal class InternalShareListSelectionTracker(private val internalTracker: SelectionTracker<String>,
                                        private val adapter: InternalShareListAdapter,
                                        private val onItemStateChanged: (itemKey: String, selected: Boolean) -> Unit) : CloudSelectionTracker<Resource> {

    /**
     * Last known selection state, compared against the tracker to detect entering or leaving
     * selection mode.
     */
    private var hasSelection = false
    private var ignoreSelectionObserver = false
    private var isBulkSelect = false

    private val internalObserver = object : SelectionTracker.SelectionObserver<String>() {
        override fun onItemStateChanged(itemKey: String, selected: Boolean) {
            // Forwarded only for single changes, not inside selectAll, clearSelection or the
            // adapter refresh below.
            if (!isBulkSelect && !ignoreSelectionObserver) onItemStateChanged.invoke(itemKey, selected)
        }

        override fun onSelectionChanged() {
            updateSelectionModeIfNeeded()
        }

        override fun onSelectionRestored() {
            updateSelectionModeIfNeeded()
        }

        private fun updateSelectionModeIfNeeded() {
            // Refreshes only on a transition, for example from zero selected to one, not from one
            // selected to two.
            if (internalTracker.hasSelection() != hasSelection) {
                hasSelection = internalTracker.hasSelection()
                // Set around notifyDataSetChanged so no item state callback arriving during the
                // refresh reaches onItemStateChanged.
                ignoreSelectionObserver = true
                adapter.notifyDataSetChanged()
                ignoreSelectionObserver = false
            }
        }
    }

    init {
        internalTracker.addObserver(internalObserver)
    }

    override fun getSelectedResources(): Set<Resource> {
        // Selected keys with no matching resource in the adapter are left out.
        return internalTracker.selection.toSet().let { selection ->
            adapter.getResourcesFromShareListItems().filter { selection.contains(it.resourceId) }.toSet()
        }
    }

    override fun getSelectedResourcesCount(): Int {
        // Counts keys directly, so it can exceed the size of getSelectedResources when a key has
        // no matching resource.
        return internalTracker.selection.size()
    }

    override fun getSelectedResource(): Resource? {
        // Returns the first selected resource in adapter order, or null when none is selected.
        return internalTracker.selection.toSet().let { selection ->
            adapter.getResourcesFromShareListItems().find { selection.contains(it.resourceId) }
        }
    }

    override fun isSelected(item: Resource?): Boolean {
        return internalTracker.isSelected(item?.resourceId)
    }

    override fun hasSelection(): Boolean {
        return internalTracker.hasSelection()
    }

    override fun areAllItemsSelected(): Boolean {
        // Compares counts only, so it relies on every selected key belonging to a selectable item.
        return adapter.getSelectableItemCount() == getSelectedResourcesCount()
    }

    override fun select(item: Resource): Boolean {
        return internalTracker.select(item.resourceId)
    }

    override fun selectAll() {
        isBulkSelect = true
        for (item in adapter.getResourcesFromShareListItems()) {
            internalTracker.select(item.resourceId)
        }
        isBulkSelect = false
    }

    override fun toggleSelection(item: Resource): Boolean {
        // Returns the tracker's result, so true means the item's state actually changed.
        return if (internalTracker.isSelected(item.resourceId)) {
            internalTracker.deselect(item.resourceId)
        } else {
            internalTracker.select(item.resourceId)
        }
    }

    override fun clearSelection(): Boolean {
        isBulkSelect = true
        val clearSelection = internalTracker.clearSelection()
        isBulkSelect = false
        return clearSelection
    }

    override fun onSaveInstanceState(outState: Bundle) {
        internalTracker.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        internalTracker.onRestoreInstanceState(savedInstanceState)
    }

    override fun addObserver(observer: SelectionTracker.SelectionObserver<*>) {
        // The observer must handle String keys, since the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        internalTracker.addObserver(observer as SelectionTracker.SelectionObserver<String>)
    }

    override fun getResourceById(resourceId: String): Resource? {
        return adapter.getResourcesFromShareListItems().find {
            it.resourceId == resourceId
        }
    }
}
