/*
 * Recolours named layers of a Lottie animation with colour resources. Each layer name gets a
 * COLOR_FILTER value callback.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.meltarix.portal.looks.R

fun LottieAnimationView.applyColorFilters() {
    colorFilter("VisualOutline", R.color.visualOutline)
    colorFilter("VisualFill", R.color.visualFill)

    colorFilter("ElementsOutline", R.color.elementsOutline)
    colorFilter("ElementsShadow", R.color.elementsShadow)
    colorFilter("ElementsFill", R.color.elementsFill)
    colorFilter("ElementsFillDetails", R.color.elementsFillDetails)
}

/**
 * The colour is resolved from resources with a null theme when this is called, and the callback
 * returns a filter built from that value. The "**" wildcards match the named layer at any depth
 * and everything inside it. SRC_ATOP paints the colour only where the layer already has pixels,
 * which keeps its shape and alpha.
 */
private fun LottieAnimationView.colorFilter(layerName: String, @ColorRes colorRes: Int) {
    val color = ResourcesCompat.getColor(context.resources, colorRes, null)
    addValueCallback(
        KeyPath("**", layerName, "**"),
        LottieProperty.COLOR_FILTER
    ) {
        PorterDuffColorFilter(
            color,
            PorterDuff.Mode.SRC_ATOP
        )
    }
}
