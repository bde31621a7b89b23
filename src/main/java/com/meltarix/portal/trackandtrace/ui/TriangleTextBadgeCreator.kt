/*
 * Draws a square bitmap badge: a solid triangle over the top-right half, then the resource text
 * rotated 45 degrees on top of it. The text is read once at construction. At draw time its font is
 * shrunk in 2-pixel steps until its measured width fits, and it is drawn centred on a point offset
 * toward the top-right.
 */
package com.meltarix.portal.trackandtrace.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface

import androidx.annotation.ColorRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import kotlin.math.abs
import kotlin.math.max

private const val TEXT_ROTATION_ANGLE = 45f

class TriangleTextBadgeCreator(val context: Context, @StringRes private val textRes: Int) {

    private val text = context.getString(textRes)

    fun createTriangleTextBadgeBitmap(
        @Px canvasSize: Int,
        @ColorRes backgroundColorRes: Int,
        @ColorRes textColorRes: Int
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        paintTriangleBadgeInCanvas(canvas, ContextCompat.getColor(context, backgroundColorRes))
        // On a 100 px canvas this puts the text centre at (62.5, 37.5), above the diagonal and
        // inside the triangle.
        val textOffsetFactor = 0.25f
        drawRotatedTextInCanvas(
            canvas,
            TEXT_ROTATION_ANGLE,
            ContextCompat.getColor(context, textColorRes),
            textOffsetFactor
        )
        return bitmap
    }

    /**
     * Draws a rotated text in the top right corner of the Canvas.
     *
     * @param rotationAngle the angle to rotate the text
     * @param textColor the color of the text
     * @param relativeOffsetFromCenter the offset from center - most impactful on text positioning
     */
    private fun drawRotatedTextInCanvas(
        canvas: Canvas,
        rotationAngle: Float,
        textColor: Int,
        relativeOffsetFromCenter: Float
    ) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            // Starts at a quarter of the canvas width; the loop below only ever shrinks it.
            textSize = canvas.width * 0.25f
            color = textColor
        }
        val centerX = (1 + relativeOffsetFromCenter) * canvas.width / 2
        val centerY =
            (if (rotationAngle > 0) (1 - relativeOffsetFromCenter) else (1 + relativeOffsetFromCenter)) * canvas.width / 2

        var textWidth = getTextWidthFor(paint, text)
        // max the text can be while still fitting in the triangle
        val allowedTextPercentage = max(0.1, 0.95 - abs(relativeOffsetFromCenter))
        // With offset 0.25 the limit is 0.7 of the width, 70 px on a 100 px canvas; the 0.1 floor
        // keeps the limit positive for large offsets.
        while (textWidth > canvas.width * allowedTextPercentage) {
            paint.textSize = paint.textSize - 2
            textWidth = getTextWidthFor(paint, text)
        }

        // Saving and restoring limits the rotation to this text, so later drawing on the canvas is
        // unrotated.
        canvas.save()
        canvas.rotate(rotationAngle, centerX, centerY)
        canvas.drawText(text, centerX - textWidth / 2, centerY, paint)
        canvas.restore()
    }

    private fun getTextWidthFor(paint: Paint, text: String): Int {
        val textBounds = Rect()
        paint.getTextBounds(text, 0, text.length, textBounds)
        // Width of the tight glyph bounds in whole pixels, not the advance width.
        return textBounds.right - textBounds.left
    }

    /**
     * Paints a solid triangle in the Canvas.
     */
    private fun paintTriangleBadgeInCanvas(canvas: Canvas, color: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

        val path = Path().apply {
            // The path goes from the origin to the bottom-right, up to the top-right, then back,
            // giving vertices (0,0), (w,h) and (w,0).
            rLineTo(canvas.width.toFloat(), canvas.height.toFloat())
            rLineTo(0f, -canvas.height.toFloat())
            close()
        }
        canvas.drawPath(path, paint)
    }
}
