package com.meltarix.portal.android.onlinestorage.core.ui.fastscroll

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal class FastScrollOverlayHideThumb(
    private val isDragging: MutableState<Boolean>,
    private val pendingThumbHideJob: MutableState<Job?>,
    private val thumbFractionOverride: MutableState<Float?>,
    private val isThumbVisible: MutableState<Boolean>,
) {
    // Shows the thumb on scroll and hides it again after a delay, unless it is being dragged.
    suspend operator fun invoke(thumbItemIndexFor: Int) {
        // While dragging, the pointer handler owns visibility and hiding.
        if (!isDragging.value) {
            // Cancelling the drag's pending hide keeps it from hiding the thumb during this new
            // scroll.
            pendingThumbHideJob.value?.cancel()
            thumbFractionOverride.value = null
            isThumbVisible.value = true
            delay(2000L)
            if (!isDragging.value) isThumbVisible.value = false
        }
    }
}
