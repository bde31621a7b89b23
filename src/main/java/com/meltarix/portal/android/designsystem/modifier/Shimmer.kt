package com.meltarix.portal.android.designsystem.modifier

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import kotlinx.coroutines.isActive
import kotlin.math.hypot

private const val SHIMMER_ANGLE = 20f
private const val SHIMMER_DURATION_MILLIS = 1000L

/**
 * Wraps [content] in a [ProvideNovaShimmerTheme] scope to provide a default shimmer theme.
 *
 * @param theme The default shimmer theme to provide to the composition.
 * @param content The content to apply the shimmer effect to.
 */
@Composable
fun ProvideNovaShimmerTheme(
    theme: NovaShimmerTheme = NovaShimmerTheme.SlateShine,
    content: @Composable () -> Unit,
) {
    val windowInfo = LocalWindowInfo.current
    val density = LocalDensity.current
    val screenSize = windowInfo.containerDpSize
    val w = with(density) { screenSize.width.toPx() }
    val h = with(density) { screenSize.height.toPx() }
    val waveSize = remember(w, h) {
        // Twice the window diagonal, so the rotated gradient band can sweep fully across the
        // screen at any angle; a 3x4 px window gives hypot 5, so a wave of 10.
        hypot(w, h) * 2f
    }
    val hostState = rememberNovaShimmerHostState(theme, waveSize)

    val isAnimating = hostState.activeNodeCount > 0

    val durationMillis = theme.durationMillis.inWholeMilliseconds
    // Restarts whenever animation turns on or off or the duration changes; when no node is
    // registered the loop never runs and no frames are requested.
    LaunchedEffect(isAnimating, durationMillis) {
        if (isAnimating) {
            val totalNanos = theme.durationMillis.inWholeNanoseconds
            // Resumes from the stored progress instead of zero, so a restart does not make the
            // shimmer jump back to its start.
            var currentTime = (hostState.progress * totalNanos).toLong()
            // The first frame only seeds the clock; counting from it keeps the first delta from
            // being the whole frame timestamp.
            var lastFrameTime = withFrameNanos { it }
            while (isActive) {
                withFrameNanos { nanos ->
                    val delta = nanos - lastFrameTime
                    lastFrameTime = nanos
                    currentTime += delta
                    // Wraps into the 0..1 range; with 1s total, a time of 2.5s gives a progress of
                    // 0.5.
                    hostState.progress = (currentTime % totalNanos).toFloat() / totalNanos
                }
            }
        }
    }

    // Every node below reads this one host, so all shimmers share one phase and stay in step
    // across the screen.
    CompositionLocalProvider(
        LocalNovaShimmerHostState provides hostState,
        content = content,
    )
}

/**
 * Creates and remembers a [NovaShimmerHostState].
 *
 * @param theme The shimmer theme to use for animations.
 * @param waveSize The size of the shimmer wave in pixels.
 * @return A remembered instance of [NovaShimmerHostState].
 */
@Composable
fun rememberNovaShimmerHostState(
    theme: NovaShimmerTheme,
    waveSize: Float,
): NovaShimmerHostState = remember(theme, waveSize) { NovaShimmerHostState(theme, waveSize) }

/**
 * Applies a shimmer effect to the [Modifier].
 *
 * @param visible Whether the shimmer effect is visible.
 * @param shape The shape to apply the shimmer clip on.
 * @param themeOverride Optional override for the shimmer theme.
 */
@Composable
fun Modifier.shimmer(
    visible: Boolean,
    shape: Shape = NovaTheme.shapes.medium,
    themeOverride: NovaShimmerTheme? = null,
): Modifier = this then ShimmerElement(visible, shape, themeOverride)

/**
 * Static because the host object stays the same across frames; a null here means nodes fall back
 * to progress 0 and their own size.
 */
internal val LocalNovaShimmerHostState =
    staticCompositionLocalOf<NovaShimmerHostState?> { null }
