/*
 * Turns each ConstraintSet received from the channel into an animated transition between two
 * alternating slots, mainScreen and secondaryScreen. The direction state picks the target slot.
 * With 1, the new set goes into secondaryScreen and progress animates to 1. With 0, it goes into
 * mainScreen and progress animates to 0. Direction then flips, so the slots take turns, and the
 * loop suspends until the channel is closed.
 */
package com.meltarix.portal.android.mail.login.mainscreen.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

suspend fun animateConstraintSets(
    constraintSetChannel: Channel<ConstraintSet>,
    direction: MutableState<Int>,
    progress: Animatable<Float, AnimationVector1D>,
    animationSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    mainScreen: MutableState<ConstraintSet?>,
    secondaryScreen: MutableState<ConstraintSet?>,
) {
    for (constraintSet in constraintSetChannel) {
        // If another set is already queued, it replaces the one just received, so a stale request
        // is skipped; at most one extra element is taken per pass.
        val next = constraintSetChannel.tryReceive().getOrNull() ?: constraintSet
        val previous = if (direction.value == 1) mainScreen.value else secondaryScreen.value

        // previous is the set already shown at the current progress end, so resending it causes no
        // animation and no listener call.
        if (next == previous) continue

        // 1. Load constraint set for the next state
        if (direction.value == 1) {
            secondaryScreen.value = next
        } else {
            mainScreen.value = next
        }

        // 2. Animate
        progress.animateTo(
            targetValue = direction.value.toFloat(),
            animationSpec = animationSpec,
        )

        // 3. Switch direction
        direction.value = if (direction.value == 1) 0 else 1

        // Runs only after animateTo has returned and direction has flipped.
        finishedAnimationListener?.invoke()
    }
}
