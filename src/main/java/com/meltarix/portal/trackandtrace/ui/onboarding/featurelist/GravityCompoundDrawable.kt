/*
 * Wraps another drawable, passing color filter, alpha and opacity through to it; draw shifts the
 * canvas vertically by half the canvas height minus half the wrapped drawable's intrinsic height,
 * then draws it.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding.featurelist

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable

/**
 * Custom Drawable to load drawable centered vertically.
 */
class GravityCompoundDrawable(private val drawable: Drawable) : Drawable() {
    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    @SuppressLint("WrongConstant")
    override fun getOpacity(): Int {
        return drawable.opacity
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun draw(canvas: Canvas) {
        //Translate by ymove pixels, center of canvas - center drawable
        val ymove: Int = (canvas.height / 2) - (drawable.intrinsicHeight / 2)
        canvas.save()
        // Example: a canvas 100 high and a drawable 20 high give ymove 40, so the drawable is
        // drawn 40 pixels up; save and restore undo the shift.
        canvas.translate(0f, (-ymove).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
