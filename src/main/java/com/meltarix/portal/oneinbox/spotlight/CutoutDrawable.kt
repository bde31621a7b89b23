/*
 * Paints a solid color over its whole bounds except for a circular hole near the top-right corner.
 * The factory converts dp sizes to pixels and shifts both margins by the radius. The circle path
 * is built from the bounds on first draw. Each draw clips that circle out before filling with the
 * color.
 */
package com.meltarix.portal.oneinbox.spotlight

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Region
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import com.meltarix.portal.android.lib.util.DeviceUtils

class CutoutDrawable(
    private val radius: Float,
    private val marginRight: Float,
    private val marginTop: Float,
    private val backgroundColor: Int
) : Drawable() {

    companion object {
        fun create(
            radius: Float,
            marginRight: Float,
            marginTop: Float,
            context: Context,
            @ColorInt backgroundColor: Int
        ): CutoutDrawable {
            val radiusPx = DeviceUtils.dpToPx(context, radius).toFloat()
            // The margins are shifted by the radius so that they measure to the circle's edge, not
            // its center; e.g. with a 44 px radius and a 6 px right margin, the center sits 50 px
            // in from the right edge.
            return CutoutDrawable(
                radius = radiusPx,
                marginRight = DeviceUtils.dpToPx(context, marginRight) + radiusPx,
                marginTop = DeviceUtils.dpToPx(context, marginTop) + radiusPx,
                backgroundColor
            )
        }
    }

    /**
     * This is built once, from the bounds at first access, so later bounds changes do not move the
     * hole.
     */
    private val clipCircle by lazy {
        Path().apply {
            addCircle(bounds.right - marginRight, bounds.top + marginTop, radius, Path.Direction.CCW)
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.clipPath(clipCircle, Region.Op.DIFFERENCE)
        canvas.drawColor(backgroundColor) // pass in color from outside function
    }

    /**
     * Alpha and color filters are ignored, so the color is always drawn as given.
     */
    override fun setAlpha(alpha: Int) {
        // do nothing
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // do nothing
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
