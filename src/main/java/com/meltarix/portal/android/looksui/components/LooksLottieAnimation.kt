/*
 * Wraps the Lottie Compose player in two overloads: one animates the composition itself from a
 * speed and an iteration count, and one draws a single frame at a given progress. Both take their
 * default dynamic properties from getDynamicProperties. That function reads the illustration
 * colors of the current LooksTheme and recolors the named layers with them, so the animation
 * follows the active brand and light or dark palette. A preview draws the progress overload for
 * each brand.
 */
package com.meltarix.portal.android.looksui.components

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.airbnb.lottie.value.LottieFrameInfo
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview.PreviewLayout

/**
 * This overload is driven by time: the player advances the composition itself, and with the
 * default iterations of 1 it plays through once and stops.
 */
@Composable
internal fun LooksLottieAnimation(
    composition: LottieComposition?,
    modifier: Modifier = Modifier,
    speed: Float = 1f,
    iterations: Int = 1,
    properties: LottieDynamicProperties = getDynamicProperties(),
) = LottieAnimation(
    composition = composition,
    modifier = modifier,
    speed = speed,
    iterations = iterations,
    dynamicProperties = properties,
)

// Tints each named layer of the animation with the matching illustration color.
@Composable
private fun getDynamicProperties(): LottieDynamicProperties {
    val illustrationColors = LooksTheme.colors.illustrationColors
    // Keys are layer names in the animation; ElementsFillDetails takes the same elementsFill color
    // as ElementsFill, so those two layers render identically.
    val layerColors = mapOf(
        "VisualOutline" to illustrationColors.visualOutline,
        "VisualFill" to illustrationColors.visualFill,
        "ElementsCircle" to illustrationColors.elementsCircle,
        "ElementsOutline" to illustrationColors.elementsOutline,
        "ElementsShadow" to illustrationColors.elementsShadow,
        "ElementsFill" to illustrationColors.elementsFill,
        "ElementsFillDetails" to illustrationColors.elementsFill,
    )
    // rememberLottieDynamicProperty is called once per map entry, and the map's keys and insertion
    // order are fixed, so the same composable calls occur in the same order on every
    // recomposition.
    return rememberLottieDynamicProperties(
        *layerColors.map { (layer, color) ->
            val argb = color.toArgb()
            // The key path "**", layer, "**" matches the named layer at any depth plus everything
            // under it. The callback is remembered by argb, so it is rebuilt only when the theme
            // color changes. SRC_ATOP paints the color only where the layer already has pixels,
            // keeping its alpha.
            rememberLottieDynamicProperty(
                LottieProperty.COLOR_FILTER,
                "**",
                layer,
                "**",
                callback = remember<(LottieFrameInfo<ColorFilter>) -> ColorFilter>(argb) {
                    { PorterDuffColorFilter(argb, PorterDuff.Mode.SRC_ATOP) }
                }
            )
        }.toTypedArray()
    )
}

/**
 * This overload shows one fixed frame: progress runs from 0 to 1, and the default of 1f shows the
 * final frame.
 */
@Composable
internal fun LooksLottieAnimation(
    composition: LottieComposition?,
    modifier: Modifier = Modifier,
    progress: Float = 1f,
    properties: LottieDynamicProperties = getDynamicProperties(),
) = LottieAnimation(
    composition = composition,
    modifier = modifier,
    progress = { progress },
    dynamicProperties = properties,
)

@LightDarkPreview
@Composable
private fun LottiePreview(@PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand) =
    PreviewLayout(brand) {
        // Progress 0.8f shows the frame 80% of the way through.
        LooksLottieAnimation(composition = null, progress = 0.8f)
    }
