/*
 * Tints six named layers of a Lottie animation with app color resources by registering one
 * color-filter value callback per layer name. The color is resolved once, when the callback is
 * registered, and each callback returns a SRC_ATOP filter.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.meltarix.portal.android.onlinestorage.module.R

fun LottieAnimationView.applyColorFilters() {
    colorFilter("VisualOutline", R.color.visualOutline)
    colorFilter("VisualFill", R.color.visualFill)
    colorFilter("ElementsOutline", R.color.elementsOutline)
    colorFilter("ElementsShadow", R.color.elementsShadow)
    colorFilter("ElementsFill", R.color.elementsFill)
    colorFilter("ElementsFillDetails", R.color.elementsFillDetails)
}

private fun LottieAnimationView.colorFilter(layerName: String, @ColorRes colorRes: Int) {
    val color = ResourcesCompat.getColor(context.resources, colorRes, null)
    // The "**" wildcards match the named layer at any depth and everything nested beneath it.
    // SRC_ATOP keeps each shape's alpha but replaces its colors.
    addValueCallback(KeyPath("**", layerName, "**"), LottieProperty.COLOR_FILTER) {
        PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
