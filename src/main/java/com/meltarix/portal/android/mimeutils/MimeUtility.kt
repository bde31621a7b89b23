package com.meltarix.portal.android.mimeutils

/**
 * Mime type that is used for pkcs7 signed files.
 */
const val PKCS7_SIGNATURE_TYPE = "application/pkcs7-signature"

/**
 * File ending that indicates a pkcs7 signature.
 */
const val PKCS7_SIGNATURE_FILE_EXT = ".p7s"

/**
 * MIME helpers for attachment names: the content type that belongs to a file name, and the
 * decoding of RFC 2047 encoded words ("=?UTF-8?B?...?=") in header values.
 */
object MimeUtility {
    const val DEFAULT_ATTACHMENT_MIME_TYPE = "application/octet-stream"

    private val ENCODED_WORD = Regex("=\\?([^?]+)\\?([BbQq])\\?([^?]*)\\?=")

    /**
     * The content type registered for the extension of [filename], or
     * [DEFAULT_ATTACHMENT_MIME_TYPE] when the name has no known extension.
     */
    @JvmStatic
    fun getMimeTypeByExtension(filename: String?): String {
        val extension = filename?.substringAfterLast('.', "")?.lowercase().orEmpty()
        if (extension.isEmpty()) return DEFAULT_ATTACHMENT_MIME_TYPE
        return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: DEFAULT_ATTACHMENT_MIME_TYPE
    }

    /**
     * Decodes the encoded words of [value]; whitespace between two encoded words is dropped, as
     * RFC 2047 asks. A word with an unknown charset stays as it is.
     */
    @JvmStatic
    fun decode(value: String?): String? {
        if (value == null || !value.contains("=?")) return value
        val joined = value.replace(Regex("\\?=\\s+=\\?"), "?==?")
        return ENCODED_WORD.replace(joined) { match ->
            val (charsetName, encoding, text) = match.destructured
            try {
                val charset = java.nio.charset.Charset.forName(charsetName.substringBefore('*'))
                val bytes = if (encoding.equals("B", ignoreCase = true)) {
                    java.util.Base64.getMimeDecoder().decode(text)
                } else {
                    decodeQ(text)
                }
                String(bytes, charset)
            } catch (e: IllegalArgumentException) {
                match.value
            }
        }
    }

    private fun decodeQ(text: String): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        var i = 0
        while (i < text.length) {
            val c = text[i]
            when {
                c == '_' -> out.write(' '.code)
                c == '=' && i + 2 < text.length -> {
                    out.write(text.substring(i + 1, i + 3).toInt(16))
                    i += 2
                }
                else -> out.write(c.code)
            }
            i++
        }
        return out.toByteArray()
    }
}
