/*
 * Turns a press-and-drag that starts on the visible thumb into a track fraction and a target item
 * index. A gesture is ignored unless the thumb is shown and the press lands within the thumb's
 * pixel span. During the drag, thumbFractionOverride holds the thumb position and each move
 * publishes an index to scrollTargetFlow. When the drag ends, a hide job is scheduled for 2000 ms
 * later, replacing any pending one.
 */
package com.meltarix.portal.android.onlinestorage.core.ui.fastscroll

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class FastScrollOverlayPointerHandler(
    private val currentIsThumbVisible: State<Boolean>,
    private val currentThumbFraction: State<Float>,
    private val availableTrackPx: Float,
    private val thumbHeightPx: Float,
    private val onFastScrollDragChanged: (Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val isDragging: MutableState<Boolean>,
    private val pendingThumbHideJob: MutableState<Job?>,
    private val thumbFractionOverride: MutableState<Float?>,
    private val scrollTargetFlow: MutableStateFlow<Int?>,
    private val scrollState: FastScrollState,
    private val isThumbVisible: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false)
            if (!currentIsThumbVisible.value) {
                return@awaitEachGesture
            }
            // Thumb top is fraction times track length, e.g. fraction 0.5 on a 1000 px track puts
            // it at 500 px, so presses from 500 to 500 plus thumb height count as a hit.
            val thumbTopPx = currentThumbFraction.value * availableTrackPx
            val onThumb = down.position.y in thumbTopPx..(thumbTopPx + thumbHeightPx)
            if (!onThumb) {
                return@awaitEachGesture
            }
            // The press's offset within the thumb is passed to computeNewFraction on every move.
            val dragOffsetY = down.position.y - thumbTopPx
            isDragging.value = true
            onFastScrollDragChanged(true)
            pendingThumbHideJob.value?.cancel()
            // Seeding the override with the current fraction pins the thumb where it was pressed
            // until the first move arrives.
            thumbFractionOverride.value = currentThumbFraction.value
            down.consume()
            try {
                drag(down.id) { change ->
                    change.consume()
                    val newFraction = computeNewFraction(
                        change.position.y,
                        dragOffsetY,
                        availableTrackPx,
                    )
                    thumbFractionOverride.value = newFraction
                    scrollTargetFlow.value = scrollState.thumbItemIndexFor(newFraction)
                }
            } finally {
                // Running in finally clears the drag state whether the drag ends normally or the
                // gesture is cancelled.
                isDragging.value = false
                onFastScrollDragChanged(false)
                // Cancelling first leaves at most one hide job pending.
                pendingThumbHideJob.value?.cancel()
                pendingThumbHideJob.value = coroutineScope.launch {
                    delay(2000L)
                    isThumbVisible.value = false
                }
            }
        }
    }
}
