/*
 * Handles one press on the scrollbar track: a press inside the thumb starts a drag that moves the
 * thumb and publishes a target item index, while a press elsewhere is ignored. Drag state, the
 * override fraction and the hide job are shared with the other overlay closures, and after any
 * drag ends the thumb hides two seconds later.
 */
package com.meltarix.portal.android.onlinestorage.ui.fastscroll

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Waits for a touch on the thumb, then tracks vertical drag and updates the scroll position.
 */
@Suppress("LongParameterList")
internal class FastScrollOverlayComposableFastScrollOverlayClosure6x4x1x1(
    private val currentThumbFraction: State<Float>,
    private val availableTrackPx: Float,
    private val thumbHeightPx: Float,
    private val coroutineScope: CoroutineScope,
    private val isDragging: MutableState<Boolean>,
    private val pendingThumbHideJob: MutableState<Job?>,
    private val thumbFractionOverride: MutableState<Float?>,
    private val scrollTarget: MutableStateFlow<Int>,
    private val scrollState: FastScrollState,
    private val isThumbVisible: MutableState<Boolean>,
) : suspend AwaitPointerEventScope.() -> Unit {

    // Pointer calls on the restricted scope must be made from an extension lambda on that scope.
    private val handleThumbDrag: suspend AwaitPointerEventScope.() -> Unit = thumbDrag@{
        val down = awaitFirstDown(requireUnconsumed = false)
        val thumbTopPx = currentThumbFraction.value * availableTrackPx
        val thumbBottomPx = thumbTopPx + thumbHeightPx
        // The thumb spans from fraction times track length down by its height; for example,
        // fraction 0.5, track 800 and height 60 give 400..460, so a press at 430 starts a drag.
        if (down.position.y !in thumbTopPx..thumbBottomPx) return@thumbDrag
        // The grab offset is kept so the thumb does not jump to put its top under the finger.
        val grabOffsetPx = down.position.y - thumbTopPx
        isDragging.value = true
        pendingThumbHideJob.value?.cancel()
        thumbFractionOverride.value = currentThumbFraction.value
        down.consume()
        try {
            drag(down.id) { change ->
                change.consume()
                val fraction = computeNewFraction(change.position.y, grabOffsetPx, availableTrackPx)
                thumbFractionOverride.value = fraction
                scrollTarget.value = scrollState.thumbItemIndexFor(fraction)
            }
        } finally {
            // This runs on both normal end and cancellation, so dragging is always cleared and the
            // hide is scheduled.
            isDragging.value = false
            pendingThumbHideJob.value?.cancel()
            pendingThumbHideJob.value = coroutineScope.launch {
                delay(2000L)
                isThumbVisible.value = false
            }
        }
    }

    override suspend fun invoke(scope: AwaitPointerEventScope) = handleThumbDrag(scope)
}
