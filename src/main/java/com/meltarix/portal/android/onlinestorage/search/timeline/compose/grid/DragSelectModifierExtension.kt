package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import kotlin.collections.IndexedValue
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.coroutineScope

/**
 * Pointer positions below 85% of the viewport height scroll down, and positions above 15% of it
 * scroll up.
 */
private const val BOTTOM_SCROLL_EDGE = 0.85f
private const val TOP_SCROLL_EDGE = 0.15f
/**
 * One step per frame at 60 fps.
 */
internal val SCROLL_INTERVAL = 16.toDuration(DurationUnit.MILLISECONDS) // ~60fps

fun Modifier.dragSelect(
    gridState: LazyGridState,
    items: ImmutableList<PhotoGridItem>,
    selectionState: PhotoGridSelectionState,
): Modifier = composed {
    // rememberUpdatedState ensures that the drag-select handler uses the latest items list,
    // avoiding stale lambda captures from using `items` directly inside long-lived lambdas.
    val currentItems = rememberUpdatedState(items)
    val hapticFeedback = LocalHapticFeedback.current
    // The handler is rebuilt only when one of these keys changes. Items are read through the State
    // holder, so a new list does not restart the gesture detector.
    val pointerHandler = remember(gridState, selectionState, currentItems, hapticFeedback) {
        PointerInputEventHandler {
            // This is converted once per pointer input session, using the current density.
            val maxScrollSpeedPx = 40.dp.toPx()

            coroutineScope {
                // The handler gets the coroutineScope as its scope, so any scrolling it launches
                // is cancelled when pointer input restarts or leaves composition.
                val handler = DragSelectHandler(
                    gridState = gridState,
                    selectionState = selectionState,
                    currentItems = { currentItems.value },
                    launchScope = this,
                )
                // detectDragGesturesAfterLongPress is an extension on the pointer input scope.
                // Entering that scope here also supplies size, whose height feeds the scroll
                // speed.
                with(this@PointerInputEventHandler) {
                    detectDragGesturesAfterLongPress(
                        onDragStart = { offset ->
                            handler.onDragStart(offset, hapticFeedback)
                        },
                        onDragEnd = handler::endDrag,
                        onDragCancel = handler::endDrag,
                        onDrag = { change, _ ->
                            handler.onDrag(
                                change.position,
                                computeScrollSpeed(
                                    change.position.y,
                                    size.height,
                                    maxScrollSpeedPx,
                                ),
                            )
                        },
                    )
                }
            }
        }
    }
    // The key stays Unit because restarts are driven by the identity of pointerHandler, which
    // changes whenever its remember keys change.
    pointerInput(Unit, pointerHandler)
}

/**
 * Computes the auto-scroll speed based on how close the pointer is to the viewport edges.
 *
 * Returns a value in the range \[-maxScrollSpeedPx, maxScrollSpeedPx\] where:
 * - Negative values mean scroll up (pointer near the top)
 * - Positive values mean scroll down (pointer near the bottom)
 * - 0 means no auto-scroll (pointer in the middle of the viewport)
 *
 * The magnitude increases quadratically as the pointer approaches the edge.
 */
@JvmSynthetic
@VisibleForTesting
internal fun computeScrollSpeed(positionY: Float, viewportHeight: Int, maxScrollSpeedPx: Float): Float {
    // Dividing by at least 1 keeps a zero-height viewport from producing an infinite or NaN
    // fraction. A pointer dragged above or below the grid gives a fraction below 0 or above 1, so
    // the squared proximity can exceed 1 and the speed can pass maxScrollSpeedPx.
    val fraction = positionY / viewportHeight.coerceAtLeast(1)
    return when {
        fraction < TOP_SCROLL_EDGE -> {
            // fraction=0 → −maxScrollSpeedPx (fastest), fraction=TOP_SCROLL_EDGE → 0 (no speed)
            val proximity = 1f - (fraction / TOP_SCROLL_EDGE) // 1.0 at top, 0.0 at edge
            -(proximity * proximity) * maxScrollSpeedPx
        }

        fraction > BOTTOM_SCROLL_EDGE -> {
            // fraction=BOTTOM → 0 (no speed), fraction=1.0 (bottom) → +maxScrollSpeedPx (fastest)
            val proximity = (fraction - BOTTOM_SCROLL_EDGE) / (1f - BOTTOM_SCROLL_EDGE)
            // Example with maxScrollSpeedPx=40 and fraction=0.925: proximity is 0.075/0.15 = 0.5,
            // so the speed is 0.25 * 40 = 10 px.
            proximity * proximity * maxScrollSpeedPx
        }

        else -> {
            0f
        }
    }
}

/**
 * Extracts only [PhotoGridItem.Resource] items from the list, preserving their original indices.
 */
@JvmSynthetic
@VisibleForTesting
internal fun extractResourceItems(items: List<PhotoGridItem>): List<IndexedValue<PhotoGridItem.Resource>> = items.withIndex()
    .mapNotNull { (index, item) -> (item as? PhotoGridItem.Resource)?.let { IndexedValue(index, it) } }

/** Returns true if the [offset] point falls within the item's bounds. */
private fun LazyGridItemInfo.containsOffset(offset: Offset): Boolean {
    // Left and top edges are inclusive and right and bottom edges are exclusive, so a point on a
    // shared border hits only one item.
    val (x, y) = offset
    return x >= this.offset.x &&
        x < this.offset.x + size.width &&
        y >= this.offset.y &&
        y < this.offset.y + size.height
}

/** Returns the visible grid item whose bounds contain the pointer [offset], or null if none. */
fun LazyGridState.hitTestItem(offset: Offset): LazyGridItemInfo? = layoutInfo.visibleItemsInfo.find { it.containsOffset(offset) }
