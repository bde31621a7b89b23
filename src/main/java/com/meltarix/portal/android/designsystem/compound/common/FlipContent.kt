/*
 * Turns a card-like container around its vertical axis to switch between two composables. Whenever
 * showFront changes, FlipContent animates a Y rotation between 0 and 180 degrees. It applies that
 * angle to one graphics layer and swaps which child it composes once the angle passes 90 degrees,
 * where the card is edge-on. The timing and angles come from FlipContentDefaults.
 */
package com.meltarix.portal.android.designsystem.compound.common

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

import com.meltarix.portal.android.designsystem.compound.common.FlipContentDefaults.BACK_ROTATION
import com.meltarix.portal.android.designsystem.compound.common.FlipContentDefaults.CAMERA_DISTANCE
import com.meltarix.portal.android.designsystem.compound.common.FlipContentDefaults.FRONT_ROTATION_THRESHOLD
import com.meltarix.portal.android.designsystem.compound.common.FlipContentDefaults.TWEEN

@Composable
fun FlipContent(
    showFront: Boolean,
    back: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    front: @Composable () -> Unit,
) {
    val rotation by animateFloatAsState(
        targetValue = if (showFront) 0f else BACK_ROTATION,
        animationSpec = tween(durationMillis = TWEEN),
        label = "rotation",
    )

    // derivedStateOf makes isFront change only when the angle crosses the threshold, so the
    // children switch once per flip rather than every frame. For example, 60 degrees shows the
    // front and 120 shows the back.
    val isFront by remember { derivedStateOf { rotation <= FRONT_ROTATION_THRESHOLD } }

    Box(
        modifier = modifier.graphicsLayer {
            rotationY = rotation
            // cameraDistance is in pixels, so scaling by density keeps the perspective depth the
            // same on every screen density.
            cameraDistance = CAMERA_DISTANCE * density
        },
        contentAlignment = Alignment.TopStart,
    ) {
        if (isFront) {
            front()
        } else {
            // Counter-rotate so the back side is not shown mirrored
            Box(
                modifier = Modifier.graphicsLayer { rotationY = BACK_ROTATION },
                contentAlignment = Alignment.TopStart,
            ) {
                back()
            }
        }
    }
}
