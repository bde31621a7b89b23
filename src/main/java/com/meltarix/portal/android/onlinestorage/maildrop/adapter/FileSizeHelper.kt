package com.meltarix.portal.android.onlinestorage.maildrop.adapter

/**
 * Thin wrapper around Formatter.
 */
interface FileSizeHelper {
    /**
     * Converts a byte count into a short, human-readable size string for display.
     */
    fun getFileSize(bytes: Long): String
}
