package com.meltarix.portal.android.lib.sentrythrottling

import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.zip.CRC32

/**
 * Calculates a fingerprint based on the description and the stacktrace.
 *
 * The description and the first line of the stacktrace (exception class and message) are
 * reduced to letters, the remaining lines of the stacktrace are kept, all whitespaces are
 * removed and a CRC32 checksum of the result is returned as upper case hex string, e.g. "AC2034".
 */
class StacktraceFingerprint {

    /**
     * @return checksum of description + throwable
     */
    fun calculateFingerprint(
        throwable: Throwable,
        description: String,
    ): String {
        // Letters-only description and first line drop numbers and punctuation, so messages
        // differing only in ids or values share a fingerprint; frame lines keep line numbers, so a
        // code change yields a new one.
        return keepOnlyLetters(description)
            .plus(
                throwable
                    .stackTraceToString()
                    .mapFirstLineOfString { keepOnlyLetters(it) },
            )
            .withoutWhiteSpaces()
            .orEmpty()
            .calculateChecksum()
    }

    private fun String.calculateChecksum(): String {
        val bytes = this.toByteArray(StandardCharsets.UTF_8)
        val checksum = CRC32()
        checksum.update(bytes)
        // CRC32 value fits in 32 bits; toHexString omits leading zeros, so the result is 1 to 8
        // characters, e.g. "AC2034".
        return java.lang.Long.toHexString(checksum.value).uppercase(Locale.US)
    }

    private fun String?.mapFirstLineOfString(transform: (String) -> String): String? =
        if (this != null) this.lines().fold("") { string, element ->
            if (string.isEmpty()) {
                // Only the first line is transformed; every later line is appended unchanged after
                // a newline. If the first line reduces to empty, the next line is transformed
                // instead.
                transform(element)
            } else {
                "$string\n$element"
            }
        } else null

    /**
     * @return a string with the letters only or an empty string in case the input was null
     */
    private fun keepOnlyLetters(input: String?): String {
        val stringBuilder = StringBuilder()
        input?.forEach { char ->
            if (char.isLetter()) {
                stringBuilder.append(char)
            }
        }
        return stringBuilder.toString()
    }

    /**
     * @return a string without whitespaces or null in case the input was null
     */
    private fun String?.withoutWhiteSpaces(): String? {
        if (this == null) return null
        val stringBuilder = StringBuilder()
        this.forEach { char ->
            if (!char.isWhitespace()) {
                stringBuilder.append(char)
            }
        }
        return stringBuilder.toString()
    }
}
