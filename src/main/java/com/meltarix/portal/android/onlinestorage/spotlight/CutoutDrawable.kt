/*
 * Fills the whole canvas with one color except for a circular hole that subclasses give through
 * clipCircle. Alpha and color filter calls have no effect, and opacity is reported as translucent.
 */
package com.meltarix.portal.android.onlinestorage.spotlight

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Region
import android.graphics.drawable.Drawable

internal abstract class CutoutDrawable(private val backgroundColor: Int) : Drawable() {
    override fun draw(canvas: Canvas) {
        // DIFFERENCE removes the circle from the clip, so drawColor leaves that area untouched.
        canvas.clipPath(clipCircle, Region.Op.DIFFERENCE)
        canvas.drawColor(backgroundColor)
    }

    override fun setAlpha(alpha: Int) {
    }

    /*
        Returns the circular clip that is left out when drawing the background.
    */
    abstract val clipCircle: Path

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
