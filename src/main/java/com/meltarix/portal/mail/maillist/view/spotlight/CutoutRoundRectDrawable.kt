/*
 * Fills its canvas with a background colour except for a rounded rectangle given in pixel
 * coordinates. The rectangle path is built once, lazily, from the constructor's edges with fixed
 * corner radii. draw clips it out with DIFFERENCE before filling. The companion factory passes its
 * arguments through unchanged.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Region
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange

class CutoutRoundRectDrawable(
    private val left: Float,
    private val top: Float,
    private val right: Float,
    private val bottom: Float,
    private val context: Context,
    @ColorInt private val backgroundColor: Int,
) : Drawable() {
    /**
     * The path depends only on constructor values, not on bounds, so the cached path stays the
     * same when bounds change.
     */
    private val clipRadius: Path by lazy {
        // Each pair is one corner's x and y radius in addRoundRect order: top-left, top-right,
        // bottom-right, bottom-left. All eight equal 50, giving uniform rounding.
        val rx1 = 50.0f
        val ry1 = 50.0f
        val rx2 = 50.0f
        val ry2 = 50.0f
        val rx3 = 50.0f
        val ry3 = 50.0f
        val rx4 = 50.0f
        val ry4 = 50.0f
        with(Path()) {
            addRoundRect(
                left,
                top,
                right,
                bottom,
                floatArrayOf(rx1, ry1, rx2, ry2, rx3, ry3, rx4, ry4),
                Path.Direction.CW
            )

            return@lazy this
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.clipPath(clipRadius, Region.Op.DIFFERENCE)
        canvas.drawColor(backgroundColor)
    }

    override fun setAlpha(alpha: Int) {
        // Unused.
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Unused.
    }

    /**
     * TRANSLUCENT because the hole leaves whatever lies beneath visible.
     */
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {

        /**
         * Unlike CutoutDrawable.create, no dp conversion happens here; the edges are used directly
         * as canvas coordinates.
         */
        fun createRoundedRectangle(
            @FloatRange(from = 0.0) left: Float,
            @FloatRange(from = 0.0) top: Float,
            @FloatRange(from = 0.0) right: Float,
            @FloatRange(from = 0.0) bottom: Float,
            context: Context,
            @ColorInt backgroundColor: Int,
        ): CutoutRoundRectDrawable {
            return CutoutRoundRectDrawable(
                left,
                top,
                right,
                bottom,
                context,
                backgroundColor
            )
        }
    }
}
