/*
 * A suspend lambda that moves the shared thumb Animatable toward the page offset, reading that
 * State only when it runs.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * Animates the indicator offset to the current page offset, clamped to [0, maxOffset].
 */
internal class QuickScrollComposableQuickScrollClosure2x1(
    private val maxOffset: Float,
    private val dragOffsetY: AtomicReference<Animatable<Float, AnimationVector1D>?>,
    private val pageOffset: State<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With maxOffset 600, a page offset of 900 gives 600.
        val target = pageOffset.value.coerceIn(0f, maxOffset)
        // The reference must already hold an Animatable, or !! throws.
        dragOffsetY.get()!!.animateTo(target)
    }
}
