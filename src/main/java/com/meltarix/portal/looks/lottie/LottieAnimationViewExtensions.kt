/*
 * Recolors Lottie animation layers to match the app's palette. A private helper builds a map from
 * layer name to ARGB color, using color resources and the current night-mode flag. The extension
 * then registers one color-filter callback per map entry on the view.
 */
package com.meltarix.portal.looks.lottie

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.meltarix.portal.looks.R

/**
 * Apply the predefined set of [ColorFilter]s to corresponding lottie animation layers.
 */
fun LottieAnimationView.applyColorFilters() {
    // The colors are read from the view's current resources on each call, so calling again after a
    // theme change picks up new values.
    illustrationColors(resources).forEach { illustrationColor ->
        addValueCallback(KeyPath("**", illustrationColor.key, "**"), LottieProperty.COLOR_FILTER) {
            // SRC_ATOP keeps the layer's own alpha and replaces only its color, so shapes keep
            // their outlines.
            PorterDuffColorFilter(illustrationColor.value, PorterDuff.Mode.SRC_ATOP)
        }
    }
}

private fun illustrationColors(resources: Resources): Map<String, Int> {
    // alpha 76 is about 30% opacity, 38 about 15%
    val whiteSemiTransparent = ColorUtils.setAlphaComponent(Color.WHITE, 76)
    val blackSemiTransparent = ColorUtils.setAlphaComponent(Color.BLACK, 76)
    // Alpha 76 over the purple value keeps about 70% of each channel: 255·(1 − 76/255) ≈ 179.
    val greySemiTransparent =
        ColorUtils.setAlphaComponent("#FF8F8F8F".toColorInt(), 38)

    val purple = ResourcesCompat.getColor(resources, R.color.B2, null)
    val white = ResourcesCompat.getColor(resources, R.color.WH_01, null)
    // The result is true only when the night bits equal UI_MODE_NIGHT_YES; an undefined mode
    // counts as light.
    val isDarkTheme =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    // Both fill keys share the same white value.
    return mapOf(
        "VisualOutline" to ColorUtils.compositeColors(blackSemiTransparent, purple),
        "VisualFill" to ColorUtils.compositeColors(whiteSemiTransparent, purple),
        "ElementsCircle" to if (isDarkTheme) "#FF202227".toColorInt() else "#FFF6F6F6".toColorInt(),
        "ElementsOutline" to "#FF8F8F8F".toColorInt(),
        "ElementsShadow" to ColorUtils.compositeColors(greySemiTransparent, white),
        "ElementsFill" to white,
        "ElementsFillDetails" to white,
    )
}
