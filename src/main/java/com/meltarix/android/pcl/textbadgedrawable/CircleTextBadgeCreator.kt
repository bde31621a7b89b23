/*
 * Builds a square bitmap with a filled quarter disc in the top-left corner and the resource text
 * drawn over it, turned -45 degrees. createBigTeaserImage uses a radius equal to the full width
 * and a zero offset, so the text is centered on the canvas. The disc is painted before the text,
 * so the text sits on top. Colors are resource ids resolved through the context.
 */
package com.meltarix.android.pcl.textbadgedrawable

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat

internal class CircleTextBadgeCreator(private val context: Context, private val textRes: Int,
                                      val defaultBgImageRes: Int, private val circleBgColor: Int,
                                      private val circleTextColor: Int, val defaultIconRes: Int)
    : TextBadgeCreator(context, textRes) {

    /**
     * Creates a bitmap representation of the an image to be used for the big teaser bitmap
     *
     * @param resources the [Resources]
     *
     * @param imageSize the size of the image
     *
     * @return the generated image [BitmapDrawable]
     */
    fun createBigTeaserImage(resources: Resources, imageSize: Int): BitmapDrawable {
        val circularTextBadgeBitmap = getCircularTextBadgeBitmap(imageSize, 1F, 0f)
        return BitmapDrawable(resources, circularTextBadgeBitmap)
    }

    private fun getCircularTextBadgeBitmap(
        canvasSize: Int, circleRadiusPercent: Float, relativeOffsetFromCenter: Float
    ): Bitmap {
        // ARGB_4444 keeps 4 bits per channel; pixels outside the painted shapes stay transparent.
        val bitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        // With circleRadiusPercent 1 and a 200 px bitmap the radius is 200, reaching the opposite
        // edges.
        val r: Float = circleRadiusPercent * bitmap.width

        paintCircleSectorInCanvas(canvas, getColor(circleBgColor), r)

        drawRotatedTextInCanvas(canvas, -45f, getColor(circleTextColor), relativeOffsetFromCenter)
        return bitmap
    }

    private fun getColor(color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    private fun paintCircleSectorInCanvas(canvas: Canvas, color: Int, circleRadius: Float) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        val rect = RectF()
        // The oval is centered on the canvas origin, so only its lower-right quarter falls inside
        // the bitmap.
        rect.set(-circleRadius, -circleRadius, circleRadius, circleRadius)
        // Sweeping 90 degrees from 0 with useCenter fills the wedge from the right-pointing to the
        // down-pointing direction, which is that in-canvas quarter.
        canvas.drawArc(rect, 0f, 90f, true, paint)
    }
}
