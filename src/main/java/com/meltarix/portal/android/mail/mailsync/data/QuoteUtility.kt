package com.meltarix.portal.android.mail.mailsync.data

import java.util.regex.Pattern

internal object QuoteUtility {

    private val ATOM = Pattern.compile("^(?:[a-zA-Z0-9!#\$%&'*+\\-/=?^_`{|}~]|\\s)+$")

    @JvmStatic
    fun quoteAtoms(text: String): String {
        var text = text
        // Text that is not a plain atom sequence is wrapped in double quotes.
        if (!ATOM.matcher(text).matches()) {
            text = quoteString(text)
        }
        return text
    }

    @JvmStatic
    fun quoteString(string: String?): String {
        val builder = StringBuilder()
        if (string != null) {
            // first remove all trailing and leading quotes handling escaped quotes
            // but handle strings with the length of 1 as escaped quotes
            var strippedString = removeTrailingChars(string, "\"")
            strippedString = removeBeginningChars(strippedString, "\"")
            builder.append("\"").append(strippedString).append("\"")
            // A one-character input that was a quote strips to empty and would give "\"\"", so a
            // third quote is appended, giving three quote characters.
            if (string == "\"") {
                // if it only was an escaped quote, append another quote so that actually
                // a single quote is present
                builder.append("\"")
            }
        }
        // A null input yields an empty string, not a pair of quotes.
        return builder.toString()
    }

    /**
     * Recursion removes one character per call, so a long run of quotes gives a deep call stack.
     */
    private fun removeTrailingChars(string: String, toBeRemoved: String): String {
        return if (string.endsWith(toBeRemoved)) {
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
}
