/*
 * Fills its canvas with a background colour except for a circular hole near the top-right corner
 * of its bounds. The companion create converts dp inputs to pixels and folds the radius into the
 * margins. draw clips the cached circle out before filling.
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

import com.meltarix.portal.android.lib.util.DeviceUtils

class CutoutDrawable(
    private val radius: Float,
    private val horizontalMargin: Float,
    private val marginTop: Float,
    @ColorInt private val backgroundColor: Int,
) : Drawable() {

    /**
     * Built on first access from the bounds at that moment; the lazy value is cached, so later
     * bounds changes do not move the circle.
     */
    private val clipCircle: Path by lazy {
        with(Path()) {
            addCircle(
                bounds.right - horizontalMargin,
                bounds.top + marginTop,
                radius,
                Path.Direction.CCW
            )

            return@lazy this
        }
    }

    override fun draw(canvas: Canvas) {
        // DIFFERENCE subtracts the circle from the clip, so drawColor paints everything except the
        // hole.
        canvas.clipPath(clipCircle, Region.Op.DIFFERENCE)
        canvas.drawColor(backgroundColor)
    }

    override fun setAlpha(alpha: Int) {
        // Unused.
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Unused.
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {

        fun create(
            @FloatRange(from = 0.0) radius: Float,
            @FloatRange(from = 0.0) horizontalMargin: Float,
            @FloatRange(from = 0.0) marginTop: Float,
            context: Context,
            @ColorInt backgroundColor: Int,
        ): CutoutDrawable {
            // Adding radiusPx to each margin moves the centre inward so the margin reaches the
            // circle's edge, not its centre; e.g. radiusPx 20 and a marginTop converting to 16 put
            // the centre 36 px below the top.
            val radiusPx = DeviceUtils.dpToPx(context, radius)
            return CutoutDrawable(
                radiusPx.toFloat(),
                (DeviceUtils.dpToPx(context, horizontalMargin) + radiusPx).toFloat(),
                (DeviceUtils.dpToPx(context, marginTop) + radiusPx).toFloat(),
                backgroundColor
            )
        }
    }
}
