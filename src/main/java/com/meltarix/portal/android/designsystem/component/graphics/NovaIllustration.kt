/*
 * Draws Lottie illustrations inside a centered box that becomes a single accessible image when a
 * description is given. The static and animated variants share this wrapper and pass the legacy
 * flag to the defaults object to pick dynamic properties. A helper builds a remembered
 * colour-filter property for recolouring one named slot.
 */
package com.meltarix.portal.android.designsystem.component.graphics

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieDynamicProperty
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.airbnb.lottie.value.LottieFrameInfo

/**
 * Progress is pinned to 1f, so the last frame of the composition is drawn and nothing plays. The
 * composition value stays null until loading finishes, and recomposition then draws it.
 */
@Composable
fun NovaStaticIllustration(
    spec: LottieCompositionSpec,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    isLegacy: Boolean = false,
) {
    AccessibleContainer(
        contentDescription = contentDescription,
        modifier = modifier,
    ) {
        LottieAnimation(
            composition = rememberLottieComposition(spec = spec).value,
            progress = { 1f },
            dynamicProperties = NovaIllustrationDefaults.getDynamicProperties(isLegacy)
        )
    }
}

/**
 * No progress is passed, so LottieAnimation drives playback itself, running `iterations` times
 * (once by default).
 */
@Composable
fun NovaAnimatedIllustration(
    spec: LottieCompositionSpec,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    iterations: Int = 1,
    isLegacy: Boolean = false,
) {
    AccessibleContainer(
        contentDescription = contentDescription,
        modifier = modifier,
    ) {
        LottieAnimation(
            composition = rememberLottieComposition(spec = spec).value,
            iterations = iterations,
            dynamicProperties = NovaIllustrationDefaults.getDynamicProperties(isLegacy),
        )
    }
}

@Composable
private fun AccessibleContainer(
    contentDescription: String?,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier
            .then(other = when (contentDescription != null) {
                true -> Modifier.semantics(mergeDescendants = true) {
                    // The label qualifier is needed because the parameter `contentDescription`
                    // shadows the semantics property of the same name.
                    this@semantics.contentDescription = contentDescription
                    role = Role.Image
                }
                false -> Modifier
            }),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

@Composable
@Suppress("SameParameterValue")
internal fun rememberLottieColorFilterProperty(
    slotName: String,
    color: Color,
): LottieDynamicProperty<ColorFilter> {
    // The key path matches layers named `slotName` at any depth, plus everything under them.
    // SRC_ATOP paints the colour only over pixels already drawn, so shapes keep their alpha.
    // Keying `remember` on `color` rebuilds the callback only when the colour changes.
    return rememberLottieDynamicProperty(
        property = LottieProperty.COLOR_FILTER,
        keyPath = *arrayOf("**", slotName, "**"),
        callback = remember(key1 = color) {
            { _: LottieFrameInfo<ColorFilter> ->
                PorterDuffColorFilter(color.toArgb(),
                    PorterDuff.Mode.SRC_ATOP)
            }
        },
    )
}
