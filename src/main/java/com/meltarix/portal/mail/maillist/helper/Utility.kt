/*
 * Holds string helpers for mail handling: Base64 encoding and decoding, quoting of text that is
 * not a plain atom, and a check for whether a timestamp falls on the current day. The day check
 * caches the start of the day in a field of the singleton, so every caller shares that value.
 */
package com.meltarix.portal.mail.maillist.helper

import java.util.Base64
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Objects
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

object Utility {
    /**
     * The whole string must consist of one or more atom characters or whitespace, so an empty
     * string does not match and ends up quoted as "".
     */
    private val ATOM = Pattern.compile("^(?:[a-zA-Z0-9!#$%&'*+\\-/=?^_`{|}~]|\\s)+$")
    /**
     * Starts at 0, so the first isDateToday call always computes the day start.
     */
    private var todayStart: Long = 0

    @JvmStatic
    fun arrayContains(array: Array<Any>, element: Any): Boolean {
        for (item in array) {
            if (item == element) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun base64Decode(encoded: String?): String? {
        // Turns URL-safe '-' and '_' into '+' and '/' so both alphabets decode; the MIME decoder
        // skips line breaks.
        return if (encoded == null) {
            null
        } else String(
            Objects.requireNonNull(
                Base64.getMimeDecoder().decode(
                    encoded.replace('-', '+')
                        .replace('_', '/')
                )
            ), Charsets.UTF_8
        )
    }

    @JvmStatic
    fun base64Encode(s: String?): String? {
        return if (s == null) {
            null
        } else if (s.isEmpty()) {
            ""
        } else {
            // The MIME encoder breaks lines with CRLF and one more CRLF is added at the end; empty
            // input returns "" with no CRLF.
            Base64.getMimeEncoder().encodeToString(s.toByteArray(Charsets.UTF_8)) + "\r\n"
        }
    }

    @JvmStatic
    fun quoteAtoms(text: String): String {
        return if (ATOM.matcher(text).matches()) {
            text
        } else quoteString(text)
    }

    @JvmStatic
    fun quoteString(string: String?): String {
        val sb = StringBuilder()
        if (string != null) {
            // Every leading and trailing quote is stripped before wrapping, so "\"ab\"" stays
            // "\"ab\"" rather than gaining a second pair.
            val trimmedTrailing = removeTrailingChars(string, "\"")
            val trimmed = removeBeginningChars(trimmedTrailing, "\"")
            sb.append("\"")
            sb.append(trimmed)
            sb.append("\"")
            if (string == "\"") {
                sb.append("\"")
            }
        }
        return sb.toString()
    }

    private fun removeTrailingChars(string: String, toBeRemoved: String): String {
        return if (string.endsWith(toBeRemoved)) {
            // Drops one character per recursive call until the suffix is gone.
            removeTrailingChars(string.substring(0, string.length - 1), toBeRemoved)
        } else {
            string
        }
    }

    private fun removeBeginningChars(string: String, toBeRemoved: String): String {
        return if (string.startsWith(toBeRemoved)) {
            removeBeginningChars(string.substring(1), toBeRemoved)
        } else {
            string
        }
    }

    @JvmStatic
    fun isDateToday(date: Long): Boolean {
        // The cache is refreshed only once more than 24 hours have passed since the cached start.
        // Hour, minute and second are zeroed, which puts todayStart inside the first second of the
        // local day.
        if (System.currentTimeMillis() - todayStart > 24 * 60 * 60 * 1000) {
            // time to set new day
            val calendar: Calendar = GregorianCalendar()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            todayStart = calendar.timeInMillis
        }
        // Both bounds are exclusive, so a date exactly equal to todayStart does not count as
        // today.
        return (date > todayStart) && (date < todayStart + 24 * 60 * 60 * 1000)
    }
}
