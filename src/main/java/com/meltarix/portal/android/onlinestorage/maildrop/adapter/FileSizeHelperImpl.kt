/*
 * Formats byte counts as short, human-readable size strings using the platform Formatter and the
 * stored Context.
 */
package com.meltarix.portal.android.onlinestorage.maildrop.adapter

import android.content.Context
import android.text.format.Formatter

/**
 * Thin wrapper around Formatter.
 */
class FileSizeHelperImpl constructor(private val context: Context) : FileSizeHelper {
    override fun getFileSize(bytes: Long): String = Formatter.formatShortFileSize(context, bytes)
}
