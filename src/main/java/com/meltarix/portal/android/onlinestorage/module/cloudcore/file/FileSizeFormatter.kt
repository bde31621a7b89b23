/*
 * Formats a byte count as a whole number of B, KB, MB or GB in steps of 1024, dropping any
 * fraction.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.file

import java.util.Locale

object FileSizeFormatter {

    @Deprecated(message = "")
    @JvmStatic
    fun formatWholeSizeIgnoringFraction(bytes: Long): String {
        return when {
            bytes < 1024f -> String.format(Locale.getDefault(), "%d B", bytes.toInt())
            // For example, 1536 bytes is 1.5 KB and prints as 1 KB.
            bytes < 1024f * 1024f -> String.format(Locale.getDefault(), "%d KB", (bytes / 1024f).toInt())
            bytes < 1024f * 1024f * 1024f -> String.format(Locale.getDefault(), "%d MB", (bytes / (1024f * 1024f)).toInt())
            else -> String.format(Locale.getDefault(), "%d GB", (bytes / (1024f * 1024f * 1024f)).toInt())
        }
    }
}
