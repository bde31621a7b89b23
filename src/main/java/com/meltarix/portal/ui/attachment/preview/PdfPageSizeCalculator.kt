package com.meltarix.portal.ui.attachment.preview

import android.content.Context
import kotlin.math.sqrt

/**
 * Not used by the calculation below.
 */
private const val ONE_MEGAPIXEL = 1_000_000

// 72 points per inch is the PDF standard.
private const val POINTS_PER_INCH = 72

/**
 * 8,000,000 px at 4 bytes per ARGB_8888 pixel gives 32,000,000 bytes.
 */
private const val TARGET_PIXEL_SIZE_HIGH_END = 8_000_000 // ~32 MB per ARGB_8888 Bitmap
private const val TARGET_PIXEL_SIZE_LOW_END = 4_000_000 // ~16 MB per ARGB_8888 Bitmap

/**
 * Calculates an appropriate render size for each PDF page.
 *
 * The pixel budget depends on the device performance:
 * - High-end devices: 8 MP target (≈32 MB per ARGB_8888 Bitmap)
 * - Low-end devices: 4 MP target (≈16 MB per ARGB_8888 Bitmap)
 *
 * The pipeline is:
 *  1. Convert PDF points to pixels using the device display DPI.
 *  2. Redistribute dimensions to match the pixel budget.
 */
class PdfPageSizeCalculator(
    private val devicePerformanceIndicator: DevicePerformanceIndicator = DevicePerformanceIndicator(),
    context: Context,
) {
    /**
     * Horizontal and vertical density are read separately, so non-square pixels keep the page's
     * physical proportions.
     */
    private val xPxPerInch = context.resources.displayMetrics.xdpi
    private val yPxPerInch = context.resources.displayMetrics.ydpi

    /**
     * Lazy, so the performance check runs on the first calculation rather than at construction.
     */
    private val targetPixelSize by lazy {
        if (devicePerformanceIndicator.isHighPerformingDevice(context)) TARGET_PIXEL_SIZE_HIGH_END else TARGET_PIXEL_SIZE_LOW_END
    }

    /**
     * Converts PDF points dimensions to pixel dimensions suitable for Bitmap rendering.
     *
     * It handles the conversion from PDF's point-based coordinate system to device pixels
     * and ensures the result fits within the pixel budget.
     *
     * @param pdfWidthPt Width of the PDF page in PostScript points (1/72 inch)
     * @param pdfHeightPt Height of the PDF page in PostScript points (1/72 inch)
     * @return Pair of (widthPx, heightPx) ready for Bitmap creation and PDF rendering
     */
    internal fun calculatePdfPageDimensions(pdfWidthPt: Int, pdfHeightPt: Int): Pair<Int, Int> {
        // A letter page of 612x792 pt at 420 dpi gives 3570x4620 px.
        val (widthPx, heightPx) = convertPointsToPixels(pdfWidthPt, pdfHeightPt)
        // The result always aims at the budget, whether the converted page is smaller or larger. A
        // converted page of 3570x4620 px at 8 MP becomes about 2486x3217 px.
        return resizePdfDimensions(widthPx, heightPx, targetPixelSize)
    }

    /**
     * Converts PDF points dimensions to pixel dimensions using device display density.
     *
     * PDF dimensions in points (1/72 inch) are converted to pixels based on the
     * device's PPI (pixels per inch).
     *
     * @param widthPt Width in PostScript points (1/72 inch)
     * @param heightPt Height in PostScript points (1/72 inch)
     * @return Pair of (widthPx, heightPx) in device pixels
     */
    private fun convertPointsToPixels(widthPt: Int, heightPt: Int): Pair<Float, Float> {
        val widthPx = widthPt.toFloat().div(POINTS_PER_INCH).times(xPxPerInch)
        val heightPx = heightPt.toFloat().div(POINTS_PER_INCH).times(yPxPerInch)
        return widthPx to heightPx
    }

    /**
     * Rescales the dimensions so that they cover [targetPixelSize] pixels in total
     * while keeping their aspect ratio.
     */
    private fun resizePdfDimensions(widthPx: Float, heightPx: Float, targetPixelSize: Int): Pair<Int, Int> {
        // w*h = sqrt(T*w/h)*sqrt(T*h/w) = T. Truncation by toInt keeps the product at or just
        // under T. A zero height or width gives Infinity or NaN here.
        val widthAdjusted = sqrt(targetPixelSize.toFloat() * (widthPx / heightPx)).toInt()
        val heightAdjusted = sqrt(targetPixelSize.toFloat() * (heightPx / widthPx)).toInt()
        return widthAdjusted to heightAdjusted
    }
}
