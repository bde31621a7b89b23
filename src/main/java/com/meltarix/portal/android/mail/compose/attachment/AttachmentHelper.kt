/*
 * Maps an attachment file name to a MIME type and estimates a file's base64-encoded size.
 * getMimeTypeFromFileName takes the text after the last dot and lowercases it. It looks that
 * extension up first in a small custom table of text and HTML types, then in Android's
 * MimeTypeMap, and finally falls back to application/octet-stream. A name without any dot gets the
 * default type without a lookup.
 */
package com.meltarix.portal.android.mail.compose.attachment

import android.annotation.SuppressLint
import android.webkit.MimeTypeMap

import dagger.Reusable

@Reusable
class AttachmentHelper {

    /**
     * Example: "Notes.LOG" gives "log", which the custom map turns into text/plain. "photo.png"
     * misses the map and is resolved by MimeTypeMap. An extension neither table knows, or a name
     * ending in a dot (empty extension), gives application/octet-stream.
     */
    @SuppressLint("DefaultLocale")
    fun getMimeTypeFromFileName(fileName: String): String {
        val dotPosition = fileName.lastIndexOf('.')
        if (dotPosition == -1) {
            return MIME_TYPE_DEFAULT_ATTACHMENT
        }
        val substring = fileName.substring(fileName.lastIndexOf('.') + 1)
        val extension = substring.lowercase()
        return extension.let { ext ->
            MIME_TYPE_CUSTOM_MAP[ext].let { mimeType ->
                when (mimeType) {
                    null -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                        ?: MIME_TYPE_APPLICATION_OCTET_STREAM
                    else -> mimeType
                }
            }
        }
    }

    /**
     * Base64 writes 4 characters per 3 input bytes, so 3000 bytes give 4000. The float product is
     * truncated to a Long, so 1 byte gives 1.
     */
    fun calculateBase64Size(fileSize: Long): Long = (fileSize * BASE_64_ENCODING_RATE).toLong()

    companion object {

        internal val MIME_TYPE_CUSTOM_MAP: Map<String, String> by lazy {
            mapOf(
                "bas" to MIME_TYPE_TEXT_PLAIN, "conf" to MIME_TYPE_TEXT_PLAIN, "c" to MIME_TYPE_TEXT_PLAIN,
                "def" to MIME_TYPE_TEXT_PLAIN, "diff" to MIME_TYPE_TEXT_PLAIN, "h" to MIME_TYPE_TEXT_PLAIN,
                "in" to MIME_TYPE_TEXT_PLAIN, "ksh" to MIME_TYPE_TEXT_PLAIN, "list" to MIME_TYPE_TEXT_PLAIN,
                "log" to MIME_TYPE_TEXT_PLAIN, "pl" to MIME_TYPE_TEXT_PLAIN, "pages" to MIME_TYPE_TEXT_PLAIN,
                "html" to MIME_TYPE_TEXT_HTML, "htm" to MIME_TYPE_TEXT_HTML, "chm" to MIME_TYPE_TEXT_HTML,
                "stm" to MIME_TYPE_TEXT_HTML
            )
        }

        private const val MIME_TYPE_TEXT_PLAIN = "text/plain"
        private const val MIME_TYPE_TEXT_HTML = "text/html"
        private const val MIME_TYPE_APPLICATION_OCTET_STREAM = "application/octet-stream"
        private const val MIME_TYPE_DEFAULT_ATTACHMENT = MIME_TYPE_APPLICATION_OCTET_STREAM
        private const val BASE_64_ENCODING_RATE = 4f / 3f
    }
}
