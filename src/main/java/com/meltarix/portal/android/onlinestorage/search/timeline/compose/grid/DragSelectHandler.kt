/*
 * Turns a long-press drag over a lazy photo grid into a drag selection, with auto-scroll while the
 * pointer is held. onDragStart hit-tests the press, takes a snapshot of the resource items and
 * opens the selection. Each onDrag records the pointer position and scroll speed, and endDrag
 * stops scrolling and closes the selection. The last offset and current speed are shared with a
 * coroutine loop that scrolls the grid and reselects under the finger.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
internal class DragSelectHandler(
    private val gridState: LazyGridState,
    private val selectionState: PhotoGridSelectionState,
    private val currentItems: () -> List<PhotoGridItem>,
    private val launchScope: CoroutineScope,
) {
    private var scrollJob: Job? = null
    private var currentScrollSpeed = 0f
    private var lastDragOffset = Offset.Zero
    /**
     * Snapshot taken at drag start; every updateDragSelection call receives this list rather than
     * the live items.
     */
    private var resourceItems: List<IndexedValue<PhotoGridItem.Resource>> = emptyList()

    fun onDragStart(offset: Offset, haptic: HapticFeedback) {
        val items = currentItems()
        // If the press hits no Resource cell, nothing starts and the handler's state is left
        // unchanged. This covers no hit item, a null key, or a key not in the list.
        val (itemIndex, resource) = findResourceAt(offset, items) ?: return
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        lastDragOffset = offset
        resourceItems = extractResourceItems(items)
        selectionState.startDragSelection(itemIndex, resource.id)
    }

    fun onDrag(position: Offset, scrollSpeed: Float) {
        lastDragOffset = position
        updateSelection(position)
        updateAutoScroll(scrollSpeed)
    }

    fun endDrag() {
        stopAutoScroll()
        selectionState.endDragSelection()
    }

    private fun findResourceAt(
        offset: Offset,
        items: List<PhotoGridItem>,
    ): Pair<Int, PhotoGridItem.Resource>? {
        val info = gridState.hitTestItem(offset) ?: return null
        val key = info.key ?: return null
        // Only Resource entries match by id. The returned index is the position in the full item
        // list, so entries of other kinds are counted too.
        val index = items.indexOfFirst { it is PhotoGridItem.Resource && it.id == key }
        if (index == -1) {
            return null
        }
        return index to (items[index] as PhotoGridItem.Resource)
    }

    private fun updateSelection(offset: Offset) {
        val (itemIndex, _) = findResourceAt(offset, currentItems()) ?: return
        selectionState.updateDragSelection(itemIndex, resourceItems)
    }

    private fun stopAutoScroll() {
        scrollJob?.cancel()
        scrollJob = null
        currentScrollSpeed = 0f
    }

    private fun updateAutoScroll(newSpeed: Float) {
        val wasAutoScrolling = currentScrollSpeed != 0f
        val shouldAutoScroll = newSpeed != 0f
        currentScrollSpeed = newSpeed
        // The running loop reads the current speed, so it only restarts when scrolling starts or stops
        if (wasAutoScrolling == shouldAutoScroll) {
            return
        }

        scrollJob?.cancel()
        scrollJob = if (shouldAutoScroll) launchScrollLoop() else null
    }

    private fun launchScrollLoop(): Job =
        launchScope.launch {
            while (isActive) {
                gridState.scrollBy(currentScrollSpeed)
                // The finger can stay still while content moves under it, so reselecting at the
                // last offset extends the selection to items scrolled into that spot.
                updateSelection(lastDragOffset)
                delay(SCROLL_INTERVAL)
            }
        }
}
