/*
 * Moves the quick-scroll thumb by a drag delta and scrolls the pager to the page matching the new
 * thumb offset.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

internal suspend fun quickScrollSnapToPage(
    dragOffsetY: Ref.ObjectRef<Animatable<Float, AnimationVector1D>>,
    delta: Float,
    maxOffset: Float,
    averageItemHeight: State<Int>,
    pageCount: Int,
    state: PagerState
) {
    // Keeps the thumb in 0..maxOffset, so 90 plus a delta of 20 with maxOffset 100 stays at 100.
    val nextOffset =
        (dragOffsetY.element.value + delta)
            .coerceIn(0f, maxOffset)
    dragOffsetY.element.snapTo(nextOffset)
    // Map the thumb offset to the nearest page index using the average item height.
    val targetPage =
        (nextOffset / averageItemHeight.value.toFloat())
            .roundToInt()
            .coerceIn(0, pageCount - 1)
    // Jumps without animation; offset 250 over height 100 gives 2.5, rounded to page 3.
    state.scrollToPage(targetPage)
}
