package com.meltarix.portal.entity

import android.webkit.MimeTypeMap

class AttachmentHelper {
    /*
     * Gets the MimeType from the extension of the given file name.
     */
    @Suppress("NestedBlockDepth", "ReturnCount")
    fun getMimeTypeFromFileName(fileName: String): String {
        // Only the last dot counts, so "archive.tar.gz" yields "gz". A name ending in a dot yields
        // an empty extension, which matches no custom entry and falls through to the platform
        // lookup.
        if (fileName.lastIndexOf('.') != -1) {
            val extension = fileName.substring(fileName.lastIndexOf('.') + 1).lowercase()
            // The custom map is checked before MimeTypeMap, so its entries always win for their
            // extensions. The extension is lowercased first, so keys must be lowercase.
            var mimeType: String? = MIME_TYPE_CUSTOM_MAP[extension]
            // With keeping this here, we make sure that before returning, if there is a default mime
            // type for the
            // file ending, that one will always be returned instead of whatever
            // MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            // might recognize.
            if (mimeType == null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                if (mimeType == null) {
                    // This is the fallback for extensions that neither the custom map nor the
                    // platform knows.
                    mimeType = MIME_TYPE_DEFAULT_ATTACHMENT
                }
            }
            return mimeType
        } else {
            // A name with no dot at all gets the generic binary type.
            return MIME_TYPE_DEFAULT_ATTACHMENT
        }
    }

    /*
     * Estimates the base64 encoded size, including the CRLF line breaks.
     */
    fun calculateBase64Size(size: Long?): Long {
        // Base64 turns every 3 bytes into 4 characters, so 300 bytes estimate to 400. A null size
        // counts as 0 and gives 0. Padding is ignored, so this stays an estimate.
        var base64Size = (((size ?: 0L) * BASE_64_ENCODING_RATE).toLong())
        // Adds one CRLF for every full 76-character line. For example, 400 characters contain 5
        // full lines, so 10 bytes are added, for 410 in total.
        base64Size += CRLF_SIZE * (base64Size / RFC822_BASE64_LINE_SIZE)

        return base64Size
    }

    companion object {
        const val CONTENT = "content"
        const val FILE = "file"
        /**
         * This is a float division. Plain 4 / 3 would be integer division and give 1.
         */
        private const val BASE_64_ENCODING_RATE = 4 / 3f
        private const val RFC822_BASE64_LINE_SIZE = 76
        private const val CRLF_SIZE = 2 // <CR><LF>

        private const val MIME_TYPE_APPLICATION_OCTET_STREAM = "application/octet-stream"
        private const val MIME_TYPE_DEFAULT_ATTACHMENT = MIME_TYPE_APPLICATION_OCTET_STREAM
        private const val MIME_TYPE_TEXT_PLAIN = "text/plain"
        private const val MIME_TYPE_TEXT_HTML = "text/html"

        /* add new mimeTypes here, if you want
     * never to rely on the Android MimeTypeMap acquired mimeTypes.
     * These mimeTypes will then be applied for the given fileEnding, only!
     * mapping scheme: <fileEnding>, <mimeType>
     */
        internal val MIME_TYPE_CUSTOM_MAP by lazy {
            // Every key maps to a plain text or HTML type. An extension added here is never passed
            // to MimeTypeMap.
            mapOf(

                "bas" to MIME_TYPE_TEXT_PLAIN,
                "conf" to MIME_TYPE_TEXT_PLAIN,
                "c" to MIME_TYPE_TEXT_PLAIN,
                "def" to MIME_TYPE_TEXT_PLAIN,
                "diff" to MIME_TYPE_TEXT_PLAIN,
                "h" to MIME_TYPE_TEXT_PLAIN,
                "in" to MIME_TYPE_TEXT_PLAIN,
                "ksh" to MIME_TYPE_TEXT_PLAIN,
                "list" to MIME_TYPE_TEXT_PLAIN,
                "log" to MIME_TYPE_TEXT_PLAIN,
                "pl" to MIME_TYPE_TEXT_PLAIN,
                "pages" to MIME_TYPE_TEXT_PLAIN,
                "html" to MIME_TYPE_TEXT_HTML,
                "htm" to MIME_TYPE_TEXT_HTML,
                "chm" to MIME_TYPE_TEXT_HTML,
                "stm" to MIME_TYPE_TEXT_HTML
            )
        }
    }
}
