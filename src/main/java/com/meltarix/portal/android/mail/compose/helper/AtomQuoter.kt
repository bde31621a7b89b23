package com.meltarix.portal.android.mail.compose.helper

import java.util.regex.Pattern

import javax.inject.Inject

class AtomQuoter @Inject constructor() {

    /**
     * An atom is a simple word representing name
     */
    private val ATOM = Pattern.compile("^(?:[a-zA-Z0-9!#\$%&'*+\\-/=?^_`{|}~]|\\s)+$")

    fun quoteAtoms(text: String): String {
        // Text made only of atom characters and whitespace goes out unquoted; anything else, such
        // as a comma or a dot, gets wrapped in double quotes.
        if (ATOM.matcher(text).matches()) {
            return text
        }
        return quoteString(text)
    }

    private fun quoteString(text: String): String {
        val buffer = StringBuilder()
        // Existing surrounding quotes are stripped first so an already quoted name is not double
        // quoted, e.g. "\"A, B\"" stays "\"A, B\"".
        var trimmed = removeTrailingChars(text, "\"")
        trimmed = removeBeginningChars(trimmed, "\"")
        buffer.append("\"").append(trimmed).append("\"")

        /* special case - a lone double quote is kept as an escaped quote */
        if (text == "\"") {
            // A lone double quote would otherwise be stripped away; it becomes quote, backslash,
            // quote, quote.
            buffer.insert(1, "\\\"")
        }
        return buffer.toString()
    }

    private fun removeTrailingChars(text: String, toBeRemoved: String): String {
        return if (text.endsWith(toBeRemoved)) {
            removeTrailingChars(text.dropLast(1), toBeRemoved)
        } else text
    }

    private fun removeBeginningChars(text: String, toBeRemoved: String): String {
        return if (text.startsWith(toBeRemoved)) {
            removeBeginningChars(text.drop(1), toBeRemoved)
        } else text
    }
}
