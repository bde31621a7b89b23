/*
 * Tracks which photo grid items are selected, by string id, in a Compose snapshot set so that
 * readers recompose when it changes. A tap toggles a single id. A drag calls startDragSelection,
 * then updateDragSelection on each move, then endDragSelection, and it rebuilds the set from the
 * pre-drag selection on every move. The Saver keeps only the ids.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateSetOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import kotlin.collections.IndexedValue
import kotlin.math.max
import kotlin.math.min

class PhotoGridSelectionState {
    private val _selectedIds = mutableStateSetOf<String>()
    var selectedIds: Set<String>
        get() = _selectedIds.toSet()
        set(value) {
            // Rewrites only when the contents differ, so assigning an equal set causes no state
            // writes.
            if (value.toSet() != _selectedIds) {
                _selectedIds.clear()
                _selectedIds.addAll(value)
            }
        }

    val selectionEnabled by derivedStateOf { _selectedIds.isNotEmpty() }

    var isDragActive: Boolean by mutableStateOf(false)
        private set

    fun toggleSelection(id: String) {
        if (_selectedIds.contains(id)) _selectedIds.remove(id) else _selectedIds.add(id)
    }

    fun selectAll(ids: List<String>) {
        _selectedIds.addAll(ids)
    }

    fun clearSelection() {
        _selectedIds.clear()
    }

    fun isSelected(id: String): Boolean {
        return _selectedIds.contains(id)
    }

    private var dragStartIndex: Int? = null
    private var preDragIds: Set<String> = emptySet()

    fun startDragSelection(index: Int, id: String) {
        isDragActive = true
        dragStartIndex = index
        preDragIds = _selectedIds.toSet()
        _selectedIds.add(id)
    }

    fun updateDragSelection(currentIndex: Int, resourceItems: List<IndexedValue<PhotoGridItem.Resource>>) {
        // Does nothing unless startDragSelection has run first.
        val start = dragStartIndex ?: return

        // For example, a start of 7 and a current index of 3 gives 3..7. Moving back toward the
        // start shrinks the added range, because the set is rebuilt from preDragIds.
        val range = min(start, currentIndex)..max(start, currentIndex)
        val dragged = resourceItems
            .filter { it.index in range }
            .map { it.value.id }
            .toSet()

        _selectedIds.clear()
        _selectedIds.addAll(preDragIds + dragged)
    }

    fun endDragSelection() {
        isDragActive = false
        dragStartIndex = null
        preDragIds = emptySet()
    }

    companion object {
        val Saver: Saver<PhotoGridSelectionState, *> = listSaver(
            save = { it._selectedIds.toList() },
            restore = { list -> PhotoGridSelectionState().also { it._selectedIds.addAll(list) } }
        )
    }
}
