/*
 * Holds the badge text, read once from a string resource when the object is built, and draws it
 * for subclasses. drawRotatedTextInCanvas picks a center point from the offset, shrinks the text
 * until it fits, and draws it rotated about that point. Subclasses paint their shape first and
 * then call this.
 */
package com.meltarix.android.pcl.textbadgedrawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface

internal abstract class TextBadgeCreator(context: Context, private val textRes: Int) {
    private val text: String = context.getString(textRes)

    protected fun drawRotatedTextInCanvas(canvas: Canvas, rotationAngle: Float,
                                          textColor: Int, relativeOffsetFromCenter: Float) {
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        textPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        // Starting size is a quarter of the width: 200 px gives 50.
        textPaint.textSize = canvas.width * 0.25f
        textPaint.color = textColor

        // Offset 0.25 on a 200 px canvas gives cx 125; a positive angle then gives cy 75,
        // otherwise cy 125.
        val cx = canvas.width * (1 + relativeOffsetFromCenter) / 2f
        val cy = when {
            rotationAngle > 0 -> canvas.width * (1 - relativeOffsetFromCenter) / 2f
            else -> canvas.width * (1 + relativeOffsetFromCenter) / 2f
        }

        var fontWidth: Int = getTextWidthFor(textPaint, text)
        // Offset 0.25 allows 0.7 of the width, 140 px on a 200 px canvas; the 0.1 floor keeps a
        // limit for large offsets.
        val maxTextWidthPercentage = Math.max(0.1, 0.95 - Math.abs(relativeOffsetFromCenter))
        while (fontWidth > canvas.width * maxTextWidthPercentage) {
            // Shrinks in 2-unit steps until the measured width fits.
            textPaint.textSize = textPaint.textSize - 2
            fontWidth = getTextWidthFor(textPaint, text)
        }
        // The rotation is undone by restore, so later drawing on the canvas is not rotated.
        canvas.save()
        canvas.rotate(rotationAngle, cx, cy)
        // x centers the text on cx; cy is the baseline, so the glyphs sit mostly above the point.
        canvas.drawText(text, cx - (fontWidth / 2), cy, textPaint)
        canvas.restore()
    }

    private fun getTextWidthFor(textPaint: Paint, text: String): Int {
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        return textBounds.right - textBounds.left

    }
}
