/*
 * Holds the preference names, MIME type and preview file prefix used for attachments, plus an
 * extension that writes a stream into a file, replacing its contents.
 */
@file:JvmName("AttachmentRepoKt")

package com.meltarix.portal.ui.attachment

import java.io.File
import java.io.InputStream

internal const val SUPPORTED_FILE_TYPES_PREF_KEY = "type_list"

internal const val FILE_TYPE_PREFERENCES = "file_type_prefs"

internal const val MIME_PGP_KEYS = "application/pgp-keys"

internal const val ATTACHMENT_FILE_PREFIX_PREVIEW = "attachment_preview_"

fun File.copyInputStreamToFile(inputStream: InputStream) {
    // Only the file's output stream is closed here; the input stream stays open for the caller.
    this.outputStream().use { inputStream.copyTo(it) }
}
