package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref

internal suspend fun quickScrollDragSettle(
    maxOffset: Float,
    dragOffsetY: Ref.ObjectRef<Animatable<Float, AnimationVector1D>>,
    pageOffset: State<Float>
) {
    // Clamped so the thumb settles only within the track, from 0 to maxOffset, even if the page
    // position lies outside it.
    val nextOffset =
        pageOffset.value
            .coerceIn(0f, maxOffset)
    // Animate the thumb to the offset that matches the current page position.
    dragOffsetY.element.animateTo(nextOffset)
}
