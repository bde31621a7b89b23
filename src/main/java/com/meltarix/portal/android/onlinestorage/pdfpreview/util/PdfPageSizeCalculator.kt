/*
 * Computes the pixel size for rendering a PDF page. Point sizes are first converted to screen
 * pixels with the display's x and y density. They are then rescaled so the area is about 8 or 4
 * million pixels, depending on device performance, while keeping the aspect ratio.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.util

import android.content.Context
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator
import kotlin.math.sqrt

class PdfPageSizeCalculator(
    context: Context,
    private val devicePerformanceIndicator: DevicePerformanceIndicator = DevicePerformanceIndicator(context)
) {
    private val xPxPerInch = context.resources.displayMetrics.xdpi
    private val yPxPerInch = context.resources.displayMetrics.ydpi
    /**
     * Lazy, so the performance check runs once, on first calculation, and is then cached.
     */
    private val targetPixelSize by lazy {
        if (devicePerformanceIndicator.isHighPerformingDevice()) {
            TARGET_PIXEL_SIZE_HIGH_END
        } else {
            TARGET_PIXEL_SIZE_LOW_END
        }
    }

    internal fun calculatePdfPageDimensions(
        pdfWidthPt: Int,
        pdfHeightPt: Int
    ): Pair<Int, Int> {
        val (pdfWidthPx, pdfHeightPx) = convertPointsToPixels(pdfWidthPt, pdfHeightPt)
        return resizePdfDimensions(pdfWidthPx, pdfHeightPx, targetPixelSize)
    }

    private fun convertPointsToPixels(
        widthPt: Int,
        heightPt: Int
    ): Pair<Float, Float> {
        // At 72 points per inch, 612 pt at 144 xdpi gives 1224 px.
        val widthPx = widthPt.toFloat() / POINTS_PER_INCH * xPxPerInch
        val heightPx = heightPt.toFloat() / POINTS_PER_INCH * yPxPerInch
        return widthPx to heightPx
    }

    private fun resizePdfDimensions(
        widthPx: Float,
        heightPx: Float,
        targetPixelSize: Int
    ): Pair<Int, Int> {
        // Only the aspect ratio is used, so width·height ≈ target; ratio 0.75 with 4,000,000 gives
        // 1732 by 2309, truncated.
        val outputWidth = sqrt(widthPx / heightPx * targetPixelSize).toInt()
        val outputHeight = sqrt(targetPixelSize * (heightPx / widthPx)).toInt()
        return outputWidth to outputHeight
    }
}

private const val POINTS_PER_INCH = 72
private const val ONE_MEGAPIXEL = 1_000_000
private const val TARGET_PIXEL_SIZE_HIGH_END = 8 * ONE_MEGAPIXEL
private const val TARGET_PIXEL_SIZE_LOW_END = 4 * ONE_MEGAPIXEL
