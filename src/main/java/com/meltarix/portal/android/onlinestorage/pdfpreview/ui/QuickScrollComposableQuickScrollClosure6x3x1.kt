/*
 * Handles one drag step: it moves the shared thumb by delta without animation, then maps the new
 * offset to a page and jumps the pager there.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

/** Snaps the thumb to the target offset and scrolls the pager to the corresponding page. */
internal class QuickScrollComposableQuickScrollClosure6x3x1(
    private val dragOffsetY: AtomicReference<Animatable<Float, AnimationVector1D>?>,
    private val delta: Float,
    private val maxOffset: Float,
    private val averageItemHeight: State<Int>,
    private val pageCount: Int,
    private val state: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Starting from the thumb's current value lets successive deltas add up.
        val offset = (dragOffsetY.get()!!.value + delta).coerceIn(0f, maxOffset)
        dragOffsetY.get()!!.snapTo(offset)
        // An offset of 240 with an average height of 100 gives page 2. A pageCount below 1 makes
        // the range empty, so coerceIn throws.
        val topPage = (offset / averageItemHeight.value).roundToInt().coerceIn(0, pageCount - 1)
        state.scrollToPage(topPage)
    }
}
