/*
 * Tints named layers of a Lottie animation with theme colors. applyLooksTint walks a fixed list of
 * color and layer-name pairs. For each pair it resolves the color and registers a value callback
 * that returns a SRC_ATOP color filter for matching content.
 */
@file:JvmName("LottieAnimationViewExtensionsKt")

package com.meltarix.portal.android.mail.commons.ui

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.annotation.ColorRes

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.meltarix.portal.looks.R

@SuppressLint("PrivateResource")
private val colorFilterList = listOf(
    R.color.visualOutline to "VisualOutline",
    R.color.visualFill to "VisualFill",
    R.color.elementsOutline to "ElementsOutline",
    R.color.elementsShadow to "ElementsShadow",
    R.color.elementsFill to "ElementsFill",
    R.color.elementsFillDetails to "ElementsFillDetails"
)

fun LottieAnimationView.applyLooksTint() {
    colorFilterList.forEach {
        colorFilter(it.first, it.second)
    }
}

private fun LottieAnimationView.colorFilter(
    @ColorRes colorId: Int,
    layerName: String
) {
    // The color is resolved once, when the call is made, so a later theme change needs another
    // call.
    val color = context.resources.getColor(colorId, null)
    // The "**" wildcards match any depth, so any content inside any layer of this name is tinted.
    val keypath = KeyPath("**", layerName, "**")
    addValueCallback(keypath, LottieProperty.COLOR_FILTER) { PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP) }
}
