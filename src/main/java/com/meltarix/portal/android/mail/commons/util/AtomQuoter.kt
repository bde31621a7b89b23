/*
 * Returns text unchanged when every character is in the allowed atom set; otherwise it wraps the
 * text in double quotes. Before wrapping, all leading and trailing double quotes are stripped so
 * that existing quotes are not doubled, while quotes inside the text are kept.
 */
package com.meltarix.portal.android.mail.commons.util

import java.util.regex.Pattern

/**
 * Ensures that strings can be used as atoms, according to RFC 5322 sec 3.2.3.
 */
class AtomQuoter {

    /**
     * Space is in the set, so "info desk" stays unquoted, but "a.b" has a dot and becomes
     * "\"a.b\"".
     */
    private val ATOM = Pattern.compile("^[a-zA-Z0-9!#\$%&'*+\\-/=?^_`{|}~ ]+\$")

    fun quoteAtoms(text: String): String {
        val matches = ATOM.matcher(text).matches()
        return if (matches) text else quoteString(text)
    }

    private fun quoteString(text: String?): String {
        val stringBuilder = StringBuilder()
        if (text != null) {
            // Trailing quotes are stripped first, then leading ones; for example, "\"\"x\""
            // becomes x and is returned as "\"x\"".
            val stringWithoutTrailingChars = removeTrailingChars(text, "\"")
            val quotableString =
                removeBeginningChars(stringWithoutTrailingChars, "\"")
            stringBuilder.append("\"").append(quotableString).append("\"")
        } else {
            stringBuilder.append("\"\"")
        }
        return stringBuilder.toString()
    }

    private fun removeTrailingChars(text: String, toBeRemoved: String): String {
        return if (text.endsWith(toBeRemoved)) removeTrailingChars(
            text.dropLast(1),
            toBeRemoved
        ) else text
    }

    private fun removeBeginningChars(text: String, toBeRemoved: String): String {
        return if (text.startsWith(toBeRemoved)) removeBeginningChars(
            text.drop(1),
            toBeRemoved
        ) else text
    }

}
