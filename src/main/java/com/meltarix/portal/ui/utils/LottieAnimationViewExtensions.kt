/*
 * Tints a Lottie animation by layer name: applyLooksTint calls colorFilter once for each named
 * layer, and each call pairs one color resource with one layer.
 */
package com.meltarix.portal.ui.utils

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import de.alritor.mobile.android.mail.R

fun LottieAnimationView.applyLooksTint() {
    colorFilter(R.color.visualOutline, "VisualOutline")
    colorFilter(R.color.visualFill, "VisualFill")
    colorFilter(R.color.elementsOutline, "ElementsOutline")
    colorFilter(R.color.elementsShadow, "ElementsShadow")
    colorFilter(R.color.elementsFill, "ElementsFill")
    colorFilter(R.color.elementsFillDetails, "ElementsFillDetails")
}

private fun LottieAnimationView.colorFilter(@ColorRes colorResId: Int, layerName: String) {
    val color = context.resources.getColor(colorResId, null)

    // The ** wildcards match the named layer at any depth and everything under it. SRC_ATOP keeps
    // each layer's alpha but replaces its color.
    addValueCallback(
        KeyPath(
            "**",
            layerName,
            "**"
        ),
        LottieProperty.COLOR_FILTER
    ) { PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP) }
}
