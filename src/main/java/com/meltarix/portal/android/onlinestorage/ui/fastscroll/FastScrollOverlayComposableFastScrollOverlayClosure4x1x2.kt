/*
 * Handles each scroll-index value it receives: when no drag is active, it cancels any pending
 * hide, drops the thumb position override, shows the thumb and hides it two seconds later.
 */
package com.meltarix.portal.android.onlinestorage.ui.fastscroll

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Shows the thumb and hides it again after a delay, unless the user is currently dragging.
 */
@Suppress("MagicNumber")
internal class FastScrollOverlayComposableFastScrollOverlayClosure4x1x2(
    private val isDragging: MutableState<Boolean>,
    private val pendingThumbHideJob: MutableState<Job?>,
    private val thumbFractionOverride: MutableState<Float?>,
    private val isThumbVisible: MutableState<Boolean>,
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        // During a drag, the drag handler controls the thumb, so this closure changes nothing.
        if (!isDragging.value) {
            pendingThumbHideJob.value?.cancel()
            thumbFractionOverride.value = null
            isThumbVisible.value = true
            delay(2000L)
            isThumbVisible.value = false
        }
    }
}
