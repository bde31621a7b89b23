/*
 * Animates between rounded-corner shapes. rememberAnimatedShape keeps the previous and current
 * targets plus an Animatable progress from 0 to 1, and returns an AnimatedCornerShape that blends
 * each corner at that progress. Corners are resolved to pixels only when the outline is built, so
 * a percent corner and a dp corner can be blended.
 */
package com.meltarix.portal.android.designsystem.internal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.util.lerp

/**
 * Animates the corners from the previous target shape to [targetShape] with [animationSpec].
 */
@Composable
internal fun rememberAnimatedShape(
    targetShape: RoundedCornerShape,
    animationSpec: FiniteAnimationSpec<Float>,
): Shape {
    // shapes[0] is the start shape and shapes[1] the current target. Both begin as the first
    // target, so nothing animates at first.
    val shapes = remember { arrayOf(targetShape, targetShape) }
    val progress = remember { Animatable(1f) }
    // When the target changes during composition, the old target becomes the start before the
    // effect restarts.
    val changed = shapes[1] != targetShape
    if (changed) {
        shapes[0] = shapes[1]
        shapes[1] = targetShape
    }
    // A new target cancels the running animation. The new one starts from the previous target's
    // corners.
    LaunchedEffect(targetShape) {
        if (shapes[0] != shapes[1]) {
            progress.snapTo(0f)
            progress.animateTo(1f, animationSpec)
        }
    }
    // progress is read on every composition, so this scope keeps observing it while it animates.
    val fraction = progress.value
    // On the composition where the target changes, progress still holds its last value, often 1f.
    // Forcing 0 here stops the new target from being drawn in full for one frame. For example,
    // after A to B then B to C, fraction 1 would draw C.
    return AnimatedCornerShape(shapes[0], shapes[1], if (changed) 0f else fraction)
}

private class AnimatedCornerShape(
    private val from: RoundedCornerShape,
    private val to: RoundedCornerShape,
    private val fraction: Float,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Example: at fraction 0.5, a 0px corner and a 16px corner blend to 8px.
        fun corner(start: CornerSize, stop: CornerSize) =
            CornerSize(lerp(start.toPx(size, density), stop.toPx(size, density), fraction))
        return RoundedCornerShape(
            topStart = corner(from.topStart, to.topStart),
            topEnd = corner(from.topEnd, to.topEnd),
            bottomEnd = corner(from.bottomEnd, to.bottomEnd),
            bottomStart = corner(from.bottomStart, to.bottomStart),
        ).createOutline(size, layoutDirection, density)
    }
}
