/*
 * Wraps the selection library's string-keyed tracker for the resources shown by the resource
 * adapter, converting between resources and their ids. An observer passes single item changes to
 * the optional callback. The same observer rebinds every row when the list enters or leaves
 * selection mode. A list update callback ends any drag selection and deselects removed items. Bulk
 * select, bulk clear and the rebind refresh set flags that silence the per-item callback while
 * they run.
 */
package com.meltarix.portal.android.onlinestorage.adapter.selection

import android.os.Bundle
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.onlinestorage.adapter.ResourceAdapter
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.utils.TouchEventDispatcher

@Suppress("ComplexMethod")
internal class ExplorerSelectionTracker(
    private val selectionTracker: SelectionTracker<String>,
    private val adapter: ResourceAdapter,
    private val recyclerView: RecyclerView,
    private val onItemStateChanged: ((String, Boolean) -> Unit)? = null
) : CloudSelectionTracker<Resource> {

    /**
     * Last known selection mode; it is compared with the tracker to detect a switch and is saved
     * with the instance state.
     */
    private var hasSelection = false
    private var isBulkSelect: Boolean = false
    private var ignoreSelectionObserver: Boolean = false

    override fun getSelectedResource(): Resource? {
            // Returns the first resource in adapter order whose id is selected, or null when no
            // selected id matches a current item.
            val keys = selectionTracker.selection.toSet()
            return adapter.items.find { keys.contains(it.resourceId) }
        }

    override fun getSelectedResources(): Set<Resource> {
            val keys = selectionTracker.selection.toSet()
            // Selected keys with no matching adapter item are left out, so this set can be smaller
            // than getSelectedResourcesCount.
            return adapter.items.filter { resource ->
                keys.contains(resource.resourceId)
            }.toSet()
        }

    override fun getSelectedResourcesCount() = selectionTracker.selection.size()

    private val explorerObserver = object : SelectionTracker.SelectionObserver<String>() {
        override fun onItemStateChanged(key: String, selected: Boolean) {
            // Bulk operations and internal refreshes are not reported per item
            if (!isBulkSelect && !ignoreSelectionObserver) {
                onItemStateChanged?.invoke(key, selected)
            }
        }

        override fun onSelectionChanged() {
            updateSelectionModeIfNeeded()
        }

        override fun onSelectionRestored() {
            updateSelectionModeIfNeeded()
        }

        private fun updateSelectionModeIfNeeded() {
            // Only a switch between none and some selection rebinds all rows, for example from 0
            // to 1 selected item, not from 1 to 2.
            if (selectionTracker.hasSelection() != hasSelection) {
                hasSelection = selectionTracker.hasSelection()
                // ignore selection changes, because they are triggered by
                // the notifyDataSetChanged() call
                ignoreSelectionObserver = true
                adapter.notifyDataSetChanged()
                ignoreSelectionObserver = false
            }
        }
    }

    init {
        // To detect, when an item gets removed from adapter and correctly deselect it.
        adapter.setListUpdateCallback(object : ListUpdateCallback {
            // Every kind of list change sends an up event to the RecyclerView, which ends a drag
            // selection in progress.
            override fun onInserted(position: Int, count: Int) {
                stopDragSelection()
            }

            override fun onRemoved(position: Int, count: Int) {
                stopDragSelection()
                // Deselects the removed range, for example position 3 and count 2 deselect the ids
                // read from the adapter at positions 3 and 4.
                val endPosition = position + count
                (position until endPosition).forEach {
                    selectionTracker.deselect(adapter.getItem(it).resourceId)
                }
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                stopDragSelection()
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                stopDragSelection()
            }
        })

        // Registered last, after the list callback, so the observer runs for every later tracker
        // change.
        selectionTracker.addObserver(explorerObserver)
    }

    private fun stopDragSelection() {
        TouchEventDispatcher.actionUp(recyclerView)
    }

    override fun isSelected(resource: Resource?): Boolean {
        return selectionTracker.isSelected(resource?.resourceId)
    }

    override fun hasSelection(): Boolean {
        return selectionTracker.hasSelection()
    }

    override fun areAllItemsSelected(): Boolean {
        // Compares counts, not ids: with 5 adapter items and 5 selected keys this returns true.
        return adapter.itemCount == selectionTracker.selection.size()
    }

    override fun select(resource: Resource): Boolean {
        return selectionTracker.select(resource.resourceId)
    }

    override fun selectAll() {
        // One call sets all ids; the flag keeps the per-item callback quiet for each of them and
        // is reset right after.
        isBulkSelect = true
        selectionTracker.setItemsSelected(adapter.items.map { it.resourceId }, true)
        isBulkSelect = false
    }

    override fun toggleSelection(resource: Resource): Boolean {
        return if (selectionTracker.isSelected(resource.resourceId)) {
            selectionTracker.deselect(resource.resourceId)
        } else {
            selectionTracker.select(resource.resourceId)
        }
    }

    override fun clearSelection(): Boolean {
        // Same silencing as selectAll, so clearing many items does not report each deselection.
        isBulkSelect = true
        val result = selectionTracker.clearSelection()
        isBulkSelect = false
        return result
    }

    override fun onSaveInstanceState(state: Bundle) {
        state.putBoolean(KEY.HAS_SELECTION, hasSelection)
        selectionTracker.onSaveInstanceState(state)
    }

    override fun onRestoreInstanceState(state: Bundle?) {
        // Restoring the mode flag before the tracker lets onSelectionRestored find both states
        // equal and skip the full rebind.
        hasSelection = state?.getBoolean(KEY.HAS_SELECTION, false) ?: false
        selectionTracker.onRestoreInstanceState(state)
    }

    override fun addObserver(observer: SelectionTracker.SelectionObserver<*>) {
        // The cast is unchecked; the wrapped tracker uses String keys, so callers must pass
        // observers for String keys.
        @Suppress("UNCHECKED_CAST")
        selectionTracker.addObserver(observer as SelectionTracker.SelectionObserver<String>)
    }

    override fun getResourceById(resourceId: String): Resource? {
        // Searches only the adapter's current items, so an id not shown in the list gives null.
        return adapter.items.find { it.resourceId == resourceId }
    }

    object KEY {
        const val HAS_SELECTION = "HAS_SELECTION_KEY"
    }
}
