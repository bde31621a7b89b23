/*
 * Turns byte counts into readable text in MB or GB. Anything below one gigabyte, including
 * negative input, is shown in MB. formatSize keeps one decimal place, while
 * formatWholeSizeIgnoringFraction cuts the fraction off.
 */
package com.meltarix.portal.util

import java.util.Locale

object FileSizeFormatter {

    private const val MB = 1024 * 1024L
    private const val GB = 1024 * 1024 * 1024L

    private const val MB_FLOATING_POINT = 1024f * 1024f
    private const val GB_FLOATING_POINT = 1024f * 1024f * 1024f

    @JvmStatic
    fun formatSize(bytes: Float, removeDecimalIfPossible: Boolean): String {
        val noNegativeBytes = bytes.coerceAtLeast(0f)
        // Negative bytes are below one gigabyte, so they get MB and then show as 0 because of the
        // clamp above. For example, 1610612736 bytes gives "1.5 GB".
        val (measureUnit, measureUnitFactor) = getMeasureUnit(bytes)
        val value = noNegativeBytes / measureUnitFactor
        return formatDecimal(value, measureUnit, removeDecimalIfPossible)
    }

    private fun getMeasureUnit(bytes: Float) =
        if (bytes < GB_FLOATING_POINT) {
            "MB" to MB
        } else {
            "GB" to GB
        }

    @JvmStatic
    fun formatWholeSizeIgnoringFraction(bytes: Float): String {
        val noNegativeBytes = bytes.coerceAtLeast(0f)
        // Truncates rather than rounds, so 1.9 GB of bytes gives "1 GB" and anything under one
        // megabyte gives "0 MB".
        return if (noNegativeBytes < GB_FLOATING_POINT) {
            val mb = noNegativeBytes / MB_FLOATING_POINT
            String.format(Locale.getDefault(), "%d MB", mb.toInt())
        } else {
            val gb = noNegativeBytes / GB_FLOATING_POINT
            String.format(Locale.getDefault(), "%d GB", gb.toInt())
        }
    }

    /**
     * The decimal part is dropped only when the value is whole and the caller asked for it. For
     * example, 2097152 bytes gives "2 MB", and without the flag it gives "2.0 MB". The default
     * locale picks the decimal separator.
     */
    private fun formatDecimal(value: Float, unit: String, removeDecimalIfPossible: Boolean): String =
        if (value.toInt().toFloat() == value && removeDecimalIfPossible) {
            "${value.toInt()} $unit"
        } else {
            String.format(Locale.getDefault(), "%.1f $unit", value)
        }
}
