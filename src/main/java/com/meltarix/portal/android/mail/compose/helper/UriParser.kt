/*
 * Wraps Uri parsing and Uri-to-File conversion as instance methods.
 */
package com.meltarix.portal.android.mail.compose.helper

import android.net.Uri

import androidx.core.net.toFile
import androidx.core.net.toUri

import java.io.File

class UriParser {
    /**
     * Null or empty input gives Uri.EMPTY instead of a parsed value.
     */
    fun parseUriString(uriString: String?): Uri = if (uriString.isNullOrEmpty()) Uri.EMPTY else Uri.parse(uriString)
    fun getUriFromFile(file: File): Uri = file.toUri()
    fun covertUriToFile(uri: Uri): File = uri.toFile()
}
