/*
 * Gathers the URIs another app hands back in an intent and checks what kind of content they point
 * to. extractUrisFromResultIntent picks one source in turn: clip data, then the EXTRA_STREAM
 * extra, then the intent's data URI. It fills one list, with extractUris adding the stream entries
 * to it in place. hasFileUris reuses that list to look for file-scheme URIs, while
 * hasTextInClipData checks clip data on its own.
 */
package com.meltarix.portal.android.mail.compose.attachment

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import dagger.Reusable
import javax.inject.Inject

/**
 * Helper class to interact with attachments coming from intents
 */
@Reusable
class AttachmentIntentHelper @Inject constructor() {

    /**
     * Only the first source present is read, so a clip data URI hides any data URI, and the list
     * comes back empty if no source holds a URI.
     */
    fun extractUrisFromResultIntent(intent: Intent): List<Uri> {
        val uris = mutableListOf<Uri>()
        val extras = intent.extras

        if (intent.clipData != null) {
            for (index in 0 until intent.clipData!!.itemCount) {
                val uri = intent.clipData!!.getItemAt(index).uri
                if (uri != null) {
                    uris.add(uri)
                }
            }

            // Clip items may carry no URI at all, so the stream extra is tried before giving up.
            if (uris.isEmpty() && extras != null) {
                extractUris(extras, uris)
            }
        } else if (extras != null && intent.hasExtra(Intent.EXTRA_STREAM)) {
            extractUris(extras, uris)
        } else if (intent.data != null) {
            uris.add(intent.data!!)
        }

        return uris
    }

    /**
     * Checks if a list [Intent.getClipData] contains text or not
     */
    fun hasTextInClipData(clipData: ClipData): Boolean {
        var isText = false
        // Only a single-item clip can count as text, and a text/plain or message/rfc822 item that
        // carries a URI is not counted as text.
        if (clipData.itemCount == 1) {
            val mimeType = clipData.description.getMimeType(0)
            if (("text/plain" == mimeType
                            || MIME_TYPE_RFC_822 == mimeType)
                    && clipData.getItemAt(0).uri == null
            ) {
                isText = true
            }

        }
        return isText
    }

    /**
     * Returns true if the given intent contains a file uri.
     *
     * @param intent the Intent to check
     *
     * @return true if the given Intent contains a file uri, otherwise false.
     */
    fun hasFileUris(intent: Intent): Boolean {
        val uris = extractUrisFromResultIntent(intent)
        return uris.any { isFileUri(it) }
    }

    private fun isFileUri(uri: Uri): Boolean {
        // A null scheme compares unequal to "file", so the result is false.
        return uri.scheme.equals(FILE_SCHEME, ignoreCase = true)
    }

    private fun extractUris(extras: Bundle, uris: MutableList<Uri>) {
        // The list form is tried first, and a single Uri stored under this key falls through to
        // the single-value lookup.
        val extraStream = extras.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM)
        if (extraStream == null) {
            if (extras.containsKey(Intent.EXTRA_STREAM)) {
                val uri: Uri? = extras.getParcelable(Intent.EXTRA_STREAM)
                if (uri != null) {
                    uris.add(uri)
                }
            }
        } else {
            uris.addAll(extraStream)
        }
    }

    companion object {

        private const val MIME_TYPE_RFC_822 = "message/rfc822"

        const val SMART_DRIVE_MODE_SELECT = 666

        const val SMART_DRIVE_KEY_RESULT_RESOURCE_KEY = "key_result_resource_key"

        const val SMART_DRIVE_KEY_RESULT_FILE_SIZE = "key_result_file_size"

        const val SMART_DRIVE_KEY_RESULT_THUMBNAIL_URI = "key_result_thumbnail_url"

        const val SMART_DRIVE_KEY_RESULT_NAME = "key_result_name"

        private const val FILE_SCHEME = "file"
    }
}
