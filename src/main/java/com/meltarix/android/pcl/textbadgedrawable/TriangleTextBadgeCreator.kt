package com.meltarix.android.pcl.textbadgedrawable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

/**
 * Draws a triangular corner badge with diagonal text using the shared text helper.
 */
internal class TriangleTextBadgeCreator(private val context: Context, private val textRes: Int) : TextBadgeCreator(context, textRes) {
    /**
     * Returns the [Bitmap] representation of the Banner
     *
     * @param canvasSize      the size of the bitmap
     * @param backgroundColor the background color of the banner
     * @param textColor       the text color of the banner
     *
     * @return A Triangle text badge bitmap
     */
    fun createTriangleTextBadgeBitmap(canvasSize: Int, backgroundColor: Int, textColor: Int): Bitmap {
        // Bitmap is square, so width and height are both canvasSize.
        val bitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_4444)

        val canvas = Canvas(bitmap)
        //Paint triangle
        paintTriangleBadgeInCanvas(canvas, backgroundColor)

        //Draw text
        drawRotatedTextInCanvas(canvas, 45f, textColor, 0.25f)

        return bitmap
    }

    private fun paintTriangleBadgeInCanvas(canvas: Canvas, color: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color

        val path = Path()
        // Starting at the top-left corner, the path goes to bottom-right, then straight up to
        // top-right, closing the upper-right half of the square.
        path.rLineTo(canvas.width.toFloat(), canvas.height.toFloat())
        path.rLineTo(0f, -canvas.height.toFloat())
        path.close()

        canvas.drawPath(path, paint)
    }
}
